/*
 * Wraps the primary and secondary icon buttons as UiKit.IconButton extensions, each passing its
 * drawable resource, click callback and modifier unchanged to the matching design-system
 * composable.
 */
package ru.vk.vkdoc.design.components.uikit

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.vk.vkdoc.design.components.PrimaryIconButton
import ru.vk.vkdoc.design.components.SecondaryIconButton

/**
 * Adds no layout or styling; the default Modifier lets callers omit it.
 */
@Composable
fun UiKit.IconButton.Primary(
    @DrawableRes iconRes: Int,
    clickAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    PrimaryIconButton(
        iconRes = iconRes,
        clickAction = clickAction,
        modifier = modifier,
    )
}

@Composable
fun UiKit.IconButton.Secondary(
    @DrawableRes iconRes: Int,
    clickAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SecondaryIconButton(
        iconRes = iconRes,
        clickAction = clickAction,
        modifier = modifier,
    )
}
