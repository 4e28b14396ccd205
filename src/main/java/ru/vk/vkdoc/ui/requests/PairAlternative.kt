/*
 * Serializable holder that pairs a string id with a list of multiple-selection display items.
 */
package ru.vk.vkdoc.ui.requests

import kotlinx.serialization.Serializable
import ru.vk.doc.utils.mappers.MultipleSelectionAttributeDisplayItem

@Serializable
data class PairAlternative(val id: String, val list: ArrayList<MultipleSelectionAttributeDisplayItem>)
