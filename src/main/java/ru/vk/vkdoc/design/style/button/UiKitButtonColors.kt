/*
 * Builds Material 3 ButtonColors for each button variant from the current UiKit palette. Each
 * getter starts from ButtonDefaults.buttonColors() and replaces the container and content colors
 * for the enabled and disabled states with Theme.color tokens. Because the getters read Theme,
 * they must be called during composition under AppTheme to pick up the provided palette, and they
 * produce a new value on every access.
 */
package ru.vk.vkdoc.design.style.button

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import ru.vk.vkdoc.design.style.Theme

/**
 * Potential button color palette.
 */
object UiKitButtonColors {

    /**
     * The primary button colors to use.
     */
    val primaryButtonColors: ButtonColors
        /**
         * Filled style: the brand color behind textQuaternary content; when disabled, the
         * container changes to backgroundTetriary and the content to textTetriary.
         */
        @Composable
        get() = ButtonDefaults.buttonColors().copy(
            containerColor = Theme.color.brandPrimary,
            disabledContainerColor = Theme.color.backgroundTetriary,
            contentColor = Theme.color.textQuaternary,
            disabledContentColor = Theme.color.textTetriary
        )

    /**
     * The secondary button colors to use.
     */
    val secondaryButtonColors: ButtonColors
        /**
         * The container is backgroundPrimary in both states, so when disabled only the content
         * color changes, from brandPrimary to textTetriary.
         */
        @Composable
        get() = ButtonDefaults.buttonColors().copy(
            containerColor = Theme.color.backgroundPrimary,
            disabledContainerColor = Theme.color.backgroundPrimary,
            contentColor = Theme.color.brandPrimary,
            disabledContentColor = Theme.color.textTetriary
        )

    /**
     * The tertiary button colors to use.
     */
    val tertiaryButtonColors: ButtonColors
        /**
         * Like the secondary variant, the container stays backgroundTetriary when disabled, and
         * only the content color changes.
         */
        @Composable
        get() = ButtonDefaults.buttonColors().copy(
            containerColor = Theme.color.backgroundTetriary,
            disabledContainerColor = Theme.color.backgroundTetriary,
            contentColor = Theme.color.textPrimary,
            disabledContentColor = Theme.color.textTetriary
        )

    /**
     * The warning button colors to use.
     */
    val warningButtonColors: ButtonColors
        /**
         * Matches the primary variant except that the enabled container uses accentTextRed, so in
         * the disabled state both look the same.
         */
        @Composable
        get() = ButtonDefaults.buttonColors().copy(
            containerColor = Theme.color.accentTextRed,
            disabledContainerColor = Theme.color.backgroundTetriary,
            contentColor = Theme.color.textQuaternary,
            disabledContentColor = Theme.color.textTetriary
        )

    /**
     * The warning secondary button colors to use.
     */
    val warningSecondaryButtonColors: ButtonColors
        /**
         * Alpha 0 makes the container fully transparent in both states, so only the red content
         * shows; for example, over a white screen the button looks like red text on white.
         */
        @Composable
        get() = ButtonDefaults.buttonColors().copy(
            containerColor = Theme.color.backgroundPrimary.copy(alpha = 0f),
            disabledContainerColor = Theme.color.backgroundPrimary.copy(alpha = 0f),
            contentColor = Theme.color.accentTextRed,
            disabledContentColor = Theme.color.textTetriary
        )
}
