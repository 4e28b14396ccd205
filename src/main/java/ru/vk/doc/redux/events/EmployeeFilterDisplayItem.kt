/*
 * One employee entry for filtering, made of a full name, a number and an id.
 */
package ru.vk.doc.redux.events

data class EmployeeFilterDisplayItem(
    val fullName: String,
    val number: String,
    val employeeId: String
)
