/*
 * Serializable file reference that pairs an identifier with its URL.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class AttributeFile(val id: String, val url: String)
