/*
 * Attribute kinds, each constant carrying the string that AttributeTypeSerializer is given.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable(AttributeTypeSerializer::class)
enum class AttributeType(val value: String) {
    text("text"),
    textarea("textarea"),
    date("date"),
    file("file"),
    fileMultiple("file_multiple"),
    year("year"),
    textCatalog("text_catalog"),
    textFixedCatalog("text_fixed_catalog"),
    url("url"),
    employee("employee"),
    choice("choice"),
    addressCatalog("address_catalog"),
    fnsVerification("fns_verification"),

    unknown("unknown")
}
