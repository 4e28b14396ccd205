/*
 * Exposes the current design tokens to composable code by reading the three composition locals;
 * each getter is @Composable because reading `.current` is only allowed during composition. Values
 * come from the nearest enclosing AppTheme, or from the locals' defaults if there is none.
 */
package ru.vk.vkdoc.design.style

import androidx.compose.runtime.Composable
import ru.vk.vkdoc.design.style.color.UiKitColors
import ru.vk.vkdoc.design.style.shape.UiKitShapes
import ru.vk.vkdoc.design.style.text.UiKitTextStyle

/**
 * Helper to access design tokens values from [LocalColorSystem], [LocalShapeSystem] and [LocalTextStyleSystem].
 */
object Theme {
    /**
     * Get the current value of the color palette in the composition.
     */
    val color: UiKitColors
        /**
         * Nothing is cached here: every access re-reads the composition local, so a nested
         * AppTheme with other colors changes what this returns inside that subtree.
         */
        @Composable
        get() = LocalColorSystem.current

    /**
     * Get the current value of the shapes in the composition.
     */
    val shape: UiKitShapes
        @Composable
        get() = LocalShapeSystem.current

    /**
     * Get the current value of the text styles in the composition.
     */
    val textStyle: UiKitTextStyle
        @Composable
        get() = LocalTextStyleSystem.current
}
