/*
 * Captures a full set of text-field arguments, including colors and supportingText, and replays
 * them through a function of a Composer and an Int. Each invoke passes every captured value to
 * restartFieldLambda0 in declaration order, followed by the composer and flags it was given.
 */
package ru.vk.vkdoc.design.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/**
 * All properties are read-only, so every call forwards the same values. Only composer and
 * changedFlags vary between calls, while changed, changed1 and defaults pass through untouched.
 */
class FieldLambda0(
    val text: String,
    val label: String,
    val counter: Int?,
    val placeholder: String,
    val supportingText: String,
    val enabled: Boolean,
    val readOnly: Boolean,
    val isError: Boolean,
    val minLines: Int,
    val maxLines: Int,
    val onValueChange: (String) -> Unit,
    val onClick: () -> Unit,
    val colors: TextFieldColors,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val visualTransformation: VisualTransformation,
    val modifier: Modifier,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {

    // Restarts the field composable with the captured arguments
    override fun invoke(composer: Composer, changedFlags: Int) = restartFieldLambda0(
        text, label, counter, placeholder, supportingText, enabled, readOnly, isError, minLines, maxLines,
        onValueChange, onClick, colors, keyboardOptions, keyboardActions, visualTransformation, modifier,
        changed, changed1, defaults, composer, changedFlags
    )
}
