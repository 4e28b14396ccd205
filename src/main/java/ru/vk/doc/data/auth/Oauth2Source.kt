/*
 * Lists OAuth2 sources; each entry serializes to the same string it holds in value.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Entry names are lowercase, matching their serialized names, which is why the naming warning is
 * suppressed.
 */
@Suppress("EnumEntryName")
@Serializable
enum class Oauth2Source(val value: String) {
    @SerialName("vkteam")
    vkteam("vkteam"),

    @SerialName("keycloak")
    keycloak("keycloak"),

    @SerialName("esia")
    esia("esia"),

    // Serialized as an empty string
    @SerialName("")
    noop("")
}
