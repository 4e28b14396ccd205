/*
 * Combines the brand, icon and accent color groups into the single color set of a theme, where
 * copy() replaces one whole group at a time.
 */
package ru.vk.doc.VkdocUIKit

data class AppThemeColors(
    /**
     * Группа цветов бренда.
     */
    val brand: AppThemeBrandColors,

    /**
     * Группа основных цветов иконок.
     */
    val icon: AppThemeIconColors,

    /**
     * Группа акцентированных цветов. Имеют красный, зелёный, оранжевый и синий цвета.
     */
    val accent: AppThemeAccentColors
)
