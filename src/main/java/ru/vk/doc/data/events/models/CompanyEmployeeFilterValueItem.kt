/*
 * Employee filter option pairing a label with a value; JSON keys match the property names.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class CompanyEmployeeFilterValueItem(
    val label: String,
    val value: String,
)
