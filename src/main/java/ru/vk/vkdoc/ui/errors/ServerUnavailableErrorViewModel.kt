/*
 * Turns the app store's error into the title and description shown by the error dialog. It starts
 * with empty strings until a ServiceAppError arrives. It never requests navigation.
 */
package ru.vk.vkdoc.ui.errors

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.vk.doc.redux.app.AppStore
import ru.vk.doc.redux.app.ServiceAppError
import ru.vk.doc.redux.home.HomeState
import ru.vk.doc.redux.home.HomeStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.vkdoc.ui.HrTekModel
import ru.vk.vkdoc.ui.home.BaseHomeViewModel

class ServerUnavailableErrorViewModel(
    currentStore: HomeStore,
    private val appStore: AppStore,
    val appThemeStore: AppThemeStore,
) : BaseHomeViewModel(currentStore) {

    private val mutableScreenStateFlow =
        MutableStateFlow(HrTekModel.LocalServiceAppError("",""))

    val screenStateFlow: StateFlow<HrTekModel.LocalServiceAppError> = mutableScreenStateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            appStore.observeState().collect {
                // The safe cast yields null for null or other error types, which are skipped, so
                // the screen keeps its last text.
                val appError = it.appError as? ServiceAppError
                if (appError != null) {
                    mutableScreenStateFlow.value = (HrTekModel.LocalServiceAppError(
                        appError.title,
                        appError.description
                    ))
                }
            }
        }
    }

    /**
     * Returning null means home state changes never navigate away from this dialog.
     */
    override fun getDirectionForState(state: HomeState): NavDirections? = null
}
