/*
 * Builds Material 3 IconButtonColors for icon buttons from the current UiKit palette. It copies
 * IconButtonDefaults.iconButtonColors() and replaces the enabled and disabled container and
 * content colors with Theme.color tokens. It must be read during composition under AppTheme to use
 * the provided palette.
 */
package ru.vk.vkdoc.design.style.button

import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import ru.vk.vkdoc.design.style.Theme

/**
 * Potential icon button color palette.
 */
object UiKitIconButtonColors {

    /**
     * The primary button colors to use.
     */
    val primaryButtonColors: IconButtonColors
        /**
         * The filled variant uses clickableActive for the container, whereas the text button
         * primary uses brandPrimary; when disabled, it uses the same backgroundTetriary and
         * textTetriary pair.
         */
        @Composable
        get() = IconButtonDefaults.iconButtonColors().copy(
            containerColor = Theme.color.clickableActive,
            disabledContainerColor = Theme.color.backgroundTetriary,
            contentColor = Theme.color.textQuaternary,
            disabledContentColor = Theme.color.textTetriary
        )

    /**
     * The secondary button colors to use.
     */
    val secondaryButtonColors: IconButtonColors
        /**
         * The container stays backgroundPrimary in both states, and only the icon tint changes
         * from clickableActive to textTetriary when disabled.
         */
        @Composable
        get() = IconButtonDefaults.iconButtonColors().copy(
            containerColor = Theme.color.backgroundPrimary,
            disabledContainerColor = Theme.color.backgroundPrimary,
            contentColor = Theme.color.clickableActive,
            disabledContentColor = Theme.color.textTetriary
        )
}
