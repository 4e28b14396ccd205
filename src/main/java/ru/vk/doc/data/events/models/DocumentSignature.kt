/*
 * Holds a document's signature state decoded from snake_case JSON; status is required, while both
 * signer fields default to null when their keys are absent.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DocumentSignature(
    val status: Status,
    @SerialName("signed_by")
    val signedBy: String? = null,
    @SerialName("signed_by_name")
    val signedByName: String? = null,
) {
    @Serializable
    enum class Status(val value: String) {
        @SerialName("not_signed")
        notSigned("not_signed"),

        @SerialName("signed")
        signed("signed"),
        
        @SerialName("on_signing")
        onSigning("on_signing"),

        @SerialName("can_sign")
        canSign("can_sign"),

        @SerialName("on_review")
        onReview("on_review"),
        
        @SerialName("reviewed")
        reviewed("reviewed"),

        @SerialName("declined_sign")
        declinedSign("declined_sign"),
    }
}
