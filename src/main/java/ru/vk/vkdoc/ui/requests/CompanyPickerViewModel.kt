/*
 * Turns the home store's employee-picker flag into a one-shot navigation event. The collector
 * reacts only when the flag changes. When it turns true, it emits on navigateEvent and then asks
 * the store to dismiss the picker, which sets the flag back to false for the next request.
 */
package ru.vk.vkdoc.ui.requests

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.vk.doc.redux.home.HomeScreen
import ru.vk.doc.redux.home.HomeState
import ru.vk.doc.redux.home.HomeStore
import ru.vk.vkdoc.ui.home.BaseHomeViewModel
import timber.log.Timber

class CompanyPickerViewModel(val homeStore: HomeStore) : BaseHomeViewModel(homeStore) {

    /**
     * Last flag value seen, so repeated emissions with an unchanged flag trigger nothing.
     */
    private var isEmployeePickerShown = false

    /**
     * A buffer of one lets tryEmit succeed from the collector even when no subscriber is ready at
     * that moment.
     */
    private val navigateEventMutable = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val navigateEvent: SharedFlow<Unit> = navigateEventMutable.asSharedFlow()

    /**
     * Returns null for every screen, so navigation happens only through navigateEvent.
     */
    override fun getDirectionForState(state: HomeState): NavDirections? =
        when ((state.coordinatorState.currentScreen as HomeScreen)) {
            else -> null
        }

    init {
        viewModelScope.launch {
            homeStore.observeState().collect {
                Timber.tag("ShowPicker").d("isEmployeePickerShown ${isEmployeePickerShown}")
                // Only a false-to-true change emits; a true-to-false change just updates the local
                // copy.
                if (isEmployeePickerShown != it.isEmployeePickerShown) {
                    isEmployeePickerShown = it.isEmployeePickerShown
                    if (isEmployeePickerShown) {
                        navigateEventMutable.subscriptionCount.first { count -> count > 0 }
                        navigateEventMutable.tryEmit(Unit)
                        homeStore.dismissEmployeePicker()
                    }
                }
            }
        }
    }
}
