/*
 * Holds one composable lambda that draws FullscreenInfoContent with fixed placeholder texts, the
 * attention icon, the plain Modifier as fourth argument and an empty action.
 */
package ru.vk.vkdoc.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.vk.vkdoc.R

internal object `ComposableSingletons$FullscreenInfoContentKt` {
    // Sample content of the fullscreen info screen with a no-op action
    internal val lambda_1: @Composable () -> Unit = {
        FullscreenInfoContent(
            ("Error title"),
            ("Error description"),
            R.drawable.ic_attention_no_bg,
            Modifier,
            ("Addition info title"),
            ("Addition info link")
        ) {}
    }
}
