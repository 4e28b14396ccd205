/*
 * Draws a full-width secondary toolbar: a tinted back-arrow button on the left that runs the
 * caller's callback, then the title centered in the rest of the row. A preview renders it with a
 * sample title.
 */
package ru.vk.vkdoc.design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.design.R
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.Theme

@Composable
fun SecondaryToolbar(
    title: String,
    backClickAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val arrowBackPainter = painterResource(R.drawable.ic_arrow_back)

    // The caller's modifier comes first in the chain, so any padding it adds lies outside the
    // secondary background and the 8dp inner padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Theme.color.backgroundSecondary)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = backClickAction) {
            Icon(
                painter = arrowBackPainter,
                contentDescription = null,
                modifier = Modifier
                    .size(28.dp)
                    .padding(4.dp),
                tint = Theme.color.iconBlue,
            )
        }
        // End padding offsets the back button so the title stays centered
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 32.dp),
            contentAlignment = Alignment.Center,
        ) {
            UiKit.Text.BodySemibold(title)
        }
    }
}

@Preview
@Composable
private fun Preview_SecondaryToolbar() {
    // The empty lambda makes a tap on the back button do nothing in the preview.
    SecondaryToolbar("Secondary Toolbar title", backClickAction = {})
}
