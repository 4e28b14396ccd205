/*
 * Certificate release methods, serialized as the lowercase names "sms" and "esia".
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CertificateReleaseMethod {
    @SerialName("sms")
    SMS,

    @SerialName("esia")
    ESIA
}
