/*
 * Holds a theme's accent text colors as one immutable value, with one slot per text role: three
 * priority levels, four states (success, warning, error, review) and one free additional color.
 */
package ru.vk.doc.VkdocUIKit

/**
 * As a data class, two instances with equal colors compare equal, and copy() can replace a single
 * role; for example, copy(error = x) keeps the other seven colors unchanged.
 */
data class AppThemeAccentTextColors(
    /**
     * Основной цвет текста для контента высокого приоритета
     */
    val primary: VkdocUIKit.ColorType.Accent.Text.Primary,

    /**
     * Основной цвет текста для контента среднего приоритета
     */
    val secondary: VkdocUIKit.ColorType.Accent.Text.Secondary,

    /**
     * Основной цвет текста для контента низкого приоритета
     */
    val tertiary: VkdocUIKit.ColorType.Accent.Text.Tertiary,

    /**
     * Основной цвет текста для использования в "успешных" стейтах
     */
    val success: VkdocUIKit.ColorType.Accent.Text.Success,

    /**
     * Основной цвет текста для использования в "предупреждающих", "внимания" стейтах
     */
    val warning: VkdocUIKit.ColorType.Accent.Text.Warning,

    /**
     * Основной цвет текста для использования в "ошибочных", "опасных" стейтах
     */
    val error: VkdocUIKit.ColorType.Accent.Text.Error,

    /**
     * Основной цвет текста для использования в "рецензируемых" стейтах
     */
    val review: VkdocUIKit.ColorType.Accent.Text.Review,

    /**
     * Дополнительный цвет текста, использование под запрос дизайнера, без строгих ограничений
     */
    val additional: VkdocUIKit.ColorType.Accent.Text.Additional
)
