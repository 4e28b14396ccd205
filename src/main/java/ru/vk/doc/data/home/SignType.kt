/*
 * Serializable enum where each SerialName equals the constant's value string, so JSON names and
 * value agree.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SignType(val value: String) {
    @SerialName("kontur")
    kontur("kontur"),

    @SerialName("goskey")
    goskey("goskey"),

    @SerialName("disabled")
    disabled("disabled"),

    /**
     * Camel-case constants still serialize under their snake_case names.
     */
    @SerialName("cryptopro_simple")
    cryptoproSimple("cryptopro_simple"),

    @SerialName("cryptopro_local")
    cryptoproLocal("cryptopro_local"),

    @SerialName("ukep")
    ukep("ukep"),
}
