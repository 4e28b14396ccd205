/*
 * Serializable model of one form field with its id, kind, name and required flag; read_only,
 * description and options are optional and decode as null when the key is absent.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormAttribute(
    val id: String,
    val type: Type,
    val name: String,
    val required: Boolean,
    @SerialName("read_only")
    val readOnly: Boolean? = null,
    val description: String? = null,
    val options: FormAttributeOptions? = null
) {
    @Serializable (with = FormAttributeTypeSerializer::class)
    /**
     * Each constant's value holds its wire string, which differs from the constant name for
     * multi-word kinds, for example fileMultiple is file_multiple.
     */
    enum class Type (val value: String) {
        text("text"),
        textarea("textarea"),
        date("date"),
        file("file"),
        choice("choice"),
        fileMultiple("file_multiple"),
        year("year"),
        url("url"),
        textCatalog("text_catalog"),
        employee("employee"),
        textFixedCatalog("text_fixed_catalog"),
        divider("divider"),
        addressСatalog("address_catalog"),
        unknown("unknown")
    }
}
