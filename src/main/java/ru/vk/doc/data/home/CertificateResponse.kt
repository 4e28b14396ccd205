/*
 * Decodes a certificate's state from JSON with kotlinx.serialization, mapping snake_case keys onto
 * camelCase properties.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because status and exists have no defaults, both keys must be present, while other missing keys
 * become null or the kontur constants.
 */
@Serializable
data class CertificateResponse(
    val status: CertificateStatus,
    @SerialName("release_method")
    val releaseMethod: CertificateReleaseMethod? = null,
    @SerialName("valid_from")
    val validFrom: String? = null,
    @SerialName("valid_to")
    val validTo: String? = null,
    val exists: Boolean,

    @SerialName("unep_type")
    val unepType: UnepType = UnepType.kontur,
    @SerialName("sign_type")
    val signType: SignType = SignType.kontur


) {
}
