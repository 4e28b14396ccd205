/*
 * How an auth instance signs users in: the app's own phone and password form, or an external
 * OAuth2, OpenID or ESIA source. default_ is the same entry under the name some callers use.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AuthType(val value: String) {
    @SerialName("default") default("default"),
    @SerialName("oauth2") oauth2("oauth2"),
    @SerialName("openid") openid("openid"),
    @SerialName("esia") esia("esia");

    companion object {
        val default_: AuthType = default
    }
}
