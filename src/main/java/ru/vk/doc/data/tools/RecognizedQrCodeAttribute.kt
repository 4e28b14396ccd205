/*
 * A single recognized value; value stays null when absent.
 */
package ru.vk.doc.data.tools

import kotlinx.serialization.Serializable

@Serializable
data class RecognizedQrCodeAttribute(
    override val id: String,
    val value: String? = null,
    override val type: RecognizedQrCodeValueType,
) : RecognizedQrCodeAbstractValue()
