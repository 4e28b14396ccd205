/*
 * Models a QR recognition reply: a status matched by its serial name, plus an optional list of
 * recognized values that are decoded polymorphically.
 */
package ru.vk.doc.data.tools

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecognizeQrCodeResponse(
    val status: RecognizeQrCodeResponseStatus,
    val attributes: List<RecognizedQrCodeAbstractValue>? = null,
) {
    @Serializable
    enum class RecognizeQrCodeResponseStatus(val value: String) {
        @SerialName("processing")
        PROCESSING("processing"),

        @SerialName("completed")
        COMPLETED("completed"),

        @SerialName("error")
        ERROR("error"),

        @SerialName("")
        EMPTY("")
    }
}
