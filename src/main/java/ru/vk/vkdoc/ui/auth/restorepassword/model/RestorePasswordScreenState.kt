/*
 * Holds the unchanging UI state of the password-restore screen: a title, SNILS and phone input
 * fields with display masks, an error container with its text, and a flag that enables the next
 * button.
 */
package ru.vk.vkdoc.ui.auth.restorepassword.model

import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.model.StringModel
import ru.vk.vkdoc.design.model.TextFieldState
import ru.vk.vkdoc.design.utils.MaskVisualTransformation

/**
 * The defaults describe a fresh screen with no error shown, an empty error text and a disabled
 * next button; a changed state is a new instance made with copy().
 */
data class RestorePasswordScreenState(
    val title: StringModel = StringModel(R.string.app_name),
    val snilsFieldState: TextFieldState = TextFieldState(
        label = StringModel(R.string.label_SNILS),
        hint = StringModel(R.string.placeholder_snils),
        visualTransformation = MaskVisualTransformation("###-###-### ##")
    ),
    val phoneFieldState: TextFieldState = TextFieldState(
        label = StringModel(R.string.hint_phone),
        hint = StringModel(R.string.placeholder_phone),
        visualTransformation = MaskVisualTransformation("+7 ### ### ## ##")
    ),
    val showErrorContainer: Boolean = false,
    val errorContainerText: String = "",
    val nextButtonEnabled: Boolean = false,
)
