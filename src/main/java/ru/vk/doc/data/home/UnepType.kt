/*
 * Enumerates sign type options for kotlinx.serialization; each entry is read and written under its
 * SerialName, and value holds the same string for use outside serialization.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Deprecated("Use SignType")
@Serializable
enum class UnepType(val value: String) {
    @SerialName("kontur")
    kontur("kontur"),

    @SerialName("goskey")
    goskey("goskey"),

    @SerialName("disabled")
    disabled("disabled"),

    @SerialName("cryptopro_simple")
    cryptoproSimple("cryptopro_simple"),

    @SerialName("cryptopro_local")
    cryptoproLocal("cryptopro_local"),

    @SerialName("ukep")
    ukep("ukep")
}
