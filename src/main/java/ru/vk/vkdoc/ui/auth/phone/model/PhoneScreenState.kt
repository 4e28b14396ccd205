package ru.vk.vkdoc.ui.auth.phone.model

/**
 * Состояние экрана ввода телефона
 */
data class PhoneScreenState(
    val titleTextRes: Int? = null,
    val phoneValue: String = "",
    val phoneIsError: Boolean = false,
    val phoneErrorText: String? = null,
    val showErrorContainer: Boolean = false,
    val errorContainerText: String = "",
    val sendCodeButtonEnabled: Boolean = false,
)
