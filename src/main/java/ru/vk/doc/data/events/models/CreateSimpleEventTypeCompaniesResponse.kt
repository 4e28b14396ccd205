/*
 * Serializable response wrapper whose only field is the list of companies.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateSimpleEventTypeCompaniesResponse(
    val companies: List<CreateSimpleEventTypeCompany>
)
