/*
 * Serializable payload with a company name, read from or written to company_name, and a list of
 * Employee entries.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateEventItem(
    @SerialName("company_name")
    val companyName: String,
    val employees: List<Employee>
)
