/*
 * Wraps the employees array of a JSON payload as a list of Employee.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class EmployeesList(
    val employees: List<Employee>,
)
