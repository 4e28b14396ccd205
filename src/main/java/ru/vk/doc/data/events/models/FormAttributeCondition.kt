/*
 * Serializable condition on an attribute_id, with nullable lists of equal and unequal values.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormAttributeCondition(
    @SerialName("attribute_id")
    val attributeId: String,
    val equal: List<String>?,
    val unequal: List<String>?
)
