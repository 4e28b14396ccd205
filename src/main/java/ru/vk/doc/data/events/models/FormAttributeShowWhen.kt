/*
 * Wraps an optional list of attribute conditions; the list is null when the JSON omits it.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormAttributeShowWhen(
    @SerialName("conditions")
    val conditions: List<FormAttributeCondition>? = null,
)
