/*
 * Serializable pairing of a company name with its employees, where the JSON key company_name maps
 * to companyName.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateEventItem(
    @SerialName("company_name")
    val companyName: String,
    val employees: List<Employee>
)
