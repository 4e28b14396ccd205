/*
 * Decodes a JSON object whose items array holds CreateEventCompanyItem entries.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateEventCompanyOptionsList(
    val items: List<CreateEventCompanyItem>
)
