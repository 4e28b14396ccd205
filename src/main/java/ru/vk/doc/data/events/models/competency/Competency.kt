/*
 * Serializable record of one competency; decoding requires all three string fields, since none has
 * a default.
 */
package ru.vk.doc.data.events.models.competency

import kotlinx.serialization.Serializable

@Serializable
data class Competency(
    val description: String,

    val id: String,

    val name: String
)
