/*
 * Bundles a color palette and a set of corner radii into one immutable theme value, and provides a
 * ready-made default. As a data class, two themes with equal parts compare equal, and copy() can
 * swap the colors or the radii while keeping the other. Composables such as the full-cover dialog
 * take the theme as a parameter, so a screen can be given any theme, not only the default.
 */
package ru.vk.doc.VkdocUIKit

data class AppUITheme (
    val colors: AppThemeColors,
    val radius: AppThemeRadius
) {
    companion object {
            /**
             * Every color here is a six-digit '#RRGGBB' string, one of the lengths toCMPColor
             * parses; a string of any other length than 3, 4, 6 or 8 hex digits would render as
             * opaque white instead. Brand, icon and accent-text primary use the same string, so
             * changing the primary color means editing all three. Tokens are wrapped in distinct
             * ColorType and RadiusType subtypes, so a slot cannot be filled with a token of the
             * wrong kind. The radius steps grow by 4 from XS to L.
             */
            val DEFAULT_APP_THEME = AppUITheme(
                colors = AppThemeColors(
                    brand = AppThemeBrandColors(
                        primary = VkdocUIKit.ColorType.Brand.Primary("#226DFE"),
                        secondary = VkdocUIKit.ColorType.Brand.Secondary("#F4F8FF"),
                        tertiary = VkdocUIKit.ColorType.Brand.Tertiary("#0E5CF2"),
                    ),
                    icon = AppThemeIconColors(
                        primary = VkdocUIKit.ColorType.Icon.Primary("#226DFE"),
                        secondary = VkdocUIKit.ColorType.Icon.Secondary("#A3A3A3"),
                        tertiary = VkdocUIKit.ColorType.Icon.Tertiary("#E5E5E5"),
                        quaternary = VkdocUIKit.ColorType.Icon.Quaternary("#FFFFFF"),
                    ),
                    accent = AppThemeAccentColors(
                        text = AppThemeAccentTextColors(
                            primary = VkdocUIKit.ColorType.Accent.Text.Primary("#226DFE"),
                            secondary = VkdocUIKit.ColorType.Accent.Text.Secondary("#6499FE"),
                            tertiary = VkdocUIKit.ColorType.Accent.Text.Tertiary("#08D2D2"),
                            success = VkdocUIKit.ColorType.Accent.Text.Success("#48A90E"),
                            warning = VkdocUIKit.ColorType.Accent.Text.Warning("#F2A635"),
                            error = VkdocUIKit.ColorType.Accent.Text.Error("#E64646"),
                            review = VkdocUIKit.ColorType.Accent.Text.Review("#8000FF"),
                            additional = VkdocUIKit.ColorType.Accent.Text.Additional("#D208B2"),
                        ),
                        bg = AppThemeAccentBgColors(
                            primary = VkdocUIKit.ColorType.Accent.Bg.Primary("#E9F0FF"),
                            secondary = VkdocUIKit.ColorType.Accent.Bg.Secondary("#F4F8FF"),
                            tertiary = VkdocUIKit.ColorType.Accent.Bg.Tertiary("#E6FBFB"),
                            success = VkdocUIKit.ColorType.Accent.Bg.Success("#F0F6EB"),
                            warning = VkdocUIKit.ColorType.Accent.Bg.Warning("#FEF6EB"),
                            error = VkdocUIKit.ColorType.Accent.Bg.Error("#FFF0F0"),
                            review = VkdocUIKit.ColorType.Accent.Bg.Review("#F8EEFF"),
                            additional = VkdocUIKit.ColorType.Accent.Bg.Additional("#F0F0FA"),
                        ),
                    )
                ),
                radius = AppThemeRadius(
                    xs = VkdocUIKit.RadiusType.XS(4),
                    s = VkdocUIKit.RadiusType.S(8),
                    m = VkdocUIKit.RadiusType.M(12),
                    l = VkdocUIKit.RadiusType.L(16)
                )
            )
    }
}
