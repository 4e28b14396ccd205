/*
 * Serializable QR value pairing an id and type with an optional string list that is null when
 * absent.
 */
package ru.vk.doc.data.tools

import kotlinx.serialization.Serializable

@Serializable
data class RecognizedQrCodeMultiAttribute(
    override val id: String,
    val values: List<String>? = null,
    override val type: RecognizedQrCodeValueType,
) : RecognizedQrCodeAbstractValue()
