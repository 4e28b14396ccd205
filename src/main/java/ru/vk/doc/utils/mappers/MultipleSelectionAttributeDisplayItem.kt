/*
 * A serializable selection item holding an id and its display text.
 */
package ru.vk.doc.utils.mappers

import kotlinx.serialization.Serializable

@Serializable
data class MultipleSelectionAttributeDisplayItem(
    val id: String,
    val value: String,
)
