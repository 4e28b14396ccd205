/*
 * Serializable model of a select filter with options, a placeholder and an optional autocomplete
 * flag.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class FilterSelect(
    val key: String,
    val name: String,
    val type: Type,
    val options: List<FilterSelectOption>,
    val placeholder: String,
    val autocomplete: Boolean? = null,
) {

    @Serializable
    enum class Type(val value: String) {
        /**
         * Default enum serialization writes the constant name, which here equals value.
         */
        select("select"),
    }

}
