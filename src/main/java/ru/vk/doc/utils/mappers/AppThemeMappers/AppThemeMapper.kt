/*
 * Converts the theme received from the server into the UI kit's theme model, one extension
 * function per nesting level. Every optional section that is absent is filled from the matching
 * part of AppUITheme.DEFAULT_APP_THEME, so a partial response still yields a complete theme. Leaf
 * color groups wrap each raw value in its VkdocUIKit.ColorType case, and radii are clamped to
 * 0..32 before being wrapped in RadiusType. A separate helper checks hex color strings.
 */
package ru.vk.doc.utils.mappers.AppThemeMappers

import ru.vk.doc.VkdocUIKit.AppThemeAccentBgColors
import ru.vk.doc.VkdocUIKit.AppThemeAccentColors
import ru.vk.doc.VkdocUIKit.AppThemeAccentTextColors
import ru.vk.doc.VkdocUIKit.AppThemeBrandColors
import ru.vk.doc.VkdocUIKit.AppThemeColors
import ru.vk.doc.VkdocUIKit.AppThemeIconColors
import ru.vk.doc.VkdocUIKit.AppThemeRadius
import ru.vk.doc.VkdocUIKit.AppUITheme
import ru.vk.doc.VkdocUIKit.VkdocUIKit
import ru.vk.doc.data.theme.AccentBgColors
import ru.vk.doc.data.theme.AccentColors
import ru.vk.doc.data.theme.AccentTextColors
import ru.vk.doc.data.theme.AppThemeColorsResponse
import ru.vk.doc.data.theme.AppThemeRadiusResponse
import ru.vk.doc.data.theme.AppThemeResponse
import ru.vk.doc.data.theme.BrandColors
import ru.vk.doc.data.theme.IconColors

/**
 * Fallback is per section: a response with colors but no radius keeps the server colors and uses
 * the default radii.
 */
fun AppThemeResponse.mapToUIKitModel(): AppUITheme {
    return AppUITheme(
        colors = this.colors?.mapToUIKitModel() ?:  AppUITheme.DEFAULT_APP_THEME.colors,
        radius = this.radius?.mapToUIKitModel() ?:  AppUITheme.DEFAULT_APP_THEME.radius
    )
}

/**
 * The same fallback repeats one level down, so a missing icons group alone takes the default icon
 * colors while brand and accent stay as sent.
 */
fun AppThemeColorsResponse.mapToUIKitModel(): AppThemeColors {
    return AppThemeColors(
        brand = this.brand?.mapToUIKitModel() ?:  AppUITheme.DEFAULT_APP_THEME.colors.brand,
        icon = this.icons?.mapToUIKitModel() ?:  AppUITheme.DEFAULT_APP_THEME.colors.icon,
        accent = this.accent?.mapToUIKitModel() ?:  AppUITheme.DEFAULT_APP_THEME.colors.accent
    )
}

/**
 * Brand and icon groups have no per-field fallback; each raw value is passed straight into its
 * ColorType case.
 */
fun BrandColors.mapToUIKitModel(): AppThemeBrandColors {
    return AppThemeBrandColors(
        primary = VkdocUIKit.ColorType.Brand.Primary(primaryColor ),
        secondary = VkdocUIKit.ColorType.Brand.Secondary(secondaryColor ),
        tertiary = VkdocUIKit.ColorType.Brand.Tertiary(tertiaryColor ),
    )
}

fun IconColors.mapToUIKitModel(): AppThemeIconColors {
    return AppThemeIconColors(
        primary = VkdocUIKit.ColorType.Icon.Primary(primaryColor ),
        secondary = VkdocUIKit.ColorType.Icon.Secondary(secondaryColor ),
        tertiary = VkdocUIKit.ColorType.Icon.Tertiary(tertiaryColor ),
        quaternary = VkdocUIKit.ColorType.Icon.Quaternary(quaternaryColor )
    )
}


/**
 * Text and background accent groups fall back independently to the default accent parts.
 */
fun AccentColors.mapToUIKitModel(): AppThemeAccentColors {
    return AppThemeAccentColors(
        text = this.text?.mapToUIKitModel() ?:  AppUITheme.DEFAULT_APP_THEME.colors.accent.text,
        bg = this.bg?.mapToUIKitModel() ?:  AppUITheme.DEFAULT_APP_THEME.colors.accent.bg
    )
}

fun AccentTextColors.mapToUIKitModel(): AppThemeAccentTextColors {
    return AppThemeAccentTextColors(
        primary = VkdocUIKit.ColorType.Accent.Text.Primary(getPrimaryColor()),
        secondary =  VkdocUIKit.ColorType.Accent.Text.Secondary(getSecondaryColor()),
        tertiary =  VkdocUIKit.ColorType.Accent.Text.Tertiary(getTertiaryColor()),
        success = VkdocUIKit.ColorType.Accent.Text.Success(getSuccessColor()),
        warning =  VkdocUIKit.ColorType.Accent.Text.Warning(getWarningColor()),
        error =  VkdocUIKit.ColorType.Accent.Text.Error(getErrorColor()),
        review = VkdocUIKit.ColorType.Accent.Text.Review(getReviewColor()),
        additional = VkdocUIKit.ColorType.Accent.Text.Additional(getAdditionalColor())
    )
}

fun AccentBgColors.mapToUIKitModel(): AppThemeAccentBgColors {
    return AppThemeAccentBgColors(
        primary = VkdocUIKit.ColorType.Accent.Bg.Primary(primaryColor),
        secondary =  VkdocUIKit.ColorType.Accent.Bg.Secondary(secondaryColor),
        tertiary =  VkdocUIKit.ColorType.Accent.Bg.Tertiary(tertiaryColor),
        success = VkdocUIKit.ColorType.Accent.Bg.Success(successColor),
        warning =  VkdocUIKit.ColorType.Accent.Bg.Warning(warningColor),
        error =  VkdocUIKit.ColorType.Accent.Bg.Error(errorColor ),
        review = VkdocUIKit.ColorType.Accent.Bg.Review(reviewColor),
        additional = VkdocUIKit.ColorType.Accent.Bg.Additional(additionalColor)
    )
}

/**
 * Each radius is clamped before wrapping, so the UI kit never receives a value outside 0..32.
 */
fun AppThemeRadiusResponse.mapToUIKitModel(): AppThemeRadius {
    return AppThemeRadius(
        xs = VkdocUIKit.RadiusType.XS(this.xsOrDefault.validateRadius()),
        s = VkdocUIKit.RadiusType.S(this.sOrDefault.validateRadius()),
        m = VkdocUIKit.RadiusType.M(this.mOrDefault.validateRadius()),
        l = VkdocUIKit.RadiusType.L(this.lOrDefault.validateRadius())
    )
}


/**
 * Clamps to the inclusive range 0..32: 40 becomes 32, -4 becomes 0, and 12 is kept.
 */
fun Int.validateRadius(): Int {
    return this.coerceIn(0, 32)
}

/**
 * Accepts only a leading "#" followed by exactly three or six hex digits, in either case;
 * "#1A2B3C" and "#abc" are returned unchanged, while "1A2B3C" or "#12345" give null.
 */
fun String.validateHexColor(): String? {
    return if (this.matches(Regex("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$"))) this else null
}
