/*
 * Captures text-field arguments without supportingText and forwards them, with a Composer and an
 * Int, to restartFieldLambda12 whenever it is invoked as a function. The object holds the only
 * state, and that state is fixed at construction.
 */
package ru.vk.vkdoc.design.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The argument order in invoke must match restartFieldLambda12 exactly, because neighbours such as
 * label and placeholder, or minLines and maxLines, share a type, so a swap would still compile.
 */
class FieldLambda12(
    val text: String,
    val counter: Int?,
    val label: String,
    val placeholder: String,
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
    override fun invoke(composer: Composer, changedFlags: Int) = restartFieldLambda12(
        text, counter, label, placeholder, enabled, readOnly, isError, minLines, maxLines,
        onValueChange, onClick, colors, keyboardOptions, keyboardActions, visualTransformation, modifier,
        changed, changed1, defaults, composer, changedFlags
    )
}
