package ru.vk.doc.redux.events

import ru.vk.doc.data.home.EmployeeResponse

/**
 * Модель экрана "Создание события"
 */
data class EventTypes(
    val createEventTypes: List<EventTypesCollectionGroup> = emptyList(),
    val isLoading: Boolean = false,
    val employeeInfo: EmployeeResponse? = null
)
