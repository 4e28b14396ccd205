/*
 * Wraps Material 3 Text in one composable per typographic level, and each one pins a style read
 * from Theme.textStyle so callers pick a level by name instead of passing a TextStyle. The
 * caller's string or AnnotatedString and the modifier go straight to Text, along with the fixed
 * style and any color, font size or alignment overrides that a function exposes. Those overrides
 * default to Unspecified, which Text treats as keeping the style's own value, so a call with only
 * text renders exactly as the theme defines it. The private previews at the end render each level
 * once with sample text across the full width.
 */
package ru.vk.vkdoc.design.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import ru.vk.vkdoc.design.style.Theme

/**
 * Only text and modifier are exposed, so weight, size, color and alignment all come from
 * largeTitleBold. The modifier is passed on unchanged, so the caller controls layout such as width
 * or padding.
 */
@Composable
fun LargeTitleTextBold(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        style = Theme.textStyle.largeTitleBold,
    )
}

@Composable
fun LargeTitleText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        style = Theme.textStyle.largeTitleRegular,
    )
}

/**
 * An explicit fontSize replaces only the size from primaryTitleBold. For example, fontSize = 20.sp
 * keeps the style's weight and other attributes but draws at 20 sp, while the Unspecified default
 * keeps the style's own size.
 */
@Composable
fun PrimaryTitleTextBold(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign = TextAlign.Unspecified
) {
    Text(
        text = text,
        modifier = modifier,
        fontSize = fontSize,
        textAlign = textAlign,
        style = Theme.textStyle.primaryTitleBold,
    )
}

/**
 * Regular counterpart of PrimaryTitleTextBold, but without fontSize or textAlign overrides, so
 * everything comes from primaryTitleRegular.
 */
@Composable
fun PrimaryTitleText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        style = Theme.textStyle.primaryTitleRegular,
    )
}

@Composable
fun SecondaryTitleTextBold(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        style = Theme.textStyle.secondaryTitleBold,
    )
}

@Composable
fun SecondaryTitleText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        style = Theme.textStyle.secondaryTitle,
    )
}

/**
 * textAlign is the only override offered here, and if it is left Unspecified the alignment follows
 * tertiaryTitleSemibold.
 */
@Composable
fun TertiaryTitleTextSemibold(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Unspecified
) {
    Text(
        text = text,
        modifier = modifier,
        textAlign = textAlign,
        style = Theme.textStyle.tertiaryTitleSemibold,
    )
}

@Composable
fun TertiaryTitleText(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        style = Theme.textStyle.tertiaryTitle,
    )
}

/**
 * Offers the widest set of overrides in the file. Text takes color from this argument first, then
 * from the style's color, and then from the surrounding content color when both are Unspecified,
 * so a caller-supplied color always wins over bodySemibold.
 */
@Composable
fun BodyTextSemibold(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Unspecified,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        textAlign = textAlign,
        style = Theme.textStyle.bodySemibold,
    )
}

/**
 * Shares the body style with the AnnotatedString overload below. The overload is chosen by
 * argument type, and both accept the same optional alignment and color.
 */
@Composable
fun BodyText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Unspecified,
    color: Color = Color.Unspecified
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = Theme.textStyle.body,
    )
}

/**
 * Spans inside the AnnotatedString, such as a bold range or a differently colored word, are drawn
 * over the body style. The color argument here applies only where a span sets no color of its own.
 */
@Composable
fun BodyText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Unspecified,
    color: Color = Color.Unspecified
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = Theme.textStyle.body,
    )
}

@Composable
fun SubHeadlineTextSemibold(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        style = Theme.textStyle.subHeadlineSemibold,
    )
}

/**
 * Parameter order here is color before textAlign, the reverse of BodyText, so positional calls do
 * not carry over between them; named arguments keep them apart.
 */
@Composable
fun SubHeadlineText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign = TextAlign.Unspecified,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = Theme.textStyle.subHeadline,
    )
}

@Composable
fun FootnoteTextSemibold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign = TextAlign.Unspecified,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = Theme.textStyle.footnoteSemibold,
    )
}

/**
 * Parameter order matches BodyText (textAlign, then color), and the footnote style supplies
 * everything the caller leaves Unspecified.
 */
