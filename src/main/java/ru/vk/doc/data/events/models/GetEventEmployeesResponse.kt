/*
 * Decodes a response body whose JSON key "employees" holds the list of items.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable

data class GetEventEmployeesResponse (

    val employees: kotlin.collections.List<GetEventEmployeeResponseItem>

)
