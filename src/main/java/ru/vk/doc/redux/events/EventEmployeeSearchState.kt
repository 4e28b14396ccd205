package ru.vk.doc.redux.events

import ru.vk.doc.data.events.models.GetEventEmployeeResponseItem

/**
 * Состояние страницы с результатами поиска согрудника
 */
data class EventEmployeeSearchState(
    val currentPage: Int = 0,
    val pagingLoading: Boolean = false,
    val canLoadNextPage: Boolean = true,
    val employeeList: List<GetEventEmployeeResponseItem> = emptyList()
)
