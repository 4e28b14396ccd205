/*
 * Holds the phone-change screen's display state: entered SNILS and password, their error texts,
 * visibility flags and the next-button toggle, defaulting to an empty form with the button
 * disabled.
 */
package ru.vk.vkdoc.ui.auth.changephone.model

import ru.vk.vkdoc.R

data class ChangePhoneScreenState(
    val title: Int = R.string.title_phone_change,
    val snilsValue: String = "",
    val snilsError: String? = null,
    val passwordValue: String = "",
    val passwordError: String? = null,
    val showPasswordField: Boolean = true,
    val showUserNotFoundError: Boolean = false,
    val userNotFoundText: String? = null,
    val nextButtonEnabled: Boolean = false
)
