/*
 * Copies each EventsState from a flow onto the mutable holders of EventDetailViewModel and starts
 * navigation when a popup is shown. Loading, error, cached-file, zip and warning values are
 * overwritten on every emission. The display item is replaced only when it differs and an event is
 * set, and replacing it empties the cached file list. A shown popup's style selects a generated
 * navigation action, which is handed to model.navigate as a Route.
 */
package ru.vk.vkdoc.ui.requests

import io.github.aakira.napier.Napier

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

import ru.vk.doc.redux.events.EventPopupDisplayModel
import ru.vk.doc.redux.events.EventPopupStyle
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.ui.base.Route

internal class EventDetailStateCollector(private val model: EventDetailViewModel) :
    FlowCollector<EventsState> {
    override suspend fun emit(value: EventsState) {
        model.isLoadingButtonMutable.value = value.buttonLoadState.isLoading
        model.vacationDays = 1
        model.validatiors = value.detailEvent.validators.toMutableList()
        model.traceIdMutable.value = value.formError
        model.event = value.detailEvent.event
        model.cachedFileErrorMutable.value = value.cachedFileError
        // toMutableMap builds a new map, so later edits through the view model do not alter the
        // state's own map.
        model.loaderOnCachingFileMutable.value = value.loaderOnCachingFile.toMutableMap()
        model.cachedFilesFormDataListMutable.value = value.cachedFilesFormDataList.toMutableMap()
        model.formMetaProcessingDocumentsMutable.value = value.formMetaProcessingDocumentsState.toMutableList()
        // This check runs after model.event is assigned above, so it tests the incoming event. An
        // equal display item leaves the cached file list untouched.
        if (value.detailEventDisplayItem != model.detailEventMutable.value &&
            model.event != null
        ) {
            model.detailEventMutable.value = value.detailEventDisplayItem
            model.cachedFilesMutable.value = mutableListOf()
        }
        // Navigation is requested on every emission in which isShow is still true.
        if (value.popupState.isShow) {
            val destination = when (value.popupState.style) {
                EventPopupStyle.RETURN_ACTION ->
                    EventDetailFragmentDirections.actionEventDetailFragmentToSuccessReturnEventFragment()
                EventPopupStyle.GOSKEY_REDIRECT ->
                    EventDetailFragmentDirections.actionEventDetailFragmentToSuccessReturnEventFragment()
                EventPopupStyle.CANCEL_ACTION ->
                    EventDetailFragmentDirections.actionEventDetailFragmentToSuccessCancelEventFragment()
                EventPopupStyle.ERROR_NEXT_NODE -> {
                    // Serialization failures are reported and fall back to an empty payload
                    val meta = runCatching {
                        // A null meta passes the nullable serializer as the JSON literal null, not
                        // as an empty string.
                        Json.encodeToString(EventPopupDisplayModel.serializer().nullable, value.popupState.meta)
                    }.onFailure {
                        Providers.sentry?.capture(it)
                        Napier.d("Json#toStringOrNull " + it.message)
                    }.getOrNull()
                    EventDetailFragmentDirections.actionEventDetailFragmentToGenerateErrorFragment(
                        meta.orEmpty(),
                    )
                }
                else ->
                    EventDetailFragmentDirections.actionEventDetailFragmentToSuccessEventFragment()
            }
            model.navigate(
                Route(
                    destination.actionId,
                    arguments = destination.arguments,
                ),
            )
        }
        // These run after navigation is requested, so they apply even when a popup leads away.
        model.documentZipsMutable.value = value.batchZipState.zipFile
        model._softValidatorWarnings.value = value.softValidatorWarnings
    }
}
