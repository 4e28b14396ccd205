/*
 * Computes the screen-facing fields of the events state: loaders, error texts, popups, the
 * template preview, the batch ZIP share sheet, file-caching loaders, soft validator warnings and
 * the back action. Actions it does not handle leave the state unchanged.
 */
package ru.vk.doc.redux.events.reducers

import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.ButtonLoadState
import ru.vk.doc.redux.events.DownloadedZipShareState
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState

/**
 * Fills the screen-facing fields of EventsState, one action at a time, by returning a copy with
 * only the fields that the action carries changed.
 */
class EventUIReducer : Reducer<EventsState> {

    /**
     * Every branch builds its result from the given state and the action alone, and an action that
     * no branch handles returns the same state object.
     */
    override fun reduce(action: UIAction, state: EventsState): EventsState {
        // ShowLoader sends the company role to isCompanyListLoading and every other role to
        // isLoading. ShowErrorMessage and ToastError also set isLoading to false, so a shown error
        // ends the main loader. DismissError clears errorMessage and popupErrorMessage, but not
        // smsErrorMessage or cachedFileError. SetSoftValidatorWarnings merges by
        // endRangeAttributeId, so a second set for the same id replaces the first one, and
        // ClearSoftValidatorWarnings drops the warnings of every id.
        return when (action) {
            is EventAction.ShowLoader ->
                if (action.userRole == EventReducer.COMPANY) state.copy(isCompanyListLoading = action.isLoading)
                else state.copy(isLoading = action.isLoading)
            is EventAction.ShowButtonLoader -> state.copy(buttonLoadState = ButtonLoadState(action.isLoading, action.actionType))
            is EventAction.ShowErrorMessage -> state.copy(errorMessage = action.message, isLoading = false)
            is ErrorAction.ToastError -> state.copy(errorMessage = action.message, isLoading = false)
            is EventAction.DismissError, is ErrorAction.DismissToastError -> state.copy(errorMessage = "", popupErrorMessage = "")
            is EventAction.ShowSmsErrorMessage -> state.copy(smsErrorMessage = action.errorMessage)
            is EventAction.SetEventFormError -> state.copy(formError = action.error)
            is EventAction.UpdatePopupState -> state.copy(popupState = action.popupDisplayItem)
            is EventAction.UpdateTemplatePreviewFile -> state.copy(previewFile = action.templatePreviewFile)
            is EventAction.UpdateBatchZipShareState -> state.copy(
                batchZipState = DownloadedZipShareState(action.zipFile, action.showShareSheet, action.isLoading)
            )
            is EventAction.ShowLoaderOnFileCaching -> {
                // The key pairs the attribute id with the file path, and a missing file gives an
                // empty path. So ("a1", file at /x) and ("a1", no file) are two different entries,
                // while two loaders for "a1" without files share one key.
                val key = action.attributeId to action.loaderState.file?.path.orEmpty()
                // A cached file removes its key, and removing an absent key leaves the map as it
                // was. Otherwise the key is added, or its old loader state is replaced.
                state.copy(
                    loaderOnCachingFile = if (action.isCached) state.loaderOnCachingFile - key
                    else state.loaderOnCachingFile + (key to action.loaderState)
                )
            }
            is EventAction.ThrowFileCachingError -> state.copy(cachedFileError = action.errorMessage)
            is EventAction.SetDisplayItems -> state.copy(detailEventDisplayItem = action.items)
            is EventAction.SetFullUserName -> state.copy(fullUserName = action.fullName)
            is EventAction.UpdateVacationInfo -> state.copy(
                vacationDaysCount = action.days,
                showHolidaysInVacationInfo = action.holidays
            )
            is EventAction.SetSoftValidatorWarnings -> state.copy(
                softValidatorWarnings = state.softValidatorWarnings + (action.endRangeAttributeId to action.warnings)
            )
            is EventAction.ClearSoftValidatorWarnings -> state.copy(softValidatorWarnings = emptyMap())
            is EventAction.SetBackActions -> state.copy(handleBackAction = action.action)
            else -> state
        }
    }
}
