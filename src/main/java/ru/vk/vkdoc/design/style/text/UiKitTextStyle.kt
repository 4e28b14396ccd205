/*
 * Groups sixteen Compose text styles, one per typographic role, into a single immutable value that
 * callers can pass around as typography. Every slot defaults to TextStyle.Default, so an instance
 * built with only some styles set still renders text. The companion supplies either the
 * all-default instance or a themed one whose slots are filled from named style values.
 */
package ru.vk.vkdoc.design.style.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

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
