/*
 * Exposes the app's Compose design components through one `UiKit` object whose nested objects
 * (`Button`, `Card`, `Divider`, `ListItem`, `Text`) act as namespaces, so call sites read as
 * `UiKit.Button.Primary(...)` or `UiKit.Text.Body(...)`. Almost every function passes its
 * arguments unchanged to a matching composable in the design components package, renaming at most
 * a parameter. Only `Divider.Horizontal` draws something itself. The functions share no state,
 * keep nothing between recompositions and can be called in any order.
 */
package ru.vk.vkdoc.design.components.uikit

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.design.components.BodyText
import ru.vk.vkdoc.design.components.CaptionText
import ru.vk.vkdoc.design.components.CaptionTextMedium
import ru.vk.vkdoc.design.components.FootnoteText
import ru.vk.vkdoc.design.components.FootnoteTextSemibold
import ru.vk.vkdoc.design.components.LargeTitleText
import ru.vk.vkdoc.design.components.LargeTitleTextBold
import ru.vk.vkdoc.design.components.ListItemHorizontalComponent
import ru.vk.vkdoc.design.components.ListItemVerticalInfo
import ru.vk.vkdoc.design.components.PrimaryButton
import ru.vk.vkdoc.design.components.PrimaryCard
import ru.vk.vkdoc.design.components.PrimaryCardOutlined
import ru.vk.vkdoc.design.components.PrimaryTitleText
import ru.vk.vkdoc.design.components.PrimaryTitleTextBold
import ru.vk.vkdoc.design.components.SecondaryButton
import ru.vk.vkdoc.design.components.SecondaryButtonNoBackground
import ru.vk.vkdoc.design.components.SecondaryCard
import ru.vk.vkdoc.design.components.SecondaryTitleText
import ru.vk.vkdoc.design.components.SecondaryTitleTextBold
import ru.vk.vkdoc.design.components.SubHeadlineText
import ru.vk.vkdoc.design.components.SubHeadlineTextSemibold
import ru.vk.vkdoc.design.components.TertiaryButton
import ru.vk.vkdoc.design.components.TertiaryButtonOutlined
import ru.vk.vkdoc.design.components.TertiaryTitleText
import ru.vk.vkdoc.design.components.TertiaryTitleTextSemibold
import ru.vk.vkdoc.design.components.WarningButton
import ru.vk.vkdoc.design.components.WarningSecondaryButton
import ru.vk.vkdoc.design.components.BodyTextSemibold
import ru.vk.vkdoc.design.style.Theme

/**
 * Turns off the static-analysis rule against bare numeric literals for the whole object; the only
 * such literal here is the `1` in the divider height.
 */
@Suppress("MagicNumber")
object UiKit {

    /**
     * Button wrappers share one signature shape: `text`, then an optional `modifier`, `isLoading`
     * defaulting to false and `enabled` defaulting to true, with the required click lambda last so
     * callers can pass it as a trailing lambda.
     */
    object Button {

        /**
         * Passing only text and a lambda yields an idle, enabled button with an empty
         * `Modifier`.
         */
        @Composable
        fun Primary(
            text: String,
            modifier: Modifier = Modifier,
            isLoading: Boolean = false,
            enabled: Boolean = true,
            onClick: () -> Unit,
        ) {
            // The public name `onClick` is handed on as `clickAction`; every button wrapper
            // does the same, so renaming either side means updating all seven.
            PrimaryButton(
                text = text,
                modifier = modifier,
                isLoading = isLoading,
                enabled = enabled,
                clickAction = onClick
            )
        }

        @Composable
        fun Secondary(
            text: String,
            modifier: Modifier = Modifier,
            isLoading: Boolean = false,
            enabled: Boolean = true,
            onClick: () -> Unit,
        ) {
            SecondaryButton(
                text = text,
                modifier = modifier,
                isLoading = isLoading,
                enabled = enabled,
                clickAction = onClick
            )
        }

