/*
 * Builds the text field color sets used by the UI kit by starting from the Material 3 defaults and
 * overriding chosen slots with Theme colors. Both properties are composable getters, so they can
 * only be read during composition. Each read builds a fresh TextFieldColors. Any slot not named in
 * a copy call keeps its Material default.
 */
package ru.vk.vkdoc.design.style.field

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.vk.vkdoc.design.style.Theme

/**
 * ```kotlin
 *  OutlinedTextField(
 *      label = { Text("Label") },
 *      placeholder = { Text("Placeholder") },
 *      modifier = Modifier.clip(Theme.shape.dynamic.shapeS),
 *      colors = UiKitFieldColors.primaryFieldColors,
 *      value = password,
 *      onValueChange = { password = it },
 *  )
 * ```
 */
object UiKitFieldColors {
    /**
     * This filled-field variant uses the same container color in every state and a transparent
     * indicator, so no underline ever shows. Error, focus and disabled states are visible only
     * through the trailing icon color and the default text and label colors.
     */
    val primaryFieldColors: TextFieldColors
        @Composable get() =
            TextFieldDefaults.colors().copy(
                unfocusedContainerColor = Theme.color.backgroundPrimary,
                focusedContainerColor = Theme.color.backgroundPrimary,
                disabledContainerColor = Theme.color.backgroundPrimary,
                errorContainerColor = Theme.color.backgroundPrimary,

                errorIndicatorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,

                errorTrailingIconColor = Theme.color.accentTextRed,
                focusedTrailingIconColor = Theme.color.iconBlue,
                unfocusedTrailingIconColor = Theme.color.iconBlue,
                disabledTrailingIconColor = Theme.color.iconGrey,
            )

    /**
     * This outlined variant keeps a visible border that changes with state: red on error, brand
     * color on focus, stroke color when idle, and hidden when disabled. A disabled field also gets
     * its own container and text colors.
     */
    val primaryOutlinedFieldColors: TextFieldColors
        @Composable get() {
            // The copy must start from OutlinedTextFieldDefaults rather than TextFieldDefaults, so
            // that the slots left untouched keep the outlined style's defaults.
            return OutlinedTextFieldDefaults.colors().copy(
                unfocusedContainerColor = Theme.color.backgroundPrimary,
                focusedContainerColor = Theme.color.backgroundPrimary,
                disabledContainerColor = Theme.color.backgroundTetriary,
                errorContainerColor = Theme.color.backgroundPrimary,

                errorIndicatorColor = Theme.color.accentTextRed,
                focusedIndicatorColor = Theme.color.brandPrimary,
                disabledIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Theme.color.stroke_02,

                errorTrailingIconColor = Theme.color.accentTextRed,
                focusedTrailingIconColor = Theme.color.iconBlue,
                unfocusedTrailingIconColor = Theme.color.iconBlue,
                disabledTrailingIconColor = Theme.color.iconGrey,

                disabledTextColor = Theme.color.textTetriary,
            )
        }
}
