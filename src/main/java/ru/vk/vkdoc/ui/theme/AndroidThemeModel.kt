/*
 * Holds the Android theme as a pair of UI kit colors and shapes, with a default built only from
 * the kit's stock values.
 */
package ru.vk.vkdoc.ui.theme

import ru.vk.vkdoc.design.style.color.UiKitColors
import ru.vk.vkdoc.design.style.shape.UiKitShapes

/**
 * Модель темы приложения Android версии.
 */
data class AndroidThemeModel(
    val color: UiKitColors,
    val shapes: UiKitShapes,
) {
    companion object {
        /**
         * Equals the base that mapToAndroidThemeModel starts from before any state overrides are
         * applied.
         */
        val DEFAULT = AndroidThemeModel(
            color = UiKitColors.default,
            shapes = UiKitShapes.default
        )
    }
}