        @Composable
        fun SecondaryNoBackground(
            text: String,
            modifier: Modifier = Modifier,
            isLoading: Boolean = false,
            enabled: Boolean = true,
            onClick: () -> Unit,
        ) {
            SecondaryButtonNoBackground(
                text = text,
                modifier = modifier,
                isLoading = isLoading,
                enabled = enabled,
                clickAction = onClick
            )
        }

        @Composable
        fun Tertiary(
            text: String,
            modifier: Modifier = Modifier,
            isLoading: Boolean = false,
            enabled: Boolean = true,
            onClick: () -> Unit,
        ) {
            TertiaryButton(
                text = text,
                modifier = modifier,
                isLoading = isLoading,
                enabled = enabled,
                clickAction = onClick
            )
        }

        /**
         * Only button wrapper that takes an icon. `iconRes` sits between `modifier` and
         * `isLoading`, so positional calls differ from the other buttons; `null` is forwarded as
         * is, and the callee decides what an absent icon means.
         */
        @Composable
        fun TertiaryOutlined(
            text: String,
            modifier: Modifier = Modifier,
            @DrawableRes iconRes: Int? = null,
            isLoading: Boolean = false,
            enabled: Boolean = true,
            onClick: () -> Unit,
        ) {
            TertiaryButtonOutlined(
                text = text,
                modifier = modifier,
                startDrawableRes = iconRes,
                isLoading = isLoading,
                enabled = enabled,
                clickAction = onClick
            )
        }

        /**
         * The two warning variants take the same arguments as `Primary` and differ only in the
         * component they delegate to.
         */
        @Composable
        fun Warning(
            text: String,
            modifier: Modifier = Modifier,
            isLoading: Boolean = false,
            enabled: Boolean = true,
            onClick: () -> Unit,
        ) {
            WarningButton(
                text = text,
                modifier = modifier,
                isLoading = isLoading,
                enabled = enabled,
                clickAction = onClick
            )
        }

        @Composable
        fun WarningSecondary(
            text: String,
            modifier: Modifier = Modifier,
            isLoading: Boolean = false,
            enabled: Boolean = true,
            onClick: () -> Unit,
        ) {
            WarningSecondaryButton(
                text = text,
                modifier = modifier,
                isLoading = isLoading,
                enabled = enabled,
                clickAction = onClick
            )
        }

    }

    /**
     * Card wrappers take two modifiers: `cardModifier` for the card itself and `modifier` for
     * the area around `content`. Both are forwarded separately. `content` runs with a `BoxScope`
     * receiver, so children can call `Modifier.align` inside it.
     */
    object Card {

        /**
         * With no `contentAlignment` given, content is placed from the top-start corner.
         */
        @Composable
        fun Primary(
            modifier: Modifier = Modifier,
            cardModifier: Modifier = Modifier,
            contentAlignment: Alignment = Alignment.TopStart,
            content: @Composable BoxScope.() -> Unit,
        ) {
            PrimaryCard(
                modifier = modifier,
                cardModifier = cardModifier,
                contentAlignment = contentAlignment,
                content = content
            )
        }

        @Composable
        fun Secondary(
            modifier: Modifier = Modifier,
            cardModifier: Modifier = Modifier,
            contentAlignment: Alignment = Alignment.TopStart,
            content: @Composable BoxScope.() -> Unit,
        ) {
            SecondaryCard(
                modifier = modifier,
                cardModifier = cardModifier,
                contentAlignment = contentAlignment,
                content = content
            )
        }

        /**
         * Takes no `contentAlignment`, so none is passed on and content placement is left to
         * `PrimaryCardOutlined`.
         */
        @Composable
        fun PrimaryOutlined(
            modifier: Modifier = Modifier,
            cardModifier: Modifier = Modifier,
            content: @Composable BoxScope.() -> Unit,
        ) {
            PrimaryCardOutlined(
                modifier = modifier,
                cardModifier = cardModifier,
                content = content
            )
        }

    }

    object Divider {

