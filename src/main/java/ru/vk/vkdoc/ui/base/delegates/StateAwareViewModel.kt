package ru.vk.vkdoc.ui.base.delegates

import kotlinx.coroutines.flow.StateFlow

/**
 * Интерфейс для viewModel для managing состояниями экранов с помощью Flow
 */
interface StateAwareViewModel<T> {
    /**
     * Получить текущее состояние экрана
     */
    val screenState: StateFlow<T>

    /**
     * Обновить состояние экрана
     */
    fun updateState(updateAction: T.() -> T)
}
