/*
 * One-off actions of the login screen that its fragment carries out: open an OAuth URL in the
 * browser, or show an error message.
 */
package ru.vk.vkdoc.ui.auth.login.model

sealed interface LoginScreenAction {

    data class OpenOauth(val url: String) : LoginScreenAction

    data class ShowToast(val message: String) : LoginScreenAction
}