        /**
         * Accepts no parameters, not even a `Modifier`; to add padding or change its width, wrap
         * the call in a sized or padded container.
         */
        @Composable
        fun Horizontal() {
            // Draws a 1 dp line across the full width the parent allows, filled with the theme's
            // `stroke_02` color. `background` comes last, so it paints the whole 1 dp × full-width
            // area set by the two size modifiers before it.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(Theme.color.stroke_02)
            )
        }

    }

    object Field

    object FilterChip

    object IconButton

    object ListItem {

        /**
         * Has no click parameter, so any click handling has to come through `modifier`. Omitted
         * icons are forwarded as `null`, and `Color.Unspecified` is forwarded when no color is
         * given.
         */
        @Composable
        fun Horizontal(
            title: String,
            modifier: Modifier = Modifier,
            color: Color = Color.Unspecified,
            showDot: Boolean = false,
            @DrawableRes icon: Int? = null,
            @DrawableRes arrowIcon: Int? = null,
        ) {
            ListItemHorizontalComponent(
                text = title,
                modifier = modifier,
                color = color,
                showRedDot = showDot,
                startIcon = icon,
                endIcon = arrowIcon
            )
        }

        /**
         * `onTrailingIconClick` is nullable and defaults to `null`; it is passed on unchanged, so the callee
         * decides whether a missing handler makes the row non-clickable.
         */
        @Composable
        fun VerticalInfo(
            label: String,
            value: String,
            modifier: Modifier = Modifier,
            @DrawableRes trailingIcon: Int? = null,
            onTrailingIconClick: (() -> Unit)? = null,
        ) {
            ListItemVerticalInfo(
                title = label,
                description = value,
                modifier = modifier,
                icon = trailingIcon,
                onClick = onTrailingIconClick
            )
        }

    }

    object ShapeIcon

    /**
     * Text wrappers offer different optional parameters per style: some take `color`, some
     * `textAlign`, some `fontSize`, and `LargeTitle`, `LargeTitleBold`, `PrimaryTitle`,
     * `SecondaryTitle`, `SecondaryTitleBold`, `TertiaryTitle` and `SubHeadlineSemibold` take only
     * text and modifier. Each default is Compose's "unspecified" sentinel, which is forwarded as
     * is.
     */
    object Text {

        @Composable
        fun LargeTitleBold(
            text: String,
            modifier: Modifier = Modifier,
        ) {
            LargeTitleTextBold(
                text = text,
                modifier = modifier
            )
        }

        @Composable
        fun LargeTitle(
            text: String,
            modifier: Modifier = Modifier,
        ) {
            LargeTitleText(
                text = text,
                modifier = modifier
            )
        }

        /**
         * Together with `BodySemibold`, this is the only wrapper that lets callers override
         * `fontSize`; `TextUnit.Unspecified` is passed on when they don't.
         */
        @Composable
        fun PrimaryTitleBold(
            text: String,
            modifier: Modifier = Modifier,
            fontSize: TextUnit = TextUnit.Unspecified,
            textAlign: TextAlign = TextAlign.Unspecified,
        ) {
            PrimaryTitleTextBold(
                text = text,
                modifier = modifier,
                fontSize = fontSize,
                textAlign = textAlign
            )
        }

        @Composable
        fun PrimaryTitle(
            text: String,
            modifier: Modifier = Modifier,
        ) {
            PrimaryTitleText(
                text = text,
                modifier = modifier
            )
        }

        @Composable
        fun SecondaryTitleBold(
            text: String,
            modifier: Modifier = Modifier,
        ) {
            SecondaryTitleTextBold(
                text = text,
                modifier = modifier
            )
        }

        @Composable
        fun SecondaryTitle(
            text: String,
            modifier: Modifier = Modifier,
        ) {
            SecondaryTitleText(
                text = text,
                modifier = modifier
            )
        }

        /**
         * Although named `Bold`, it delegates to `TertiaryTitleTextSemibold`; keep this mapping in
         * mind when picking a weight.
         */
        @Composable
        fun TertiaryTitleBold(
            text: String,
            modifier: Modifier = Modifier,
            textAlign: TextAlign = TextAlign.Unspecified,
        ) {
            TertiaryTitleTextSemibold(
                text = text,
                textAlign = textAlign,
                modifier = modifier
            )
        }

        @Composable
        fun TertiaryTitle(
            text: String,
            modifier: Modifier = Modifier,
        ) {
            TertiaryTitleText(
                text = text,
                modifier = modifier
            )
        }

        /**
         * Forwards all five arguments by name, so the order here need not match the callee's
         * parameter order.
         */
        @Composable
        fun BodySemibold(
            text: String,
            modifier: Modifier = Modifier,
            textAlign: TextAlign = TextAlign.Unspecified,
            color: Color = Color.Unspecified,
            fontSize: TextUnit = TextUnit.Unspecified,
        ) {
            BodyTextSemibold(
                text = text,
                modifier = modifier,
                textAlign = textAlign,
                color = color,
                fontSize = fontSize
            )
        }

        /**
         * Overloaded with the `AnnotatedString` version below; Kotlin picks the overload at
         * compile time from the static type of `text`, so a plain `String` always lands here.
         */
        @Composable
        fun Body(
            text: String,
            modifier: Modifier = Modifier,
            textAlign: TextAlign = TextAlign.Unspecified,
            color: Color = Color.Unspecified,
        ) {
            BodyText(
                text = text,
                modifier = modifier,
                textAlign = textAlign,
                color = color
            )
        }

        /**
         * Takes an `AnnotatedString`, whose span styles and annotations travel with the text; the
         * other parameters match the `String` overload one for one.
         */
        @Composable
        fun Body(
            text: AnnotatedString,
            modifier: Modifier = Modifier,
            textAlign: TextAlign = TextAlign.Unspecified,
            color: Color = Color.Unspecified,
        ) {
            BodyText(
                text = text,
                modifier = modifier,
                textAlign = textAlign,
                color = color
            )
        }

        @Composable
        fun SubHeadlineSemibold(
            text: String,
            modifier: Modifier = Modifier,
        ) {
            SubHeadlineTextSemibold(
                text = text,
                modifier = modifier
            )
        }

        @Composable
        fun SubHeadline(
            text: String,
            modifier: Modifier = Modifier,
            color: Color = Color.Unspecified,
            textAlign: TextAlign = TextAlign.Unspecified,
        ) {
            SubHeadlineText(
                text = text,
                modifier = modifier,
                color = color,
                textAlign = textAlign
            )
        }

        @Composable
        fun FootnoteSemibold(
            text: String,
            modifier: Modifier = Modifier,
            color: Color = Color.Unspecified,
            textAlign: TextAlign = TextAlign.Unspecified,
        ) {
            FootnoteTextSemibold(
                text = text,
                modifier = modifier,
                color = color,
                textAlign = textAlign
            )
        }

        @Composable
        fun Footnote(
            text: String,
            modifier: Modifier = Modifier,
            textAlign: TextAlign = TextAlign.Unspecified,
            color: Color = Color.Unspecified,
        ) {
            FootnoteText(
                text = text,
                modifier = modifier,
                textAlign = textAlign,
                color = color
            )
        }

        /**
         * Unlike the `String` version of `Footnote`, this overload has no `textAlign` parameter,
         * so styled footnotes cannot set alignment through this wrapper.
         */
        @Composable
        fun Footnote(
            text: AnnotatedString,
            modifier: Modifier = Modifier,
            color: Color = Color.Unspecified,
        ) {
            FootnoteText(
                text = text,
                modifier = modifier,
                color = color
            )
        }

        /**
         * Caption wrappers take only `color` beyond text and modifier; alignment and size are not
         * exposed.
         */
        @Composable
        fun CaptionMedium(
            text: String,
            modifier: Modifier = Modifier,
            color: Color = Color.Unspecified,
        ) {
            CaptionTextMedium(
                text = text,
                modifier = modifier,
                color = color
            )
        }

        @Composable
        fun Caption(
            text: String,
            modifier: Modifier = Modifier,
            color: Color = Color.Unspecified,
        ) {
            CaptionText(
                text = text,
                modifier = modifier,
                color = color
            )
        }

    }

    object Toolbar

}
