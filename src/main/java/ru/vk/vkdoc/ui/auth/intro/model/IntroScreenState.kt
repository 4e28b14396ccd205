/*
 * Holds an optional login button text and visibility flags for the intro screen elements, and
 * every flag defaults to hidden.
 */
package ru.vk.vkdoc.ui.auth.intro.model

data class IntroScreenState(
    val nonEsiaLoginButtonText: String? = null,
    val showIntroLogoPattern: Boolean = false,
    val showNextButton: Boolean = false,
    val showEsiaLoginButton: Boolean = false,
    val showNonEsiaLoginButton: Boolean = false,
    val showPhoneChangedButton: Boolean = false
)
