/*
 * Serializable tag that tells single-value from multi-value recognized QR values, with each
 * constant's value equal to its JSON name.
 */
package ru.vk.doc.data.tools

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RecognizedQrCodeValueType(val value: String) {
    @SerialName("attribute")
    ATTRIBUTE("attribute"),

    @SerialName("multi_attribute")
    MULTI_ATTRIBUTE("multi_attribute"),
}
