/*
 * Closed set of login modes: default, OAuth bound to an AuthInstance, or selector.
 */
package ru.vk.vkdoc.ui.auth.login.model

import ru.vk.doc.data.auth.AuthInstance

sealed interface LoginMethod {

    data object Default : LoginMethod

    data class CustomOAuth(val authInstance: AuthInstance) : LoginMethod

    data object Selector : LoginMethod

}
