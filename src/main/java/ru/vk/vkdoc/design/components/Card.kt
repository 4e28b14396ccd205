/*
 * Builds full-width cards with rounded corners in three styles, using theme colors and shapes: a
 * primary background, a secondary background, and a primary background with a 1 dp stroke border.
 * Each card wraps its content in a Box. The Box applies cardModifier first, then width, clipping
 * and background, and adds modifier last. Three previews render each card inside AppTheme.
 */
package ru.vk.vkdoc.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme

/**
 * Карточка с чистым primary фоном
 */
@Composable
fun PrimaryCard(
    modifier: Modifier = Modifier,
    cardModifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit,
) {
    // cardModifier is applied before the background, so any padding or size it sets acts outside
    // the filled shape. modifier comes after the background, so Modifier.padding(24.dp) passed
    // there insets the content inside the colored area. Clipping comes before the background so
    // the fill takes the rounded shapeL outline.
    Box(
        modifier = cardModifier
            .fillMaxWidth()
            .clip(Theme.shape.dynamic.shapeL)
            .background(
               color = Theme.color.backgroundPrimary
            ).then(modifier),
        contentAlignment = contentAlignment
    ) {
        content()
    }
}

/**
 * Карточка с secondary фоном
 */
@Composable
fun SecondaryCard(
    modifier: Modifier = Modifier,
    cardModifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = cardModifier
            .fillMaxWidth()
            .clip(Theme.shape.dynamic.shapeL)
            .background(
                color = Theme.color.backgroundSecondary
            ).then(modifier),
        contentAlignment = contentAlignment
    ) {
        content()
    }
}

/**
 * Карточка с чистым primary фоном и стилем outlined
 */
@Composable
fun PrimaryCardOutlined(
    modifier: Modifier = Modifier,
    cardModifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // The border reuses shapeL so the 1 dp stroke follows the clipped corners. Alignment is fixed
    // at TopStart because this variant takes no contentAlignment parameter.
    Box(
        modifier = cardModifier
            .fillMaxWidth()
            .clip(Theme.shape.dynamic.shapeL)
            .background(
                color = Theme.color.backgroundPrimary
            ).border(
                width = 1.dp,
                color = Theme.color.stroke_02,
                shape = Theme.shape.dynamic.shapeL
            ).then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@MobilePreview
@Composable
private fun Preview_PrimaryCard() {
    AppTheme {
        // The padding is passed as modifier, so it shows as inner spacing between the card edge
        // and the text.
        PrimaryCard(modifier = Modifier.padding(24.dp)) { Text(text = "Text in Primary Card") }
    }
}

@MobilePreview
@Composable
private fun Preview_SecondaryCard() {
    AppTheme {
        SecondaryCard(modifier = Modifier.padding(24.dp)) { Text(text = "Text in Secondary Card") }
    }
}

@MobilePreview
@Composable
private fun Preview_PrimaryCardOutline() {
    AppTheme {
        PrimaryCardOutlined(modifier = Modifier.padding(24.dp)) { Text(text = "Text in Outlined Controller TM") }
    }
}
