/*
 * Builds two list-row layouts for Compose screens, with optional drawable icons tinted with
 * Theme.color.iconBlue. The horizontal row places an optional start icon, a weighted text and an
 * optional end icon, adding spacers only next to icons that exist. The vertical block stacks a
 * small title over a description row whose trailing 16dp icon can take a click handler. The
 * previews render both inside AppTheme.
 */
package ru.vk.vkdoc.design.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.design.R
import ru.vk.vkdoc.design.components.uikit.RedDot
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.clickableRipple

@Composable
fun ListItemHorizontalComponent(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    showRedDot: Boolean = false,
    startIcon: Int? = null,
    endIcon: Int? = null
) {
    // The padding is appended to the caller's modifier, so it sits inside anything the caller set
    // earlier in the chain.
    Row(
        modifier = modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The red dot is drawn inside the start icon's Box, so showRedDot has no effect when
        // startIcon is null.
        startIcon?.let {
            // wrapContentSize keeps the Box at the icon's size, and TopEnd pins the dot to the
            // icon's upper right corner.
            Box(
                modifier = Modifier.wrapContentSize(),
                contentAlignment = Alignment.TopEnd
            ) {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    tint = Theme.color.iconBlue
                )

                if (showRedDot) {
                    UiKit.ShapeIcon.RedDot()
                }
            }

            Spacer(Modifier.width(16.dp))
        }

        // Weight 1f lets the text take the width the icons leave, pushing the end icon to the
        // right edge even when the text is long.
        UiKit.Text.SubHeadline(text, Modifier.weight(1f), color)

        endIcon?.let {
            Spacer(Modifier.width(16.dp))

            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                tint = Theme.color.iconBlue
            )
        }
    }
}

@Composable
fun ListItemVerticalInfo(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    onClick: (() -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        UiKit.Text.Footnote(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = Theme.color.textTetriary,
        )
        Spacer(Modifier.height(8.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            UiKit.Text.SubHeadline(description)
            // This gap is added even when icon is null, which leaves trailing space after the
            // description.
            Spacer(Modifier.width(8.dp))

            icon?.let {
                // The icon becomes clickable only when both icon and onClick are given; an onClick
                // without an icon is never used.
                val clickableModifier = if (onClick != null) {
                    Modifier.clickableRipple(onClick)
                } else {
                    Modifier
                }
                ListItemIcon(it, clickableModifier)
            }
        }
    }
}

@Composable
private fun ListItemIcon(
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier
) {
    Icon(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = modifier.size(16.dp),
        tint = Theme.color.iconBlue
    )
}

@Preview
@Composable
private fun Preview_ListItemHorizontalComponent() {
    AppTheme {
        ListItemHorizontalComponent(
            text = "Text",
            showRedDot = true,
            startIcon = R.drawable.ic_write_24,
            endIcon = R.drawable.ic_delete_24
        )
    }
}

@Preview
@Composable
private fun Preview_ListItemVerticalInfo() {
    AppTheme {
        // No icon is passed, so this preview shows only the title and the description.
        ListItemVerticalInfo(title = "Category", description = "Section")
    }
}
