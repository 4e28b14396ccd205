/*
 * Turns the app-wide error held by AppStore into screen state for the error fragment. Collection
 * starts when the view model is created and runs in viewModelScope. Only an InternalAppError
 * replaces the state, so other error kinds keep the last shown values.
 */
package ru.vk.vkdoc.ui.errors

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.vk.doc.redux.app.AppStore
import ru.vk.doc.redux.app.InternalAppError
import ru.vk.doc.redux.home.HomeState
import ru.vk.doc.redux.home.HomeStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.vkdoc.ui.HrTekModel
import ru.vk.vkdoc.ui.home.BaseHomeViewModel
import androidx.navigation.NavDirections

class InternalServerErrorViewModel(
    currentStore: HomeStore,
    private val appStore: AppStore,
    val appThemeStore: AppThemeStore,
) : BaseHomeViewModel(currentStore) {

    /**
     * Holds placeholder fields until the first InternalAppError arrives; the fragment shows these
     * until then.
     */
    private val mutableScreenStateFlow =
        MutableStateFlow(HrTekModel.LocalInternalAppError("", "", "", ""))
    val screenStateFlow: StateFlow<HrTekModel.LocalInternalAppError> = mutableScreenStateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            appStore.observeState().collect { state ->
                val appError = state.appError
                if (appError is InternalAppError) {
                    // A null traceId is stored as an empty string, which keeps the state type
                    // non-null for the fragment.
                    mutableScreenStateFlow.value = HrTekModel.LocalInternalAppError(
                        appError.title,
                        appError.description,
                        appError.traceId ?: "",
                        appError.supportText
                    )
                }
            }
        }
    }

    /**
     * Returns null for every HomeState, so this screen supplies no navigation direction of its
     * own.
     */
    override fun getDirectionForState(state: HomeState): NavDirections? = null
}
