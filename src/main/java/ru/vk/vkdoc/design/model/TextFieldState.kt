/*
 * Immutable state for a text field: its text, label, hint, enabled and error flags, error
 * text and visual transformation; copy() yields changed states.
 */
package ru.vk.vkdoc.design.model

import androidx.compose.ui.text.input.VisualTransformation

data class TextFieldState(
    val value: String = "",
    val label: StringModel? = null,
    val hint: StringModel? = null,
    val isEnabled: Boolean = true,
    val isError: Boolean = false,
    val errorText: String? = null,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
)
