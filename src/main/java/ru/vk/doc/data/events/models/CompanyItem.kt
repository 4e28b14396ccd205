/*
 * Company id and name pair; kotlinx.serialization uses the property names as JSON keys.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class CompanyItem(
    val id: String,
    val name: String,
)
