/*
 * Bundles a full set of text-field arguments, colors and supportingText included, into an object
 * callable with a Composer and an Int. Each invoke hands all captured values, then composer and
 * changedFlags, to restartFieldLambda6.
 */
package ru.vk.vkdoc.design.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Nothing here changes after construction, so invoking the object again repeats the same
 * arguments. The Booleans enabled, readOnly and isError sit side by side and must stay in the
 * order restartFieldLambda6 expects.
 */
class FieldLambda6(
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
    override fun invoke(composer: Composer, changedFlags: Int) = restartFieldLambda6(
        text, label, counter, placeholder, supportingText, enabled, readOnly, isError, minLines, maxLines,
        onValueChange, onClick, colors, keyboardOptions, keyboardActions, visualTransformation, modifier,
        changed, changed1, defaults, composer, changedFlags
    )
}
