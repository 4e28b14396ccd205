/*
 * Lists layout classes for form metadata, each mapped to a hyphenated JSON string such as
 * half-width.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormMetaClass(val value: String) {
    @SerialName("half-width")
    HALF_WIDTH("half-width");
}
