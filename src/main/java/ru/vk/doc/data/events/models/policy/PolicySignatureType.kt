/*
 * Enumerates the signature types a policy can use. JSON matches each constant by its @SerialName,
 * while value is a separate string that differs from the serial name for some constants.
 */
package ru.vk.doc.data.events.models.policy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PolicySignatureType(val value: String) {
    @SerialName("pep")
    PEP("pep"),
    @SerialName("unep_goskey")
    GOSKEY("goskey"),
    @SerialName("unep_disabled")
    DISABLED("unep_disabled"),
    @SerialName("unep_kontur")
    KONTUR("unep_kontur"),
    /**
     * Decoded from "unep_cryptopro_simple", while value holds "crypto_pro".
     */
    @SerialName("unep_cryptopro_simple")
    CRYPTO_PRO("crypto_pro"),
    @SerialName("unep_cryptopro_local")
    CRYPTO_PRO_LOCAL("unep_cryptopro_local"),
    @SerialName("unep")
    LEGACY_UNEP("legacy_unep"),
    @SerialName("ukep")
    UKEP("ukep")
}
