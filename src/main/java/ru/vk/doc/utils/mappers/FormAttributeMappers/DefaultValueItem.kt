/*
 * Holds one attribute's default: joined display text, the raw values and optional label objects.
 */
package ru.vk.doc.utils.mappers.FormAttributeMappers

import ru.vk.doc.data.events.models.LabelObject

data class DefaultValueItem(
    val text: String,
    val values: List<String>,
    val labelObjects: List<LabelObject>? = null
)
