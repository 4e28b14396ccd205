/*
 * Serializable id and name pair for a company, decoded with kotlinx.serialization.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.Serializable

@Serializable
data class EventCompanyResponse(
    val id: String,
    val name: String
)
