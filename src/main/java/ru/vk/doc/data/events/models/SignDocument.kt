/*
 * Serializable pair of a document hash, under key document_hash, and its signature.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignDocument(@SerialName("document_hash") val documentHash: String, val signature: String)
