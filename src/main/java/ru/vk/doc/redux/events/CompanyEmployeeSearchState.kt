/*
 * Holds the paging state of an employee search, with the same defaults as the role search state.
 */
package ru.vk.doc.redux.events

data class CompanyEmployeeSearchState(
    val currentPage: Int = 0,
    val pagingLoading: Boolean = false,
    val canLoadNextPage: Boolean = true,
    val employeeList : List<EmployeeFilterDisplayItem> = emptyList()
)
