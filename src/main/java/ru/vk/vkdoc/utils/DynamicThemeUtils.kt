/*
 * Applies the current app theme to Material and platform views through extension functions that
 * read colours and corner radii from AppThemeState. The AppThemeState getters at the bottom
 * resolve raw theme values: radii go through getDpToPx, and colours are parsed from hex strings
 * with Color.parseColor on every call. Each view extension picks one getter and passes the result
 * to the matching setter, wrapping tints in single-colour ColorStateLists. Buttons and editable
 * fields build two-state lists, so disabled views use the fixed colorBackgroundTertiary resource
 * instead of a theme colour. Nothing is cached; every call reads the theme state passed in.
 */
package ru.vk.vkdoc.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.extentions.getDpToPx

fun MaterialCardView.themedCornersSizeL(themeState: AppThemeState) =
    setRadius(themeState.getCornersL())

fun MaterialCardView.themedCornersSizeM(themeState: AppThemeState) =
    setRadius(themeState.getCornersM())

fun MaterialCardView.themedCornersSizeS(themeState: AppThemeState) =
    setRadius(themeState.getCornersS())

/**
 * All four box corners get the same L radius, so the field matches L-sized cards.
 */
fun TextInputLayout.themedCornersSizeL(themeState: AppThemeState) =
    setBoxCornerRadii(themeState.getCornersL(), themeState.getCornersL(), themeState.getCornersL(), themeState.getCornersL())

fun TextInputLayout.themedStartIconTintPrimary(themeState: AppThemeState) =
    setStartIconTintList(ColorStateList.valueOf(themeState.getColorIconPrimary()))

fun MaterialCardView.themedBgColorPrimary(themeState: AppThemeState) =
    setCardBackgroundColor(themeState.getColorBgPrimary())

fun MaterialCardView.themedBgColorSecondary(themeState: AppThemeState) =
    setCardBackgroundColor(themeState.getColorBgSecondary())

fun MaterialCardView.themedBgColorError(themeState: AppThemeState) =
    setCardBackgroundColor(themeState.getColorBgError())

fun TextView.themedTextColorPrimary(themeState: AppThemeState) =
    setTextColor(themeState.getColorTextPrimary())

/**
 * The tint applies to every compound drawable (start, top, end, bottom), not just one side.
 */
fun TextView.themedDrawablesColorPrimary(themeState: AppThemeState) =
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(themeState.getColorIconPrimary()))

/**
 * Despite the "End" in the name, this tints all four compound drawables with the error text
 * colour.
 */
fun TextView.themedDrawableEndColorError(themeState: AppThemeState) =
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(themeState.getColorTextError()))

/**
 * ColorStateList uses the first state spec that matches. The disabled spec (-state_enabled) is
 * listed first and pairs with the tertiary background colour; enabled fields get the theme's
 * primary icon colour.
 */
fun TextInputEditText.themedDrawableEndColorPrimary(themeState: AppThemeState) =
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList(arrayOf(
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_enabled)
    ),
        intArrayOf(
            ContextCompat.getColor(context, R.color.colorBackgroundTertiary),
            themeState.getColorIconPrimary()
        )
    ))

fun TextView.themedTextColorError(themeState: AppThemeState) =
    setTextColor(themeState.getColorTextError())

fun ImageView.themedIconPrimary(themeState: AppThemeState) =
    setImageTintList(ColorStateList.valueOf(themeState.getColorIconPrimary()))

fun ImageView.themedIconError(themeState: AppThemeState) =
    setImageTintList(ColorStateList.valueOf(themeState.getColorIconError()))

/**
 * All three button variants share the same disabled colour and differ only in the enabled colour
 * taken from the theme.
 */
fun MaterialButton.themedColorPrimary(themeState: AppThemeState) =
    themedColor(themeState, themeState.getColorButtonPrimary(), context.getColorCompat(R.color.colorBackgroundTertiary))

fun MaterialButton.themedColorSecondary(themeState: AppThemeState) =
    themedColor(themeState, themeState.getColorButtonSecondary(), context.getColorCompat(R.color.colorBackgroundTertiary))

fun MaterialButton.themedColorError(themeState: AppThemeState) =
    themedColor(themeState, themeState.getColorButtonError(), context.getColorCompat(R.color.colorBackgroundTertiary))

/**
 * Sets the corner radius from the theme's L size and a two-state background tint. The spec order
 * matches the colour order: disabled first, then enabled.
 */
fun MaterialButton.themedColor(themeState: AppThemeState, colorEnabled: Int, colorDisabled: Int) {
    cornerRadius = themeState.getCornersLInt()
    backgroundTintList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
        ),
        intArrayOf(
            colorDisabled,
            colorEnabled
        )
    )
}
fun AppThemeState.getCornersL() =
    getDpToPx(appUITheme.radius.l.value)

fun AppThemeState.getCornersLInt() =
    getDpToPx(appUITheme.radius.l.value).toInt()

fun AppThemeState.getCornersS() =
    getDpToPx(appUITheme.radius.s.value)

fun AppThemeState.getCornersM() =
    getDpToPx(appUITheme.radius.m.value)

/**
 * Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" (and a few colour names) and throws
 * IllegalArgumentException for any other theme string.
 */
fun AppThemeState.getColorTextPrimary() =
    Color.parseColor(appUITheme.colors.accent.text.primary.hexString)

fun AppThemeState.getColorTextSecondary() =
    Color.parseColor(appUITheme.colors.accent.text.secondary.hexString)

fun AppThemeState.getColorTextSuccess() =
    Color.parseColor(appUITheme.colors.accent.text.success.hexString)

fun AppThemeState.getColorTextError() =
    Color.parseColor(appUITheme.colors.accent.text.error.hexString)

fun AppThemeState.getColorIconPrimary() =
    Color.parseColor(appUITheme.colors.icon.primary.hexString)

/**
 * Reuses the accent text error colour, so error icons and error text always share one tint.
 */
fun AppThemeState.getColorIconError() =
    Color.parseColor(appUITheme.colors.accent.text.error.hexString)

fun AppThemeState.getColorBgPrimary() =
    Color.parseColor(appUITheme.colors.accent.bg.primary.hexString)

fun AppThemeState.getColorBgSecondary() =
    Color.parseColor(appUITheme.colors.accent.bg.secondary.hexString)

fun AppThemeState.getColorBgSuccess() =
    Color.parseColor(appUITheme.colors.accent.bg.success.hexString)

fun AppThemeState.getColorBgError() =
    Color.parseColor(appUITheme.colors.accent.bg.error.hexString)

/**
 * Primary and secondary buttons take the brand colours, not the accent palette used for text and
 * backgrounds.
 */
fun AppThemeState.getColorButtonPrimary() =
    Color.parseColor(appUITheme.colors.brand.primary.hexString)

fun AppThemeState.getColorButtonSecondary() =
    Color.parseColor(appUITheme.colors.brand.secondary.hexString)

/**
 * The error button also reads the accent text error colour, like getColorIconError.
 */
fun AppThemeState.getColorButtonError() =
    Color.parseColor(appUITheme.colors.accent.text.error.hexString)
/**
 * Converts density-independent pixels to pixels using the current display metrics. For example, 16
 * on a screen with density 2.0 returns 32f.
 */
fun Context.dpToPx(value: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        value.toFloat(), resources.displayMetrics)
