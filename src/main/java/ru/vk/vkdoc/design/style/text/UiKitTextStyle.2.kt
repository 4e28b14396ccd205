/*
 * Defines the kit's type scale as pairs of styles, one heavier and one regular at each size,
 * stepping from 34sp titles down to 10sp captions. Every style starts from TextStyle.Default and
 * sets only color, size, weight and line height, so any other attribute keeps Compose's default.
 * The text color comes from Theme.color.textPrimary. A caller that needs another color or
 * attribute should copy or merge the returned style rather than add a near-duplicate here.
 */
package ru.vk.vkdoc.design.style.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import ru.vk.vkdoc.design.style.Theme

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
