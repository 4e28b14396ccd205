/*
 * One document signature, shown as title and icon, with optional position and name.
 */
package ru.vk.doc.redux.events.displayItems

data class EventDocumentSignatureDisplayItem(
    val signTitle: String,
    val signIcon: EventDocumentSignatureIcon,
    val position: String = "",
    val name: String? = null,
)
