/*
 * Holds an employee name and id for a filter; both default to null.
 */
package ru.vk.doc.redux.events.displayItems

data class EventEmployeeFilterDisplayItem(
    val employeeName: String? = null,
    val employeeId: String? = null,
)
