/*
 * Captures text-field arguments, with no colors value, and replays them as a function of a
 * Composer and an Int that calls restartFieldLambda5. Here onValueChange and modifier come right
 * after text, and invoke keeps that order when forwarding.
 */
package ru.vk.vkdoc.design.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The nullable counter is forwarded unchanged. The stored changed, changed1 and defaults are
 * passed beside the changedFlags supplied on each call, so only composer and changedFlags differ
 * between invocations.
 */
class FieldLambda5(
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
    override fun invoke(composer: Composer, changedFlags: Int) = restartFieldLambda5(
        text, onValueChange, modifier, label, placeholder, supportingText, counter, onClick,
        enabled, readOnly, isError, minLines, maxLines, keyboardOptions, keyboardActions, visualTransformation,
        changed, changed1, defaults, composer, changedFlags
    )
}
