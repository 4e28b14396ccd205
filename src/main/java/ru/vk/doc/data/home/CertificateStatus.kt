/*
 * Lists the states a certificate can report, each decoded from the lowercase JSON string given in
 * its SerialName.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CertificateStatus {
    @SerialName("waiting_to_create")
    WAITING_TO_CREATE
    ,
    @SerialName("need_verify")
    NEED_VERIFY,
    @SerialName("waiting_confirmation")
    WAITING_CONFIRMATION,
    /**
     * Code refers to this constant by the name VERIFIYNG exactly as written, while the JSON value
     * is verifying.
     */
    @SerialName("verifying")
    VERIFIYNG,
    @SerialName("released")
    RELEASED,
    @SerialName("expired")
    EXPIRED,
    @SerialName("release_paused")
    RELEASE_PAUSED,
    @SerialName("error")
    ERROR
}
