/*
 * Two themed icon buttons, primary and secondary, differ only in the UI Kit color set they pass to
 * one private builder. The builder sets the button's size, clip shape and background, then hands
 * the same colors on to the Material 3 IconButton. The previews render each variant inside
 * AppTheme.
 */
package ru.vk.vkdoc.design.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.design.R
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.style.button.UiKitIconButtonColors

/**
 * UI Kit Primary Icon Button Component
 */
@Composable
fun PrimaryIconButton(
    @DrawableRes iconRes: Int,
    clickAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The only difference from SecondaryIconButton is the color set; clickAction is passed through
    // unchanged as onClick.
    BaseIconButton(
        iconRes = iconRes,
        onClick = clickAction,
        colors = UiKitIconButtonColors.primaryButtonColors,
        modifier = modifier
    )
}

/**
 * UI Kit Secondary Icon Button Component
 */
@Composable
fun SecondaryIconButton(
    @DrawableRes iconRes: Int,
    clickAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This mirrors PrimaryIconButton but uses the secondary color set.
    BaseIconButton(
        iconRes = iconRes,
        onClick = clickAction,
        colors = UiKitIconButtonColors.secondaryButtonColors,
        modifier = modifier
    )
}

/**
 * Base Icon Button. Shared by components like PrimaryIconButton or SecondaryIconButton
 *
 * @param iconRes drawable resource of the icon shown inside the button
 * @param onClick Will be called when the user clicks the button
 * @param colors [IconButtonColors] that will be used to resolve the background
 * @param modifier [Modifier] to apply to this layout node
 */
@Composable
private fun BaseIconButton(
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    colors: IconButtonColors,
    modifier: Modifier = Modifier
) {
    // The modifier steps are ordered on purpose: size gives a fixed 44 dp box, clip then cuts it
    // to the theme's large dynamic shape, and background fills only the clipped area. Any caller
    // modifier comes before these steps. The icon's content description is null, so screen readers
    // get no label for the button.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .size(44.dp)
            .clip(Theme.shape.dynamic.shapeL)
            .background(colors.containerColor),
        colors = colors,
        content = {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null
            )
        }
    )
}

@Preview
@Composable
private fun Preview_PrimaryIconButton(){
    // This preview checks the primary colors with a no-op click.
    AppTheme {
        PrimaryIconButton(iconRes = R.drawable.debounce, clickAction = {})
    }
}

@Preview
@Composable
private fun Preview_SecondaryIconButton(){
    AppTheme {
        // This preview checks the secondary colors with a different icon.
        SecondaryIconButton(iconRes = R.drawable.native_text_style, clickAction = {})
    }
}
