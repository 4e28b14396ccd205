/*
 * Serializable login option whose isESIA check accepts both the current auth type and the
 * deprecated oauth2 source.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Required makes auth_type always encoded even at its default; id decodes from either id or
 * auth_instance_id.
 */
@Serializable
data class AuthInstance(
    @Required
    @SerialName("auth_type")
    val authType: AuthType = AuthType.default,

    @SerialName("oauth2_source")
    @Deprecated("Remove after Core March Release. Please use authType")
    val oauth2Source: Oauth2Source? = null,

    @SerialName("button_text")
    val buttonText: String?,

    @SerialName("button_color")
    val buttonColor: String?,

    @JsonNames("id", "auth_instance_id")
    @SerialName("id")
    val id: String = "",
) {
    /**
     * The suppression covers reading the deprecated oauth2Source.
     */
    @Suppress("DEPRECATION")
    val isESIA: Boolean
        get() = authType == AuthType.esia || (authType == AuthType.oauth2 && oauth2Source == Oauth2Source.esia)
}
