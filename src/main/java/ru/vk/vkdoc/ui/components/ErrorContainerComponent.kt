/*
 * Shows an error message in a secondary card: an alert icon followed by text, laid out in one
 * vertically centred row. Callers pass the message, or pass nothing to get a default.
 */
package ru.vk.vkdoc.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.UiKit

@Composable
fun ErrorContainerComponent(
    modifier: Modifier = Modifier,
    text: String? = null,
) {
    // The 16 dp padding is added after the caller's modifier, so it applies on top of whatever
    // size or padding the caller set.
    UiKit.Card.Secondary(
        modifier = modifier.padding(16.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_alert_circle),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Both null and an empty string fall back to the default resource, so text = ""
            // shows the same text as omitting it.
            UiKit.Text.Body(
                text = if (text.isNullOrEmpty()) {
                    stringResource(R.string.error_cant_find_user)
                } else {
                    text
                }
            )
        }
    }
}
