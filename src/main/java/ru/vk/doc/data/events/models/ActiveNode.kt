/*
 * Serializable model pairing an action with optional details.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent fields decode to null, except doable, which decodes to false.
 */
@Serializable
public data class ActiveNode(
    val action: Action,
    val responsible: String? = null,
    @SerialName("document_type_names") val documentTypeNames: List<String>? = null,
    val doable: Boolean = false,
)
