/*
 * Draws a full-width secondary card that runs clickAction when tapped; its content slot is empty,
 * so only the card's own styling and 16 dp padding show.
 */
package ru.vk.vkdoc.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.utils.clickableRipple

@Composable
fun UnepCertificateComponent(
    clickAction: () -> Unit,
) {
    UiKit.Card.Secondary(
        modifier = Modifier
            .fillMaxWidth()
            .clickableRipple(clickAction)
            .padding(16.dp)
    ) {

    }
}

/**
 * Preview-only entry point that renders the card with a no-op click.
 */
@Preview
@Composable
private fun Preview_UnepCertificateComponent() {
    // remember keeps the same lambda instance across recompositions of the preview.
    UnepCertificateComponent(clickAction = remember { {} })
}
