/*
 * Serializable pair of a manager's id and name for JSON decoding.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.Serializable

@Serializable
data class EmployeeManager(
    val id: String,
    val name: String
)
