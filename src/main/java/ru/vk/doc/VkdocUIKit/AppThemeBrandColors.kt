/*
 * Holds a theme's three brand colors in the order primary, secondary, tertiary, each typed by its
 * own nested brand color type.
 */
package ru.vk.doc.VkdocUIKit

/**
 * Equality and copy() come from the data class and cover all three fields.
 */
data class AppThemeBrandColors(
    /**
     * Основной цвет для элементов брендинга и некоторых состояний (например отключённое состояние).
     */
    val primary: VkdocUIKit.ColorType.Brand.Primary,

    /**
     * Второстепенный цвет для элементов брендинга и некоторых состояний (например отключённое состояние).
     */
    val secondary: VkdocUIKit.ColorType.Brand.Secondary,

    /**
     * Третьестепенный цвет для элементов брендинга и некоторых состояний (например отключённое состояние).
     */
    val tertiary: VkdocUIKit.ColorType.Brand.Tertiary
)
