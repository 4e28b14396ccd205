/*
 * Serializable validator variant whose fields are read from the snake_case JSON keys named in its
 * annotations.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MinHiringDayValidator(
    override val type: EventValidatorType,
    @SerialName("hired_at") val hiredAt: String,
    @SerialName("attribute_id") val attributeId: String,
    @SerialName("operation") val operation: CompareOperation
) : ValidatorInner()
