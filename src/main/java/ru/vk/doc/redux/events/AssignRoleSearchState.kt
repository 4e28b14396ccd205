/*
 * Holds the paging state of a role search, starting at page zero and assuming more pages can load.
 */
package ru.vk.doc.redux.events

data class AssignRoleSearchState(
    val currentPage: Int = 0,
    val pagingLoading: Boolean = false,
    val canLoadNextPage: Boolean = true,
    val employeeList: List<RoleFilterDisplayItem> = emptyList()
)
