/*
 * Captures text-field arguments, without colors, and replays them as a function of a Composer and
 * an Int that calls restartFieldLambda9 in declaration order.
 */
package ru.vk.vkdoc.design.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/**
 * State is fixed at construction, so repeated calls differ only in composer and changedFlags. Keep
 * the forwarded order aligned with restartFieldLambda9: onClick follows counter, the three
 * Booleans come next, and changed, changed1 and defaults pass through untouched just before the
 * composer.
 */
class FieldLambda9(
    val text: String,
    val onValueChange: (String) -> Unit,
    val modifier: Modifier,
    val label: String,
    val placeholder: String,
    val supportingText: String,
    val counter: Int?,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val readOnly: Boolean,
    val isError: Boolean,
    val minLines: Int,
    val maxLines: Int,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val visualTransformation: VisualTransformation,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {

    // Restarts the field composable with the captured arguments
    override fun invoke(composer: Composer, changedFlags: Int) = restartFieldLambda9(
        text, onValueChange, modifier, label, placeholder, supportingText, counter, onClick,
        enabled, readOnly, isError, minLines, maxLines, keyboardOptions, keyboardActions, visualTransformation,
        changed, changed1, defaults, composer, changedFlags
    )
}
