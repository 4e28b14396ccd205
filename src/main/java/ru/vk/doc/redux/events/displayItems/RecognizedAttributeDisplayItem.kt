/*
 * Serializable id and value pair for one recognized attribute shown on display.
 */
package ru.vk.doc.redux.events.displayItems

import kotlinx.serialization.Serializable

@Serializable
data class RecognizedAttributeDisplayItem(
    val id: String,
    val value: String
)
