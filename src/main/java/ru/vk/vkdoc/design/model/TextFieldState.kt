/*
 * Immutable state for a text field: its text, title, placeholder, enabled and error flags, error
 * text and visual transformation; copy() yields changed states.
 */
package ru.vk.vkdoc.design.model

import androidx.compose.ui.text.input.VisualTransformation

data class TextFieldState(
    val value: String = "",
    val title: StringModel? = null,
    val placeholder: StringModel? = null,
    val isEnabled: Boolean = true,
    val isError: Boolean = false,
    val errorText: String? = null,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
)
