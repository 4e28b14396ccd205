/*
 * Serializable bundle of recognized attributes for display, holding a flat list plus a list of
 * attribute groups.
 */
package ru.vk.doc.redux.events.displayItems

import kotlinx.serialization.Serializable

@Serializable
data class RecognizedInfoDisplayItem(
    val attributes: List<RecognizedAttributeDisplayItem>,
    val multiAttributesPositions: List<List<RecognizedAttributeDisplayItem>>,
)
