/*
 * Captures text-field arguments without supportingText, with counter placed before label, and
 * forwards them through a function of a Composer and an Int to restartFieldLambda7.
 */
package ru.vk.vkdoc.design.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Every property is a val set once by the constructor, and invoke adds only the composer and
 * changedFlags it receives. So changed, changed1 and defaults keep their construction-time values,
 * and minLines and maxLines, both Ints, must not be swapped in the call.
 */
class FieldLambda7(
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
    override fun invoke(composer: Composer, changedFlags: Int) = restartFieldLambda7(
        text, counter, label, placeholder, enabled, readOnly, isError, minLines, maxLines,
        onValueChange, onClick, colors, keyboardOptions, keyboardActions, visualTransformation, modifier,
        changed, changed1, defaults, composer, changedFlags
    )
}
