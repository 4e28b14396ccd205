/*
 * Bundles the eight accent background colors of the UI kit theme into one immutable value. As a
 * data class, two instances are equal when every slot matches, and copy can replace a single slot.
 */
package ru.vk.doc.VkdocUIKit

data class AppThemeAccentBgColors(
    val primary: VkdocUIKit.ColorType.Accent.Bg.Primary,
    val secondary: VkdocUIKit.ColorType.Accent.Bg.Secondary,
    val tertiary: VkdocUIKit.ColorType.Accent.Bg.Tertiary,
    val success: VkdocUIKit.ColorType.Accent.Bg.Success,
    val warning: VkdocUIKit.ColorType.Accent.Bg.Warning,
    val error: VkdocUIKit.ColorType.Accent.Bg.Error,
    val review: VkdocUIKit.ColorType.Accent.Bg.Review,
    val additional: VkdocUIKit.ColorType.Accent.Bg.Additional
)
