/*
 * Holds a theme's four icon colors, from primary for main or inactive buttons down to quaternary
 * for items on a black background in the dark theme.
 */
package ru.vk.doc.VkdocUIKit

/**
 * All four fields are immutable vals, so a changed palette needs copy() or a new instance.
 */
data class AppThemeIconColors(
    /**
     * Основной цвет для иконок (например основных или неактивных кнопок)
     */
    val primary: VkdocUIKit.ColorType.Icon.Primary,

    /**
     * Вспомогательный цвет для иконок (например в неактивных кнопках или в друг. деталях)
     */
    val secondary: VkdocUIKit.ColorType.Icon.Secondary,

    /**
     * Предназначен для использования на фоновых цветах соответствующего уровня
     * (например основные кнопки или некоторые элементы виды списков)
     */
    val tertiary: VkdocUIKit.ColorType.Icon.Tertiary,

    /**
     * Предназначен отображения элементов на чёрном фоне в тёмной теме
     */
    val quaternary: VkdocUIKit.ColorType.Icon.Quaternary
)
