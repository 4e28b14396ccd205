/*
 * Serializable year-range validator for one attribute, decoded from snake_case JSON keys into a
 * ValidatorInner subtype.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds both minYear and maxYear, so a single entry bounds the year from both sides.
 */
@Serializable
/** Максимально доступный год. */
data class MaxYearValidator(
    @SerialName("attribute_id") val attributeId: String,
    @SerialName("max_year") val maxYear: Int,
    @SerialName("min_year") val minYear: Int,
    override val type: EventValidatorType,
) : ValidatorInner()
