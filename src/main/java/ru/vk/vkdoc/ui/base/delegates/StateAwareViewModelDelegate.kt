/*
 * Holds one screen state in a MutableStateFlow seeded with the constructor value. Readers get a
 * read-only StateFlow view. Writers pass a function that maps the current state to the next one.
 */
package ru.vk.vkdoc.ui.base.delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
* Материализация интефейса для managing состояниями экранов с помощью Flow
*/
class StateAwareViewModelDelegate<T> (
    initialState: T
) : StateAwareViewModel<T> {

    /**
     * Текущее состояние экрана
     */
    private val _screenState: MutableStateFlow<T> = MutableStateFlow(initialState)

    override val screenState: StateFlow<T> = _screenState.asStateFlow()

    override fun updateState(updateAction: T.() -> T) {
        val newState = updateAction(_screenState.value)
        // On a MutableStateFlow, tryEmit never suspends or fails. A new state equal to the current
        // one is not delivered again to collectors.
        _screenState.tryEmit(value = newState)
    }

}