@Composable
fun FootnoteText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Unspecified,
    color: Color = Color.Unspecified
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = Theme.textStyle.footnote,
    )
}

/**
 * This overload takes no textAlign, so alignment always comes from the footnote style, while spans
 * in the AnnotatedString still override it per range.
 */
@Composable
fun FootnoteText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = Theme.textStyle.footnote,
    )
}

/**
 * Only color can be overridden; size, weight and alignment stay with captionMedium.
 */
@Composable
fun CaptionTextMedium(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = Theme.textStyle.captionMedium,
    )
}

@Composable
fun CaptionText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = Theme.textStyle.caption,
    )
}

/**
 * Every preview below follows the same pattern. It is a private composable that calls one text
 * function with its level name as sample text and Modifier.fillMaxWidth(), so only the default
 * overrides are exercised.
 */
@VkDemo
@VkPreview
@Composable
private fun Preview_LargeTitleBold() {
    LargeTitleTextBold(
        text = "Large title bold",
        modifier = Modifier.fillMaxWidth(),
    )
}

@VkDemo
@VkPreview
@Composable
private fun Preview_LargeTitle() {
    LargeTitleText(
        text = "Large title",
        modifier = Modifier.fillMaxWidth(),
    )
}


@VkDemo
@VkPreview
@Composable
private fun Preview_PrimaryTitleBold() {
    PrimaryTitleTextBold(
        text = "Primary title bold",
        modifier = Modifier.fillMaxWidth()
    )
}

@VkDemo
@VkPreview
@Composable
private fun Preview_PrimaryTitle() {
    PrimaryTitleText(
        text = "Primary title",
        modifier = Modifier.fillMaxWidth()
    )
}


@VkDemo
@VkPreview
@Composable
private fun Preview_SecondaryTitleBold() {
    SecondaryTitleTextBold(
        text = "Secondary title bold",
        modifier = Modifier.fillMaxWidth()
    )
}

@VkDemo
@VkPreview
@Composable
private fun Preview_SecondaryTitle() {
    SecondaryTitleText(
        text = "Secondary title",
        modifier = Modifier.fillMaxWidth()
    )
}


@VkDemo
@VkPreview
@Composable
private fun Preview_TertiaryTitleSemibold() {
    TertiaryTitleTextSemibold(
        text = "Tertiary title semibold",
        modifier = Modifier.fillMaxWidth()
    )
}

@VkDemo
@VkPreview
@Composable
private fun Preview_TertiaryTitle() {
    TertiaryTitleText(
        text = "Tertiary title",
        modifier = Modifier.fillMaxWidth()
    )
}


@VkDemo
@VkPreview
@Composable
private fun Preview_BodySemibold() {
    BodyTextSemibold(
        text = "Body Semibold",
        modifier = Modifier.fillMaxWidth()
    )
}

@VkDemo
@VkPreview
@Composable
private fun Preview_Body() {
    BodyText(
        text = "Body",
        modifier = Modifier.fillMaxWidth()
    )
}


@VkDemo
@VkPreview
@Composable
private fun Preview_SubHeadlineSemibold() {
    SubHeadlineTextSemibold(
        text = "SubHeadline Semibold",
        modifier = Modifier.fillMaxWidth()
    )
}

@VkDemo
@VkPreview
@Composable
private fun Preview_SubHeadline() {
    SubHeadlineText(
        text = "SubHeadline",
        modifier = Modifier.fillMaxWidth()
    )
}


@VkDemo
@VkPreview
@Composable
private fun Preview_FootnoteSemibold() {
    FootnoteTextSemibold(
        text = "Footnote Semibold",
        modifier = Modifier.fillMaxWidth()
    )
}

@VkDemo
@VkPreview
@Composable
private fun Preview_Footnote() {
    FootnoteText(
        text = "Footnote",
        modifier = Modifier.fillMaxWidth()
    )
}


@VkDemo
@VkPreview
@Composable
private fun Preview_CaptionMedium() {
    CaptionTextMedium(
        text = "Caption Medium",
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Like the others, this last preview leaves color Unspecified, so the rendered color comes from
 * the caption style or the surrounding content color.
 */
@VkDemo
@VkPreview
@Composable
private fun Preview_Caption() {
    CaptionText(
        text = "Caption",
        modifier = Modifier.fillMaxWidth()
    )
}
