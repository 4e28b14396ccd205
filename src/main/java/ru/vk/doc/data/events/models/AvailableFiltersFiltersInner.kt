/*
 * Describes one available filter as decoded from JSON: its key, display name, kind, select options
 * and placeholder text.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires every field except autocomplete, which becomes null when absent.
 */
@Serializable
data class AvailableFiltersFiltersInner(

    @SerialName(value = "key")
    val key: String,

    @SerialName(value = "name")
    val name: String,

    @SerialName(value = "type")
    val type: AvailableFiltersFiltersInner.Type,

    @SerialName(value = "options")
    val options: List<FilterSelectOption>,

    @SerialName(value = "placeholder")
    val placeholder: String,

    @SerialName(value = "autocomplete")
    val autocomplete: Boolean? = null
) {

    /**
    * Values: timerange
    */
    @Serializable
    enum class Type(val value: kotlin.String) {
        /**
         * Only "timerange" is accepted, so with default Json settings any other type string makes
         * decoding fail.
         */
        @SerialName(value = "timerange") timerange("timerange");
    }
}
