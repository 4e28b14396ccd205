/*
 * Groups sixteen Compose text styles, one per typographic role, into a single immutable value that
 * callers can pass around as typography. Every slot defaults to TextStyle.Default, so an instance
 * built with only some styles set still renders text. The companion supplies either the
 * all-default instance or a themed one whose slots are filled from named style values.
 */
package ru.vk.vkdoc.design.style.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ru.vk.vkdoc.design.style.Theme

/**
 * As a data class, instances with equal styles compare equal, and copy lets a caller override
 * single slots while keeping the rest.
 */
data class UiKitTextStyle(
    val largeTitleBold: TextStyle = TextStyle.Default,
    val largeTitleRegular: TextStyle = TextStyle.Default,
    val primaryTitleBold: TextStyle = TextStyle.Default,
    val primaryTitleRegular: TextStyle = TextStyle.Default,
    val secondaryTitleBold: TextStyle = TextStyle.Default,
    val secondaryTitle: TextStyle = TextStyle.Default,
    val tertiaryTitleSemibold: TextStyle = TextStyle.Default,
    val tertiaryTitle: TextStyle = TextStyle.Default,
    val bodySemibold: TextStyle = TextStyle.Default,
    val body: TextStyle = TextStyle.Default,
    val subHeadlineSemibold: TextStyle = TextStyle.Default,
    val subHeadline: TextStyle = TextStyle.Default,
    val footnoteSemibold: TextStyle = TextStyle.Default,
    val footnote: TextStyle = TextStyle.Default,
    val captionMedium: TextStyle = TextStyle.Default,
    val caption: TextStyle = TextStyle.Default,
) {
    companion object {
        /**
         * The getter builds a fresh all-default instance on every read; these instances still
         * compare equal through data-class equality.
         */
        val default: UiKitTextStyle
            get() = UiKitTextStyle()

        /**
         * Marked composable, so it can only be called during composition, unlike default, which
         * any code may read.
         */
        @Composable
        fun createThemed() = UiKitTextStyle(
            largeTitleBold = largeTitleBoldStyle,
            largeTitleRegular = largeTitleStyle,
            primaryTitleBold = primaryTitleBoldStyle,
            primaryTitleRegular = primaryTitleStyle,
            secondaryTitleBold = secondaryTitleBoldStyle,
            secondaryTitle = secondaryTitleStyle,
            tertiaryTitleSemibold = tertiaryTitleBoldStyle,
            tertiaryTitle = tertiaryTitleStyle,
            bodySemibold = bodyBoldStyle,
            body = bodyStyle,
            subHeadlineSemibold = subHeadlineBoldStyle,
            subHeadline = subHeadlineStyle,
            footnoteSemibold = footnoteBoldStyle,
            footnote = footnoteStyle,
            captionMedium = captionBoldStyle,
            caption = captionStyle
        )
    }
}

/*
 * Defines the kit's type scale as pairs of styles, one heavier and one regular at each size,
 * stepping from 34sp titles down to 10sp captions. Every style starts from TextStyle.Default and
 * sets only color, size, weight and line height, so any other attribute keeps Compose's default.
 * The text color comes from Theme.color.textPrimary. A caller that needs another color or
 * attribute should copy or merge the returned style rather than add a near-duplicate here.
 */

internal val largeTitleBoldStyle: TextStyle
    /**
     * The getter is composable, so it can only be read inside composition, and it builds a new
     * TextStyle on every read. Because of that, a theme change reaches the color on the next
     * recomposition instead of being fixed when the property is first read.
     */
    @Composable
    get() = TextStyle.Default.copy(
        color = Theme.color.textPrimary,
        fontSize = 34.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 40.sp,
    )

internal val largeTitleStyle: TextStyle
    @Composable
    get() = TextStyle.Default.copy(
        color = Theme.color.textPrimary,
        fontSize = 34.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 40.sp,
    )

internal val primaryTitleBoldStyle: TextStyle
    @Composable
    get() = TextStyle.Default.copy(
        color = Theme.color.textPrimary,
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 34.sp,
    )

internal val primaryTitleStyle: TextStyle
    @Composable
    get() = TextStyle.Default.copy(
        color = Theme.color.textPrimary,
        fontSize = 28.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 34.sp,
    )

internal val secondaryTitleBoldStyle: TextStyle
    @Composable
    get() = TextStyle.Default.copy(
        color = Theme.color.textPrimary,
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 28.sp,
    )

internal val secondaryTitleStyle: TextStyle
    @Composable
    get() = TextStyle.Default.copy(
        color = Theme.color.textPrimary,
        fontSize = 24.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 28.sp,
    )

/**
 * From this size down, the heavier style of each pair uses SemiBold rather than Bold. Swapping in
 * Bold would make these differ from the upper titles' heavier styles only by size.
 */
internal val tertiaryTitleBoldStyle: TextStyle
    @Composable
    get() = TextStyle.Default.copy(
        color = Theme.color.textPrimary,
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 24.sp,
    )

internal val tertiaryTitleStyle: TextStyle
    @Composable
    get() = TextStyle.Default.copy(
        color = Theme.color.textPrimary,
        fontSize = 20.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 24.sp,
    )

/**
 * Shares size 16sp with bodyStyle. The pair differs in weight and also in line height, 24sp here
 * against 18sp there.
 */
internal val bodyBoldStyle: TextStyle
    @Composable
    get() = TextStyle.Default.copy(
        color = Theme.color.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 24.sp,
    )

internal val bodyStyle: TextStyle
    @Composable
    get() = TextStyle.Default.copy(
        color = Theme.color.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp,
    )

internal val subHeadlineBoldStyle: TextStyle
    @Composable
    get() = TextStyle.Default.copy(
        color = Theme.color.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 16.sp,
    )

internal val subHeadlineStyle: TextStyle
    @Composable
    get() = TextStyle.Default.copy(
        color = Theme.color.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp,
    )

internal val footnoteBoldStyle: TextStyle
    @Composable
    get() = TextStyle.Default.copy(
        color = Theme.color.textPrimary,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 16.sp,
    )

internal val footnoteStyle: TextStyle
    @Composable
    get() = TextStyle.Default.copy(
        color = Theme.color.textPrimary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp,
    )

/**
 * The heavier caption is Medium, a step lighter than the SemiBold used for footnote and body. The
 * pairing rule therefore means "one weight step above Normal", not one fixed weight.
 */
internal val captionBoldStyle: TextStyle
    @Composable
    get() = TextStyle.Default.copy(
        color = Theme.color.textPrimary,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 12.sp,
    )

/**
 * Captions set a 12sp line height on 10sp text. That gives the tightest spacing ratio in the
 * scale.
 */
internal val captionStyle: TextStyle
    @Composable
    get() = TextStyle.Default.copy(
        color = Theme.color.textPrimary,
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 12.sp,
    )
