/*
 * Exposes SecondaryToolbar as UiKit.Toolbar.Secondary, forwarding the title, back-click callback
 * and modifier unchanged.
 */
package ru.vk.vkdoc.design.components.uikit

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.vk.vkdoc.design.components.SecondaryToolbar

@Composable
fun UiKit.Toolbar.Secondary(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SecondaryToolbar(
        title = title,
        backClickAction = onBackClick,
        modifier = modifier,
    )
}
