/*
 * Holds a theme's four corner radius sizes, XS through L, each typed by its own nested RadiusType
 * entry.
 */
package ru.vk.doc.VkdocUIKit

/**
 * The fields follow size order xs, s, m, l, which is also the order for positional construction
 * and componentN destructuring.
 */
data class AppThemeRadius(
    /**
     * radius XS для: кнопок, полей ввода, выпадающих списков / menu, дропдаунов
     */
    val xs: VkdocUIKit.RadiusType.XS,

    /**
     * radius S для: алёртов/disable/иконки поиск инпута, тегов, слайдеров, прогресс бара,
     * подсказок, кнопки чипы, чипы (двойного типа), аватаров (2, 3 и 7 размеров)
     */
    val s: VkdocUIKit.RadiusType.S,

    /**
     * radius M для: плашки, баннеров, попапов, иконок на фоновых поверхностях
     */
    val m: VkdocUIKit.RadiusType.M,

    /**
     * radius L для: чипов (одинарного типа), аватаров (4, 5, 6 размеров)
     */
    val l: VkdocUIKit.RadiusType.L
)
