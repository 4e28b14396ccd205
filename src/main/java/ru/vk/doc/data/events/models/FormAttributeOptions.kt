/*
 * Holds the optional settings of one form attribute for kotlinx.serialization JSON, with
 * snake_case keys mapped through SerialName.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object that omits any key still decodes, and callers
 * must treat null as not set.
 */
@Serializable
data class FormAttributeOptions(
    val choices: List<FormAttributeChoice>? = null,
    val expanded: Boolean? = null,
    @SerialName("hide_when")
    val hideWhen: FormAttributeCondition? = null,
    @SerialName("show_when")
    val showWhen: FormAttributeShowWhen? = null,
    val info: FormAttributeInfoVacationDays? = null,
    @SerialName("is_multiple")
    val isMultiple: Boolean? = null,
    val qrcode: Boolean? = null,
    val expression: String? = null,
    val alias: String? = null,
    val decimals: Int? = null,
    @SerialName("max_length")
    val maxLength: Int? = null,
)
