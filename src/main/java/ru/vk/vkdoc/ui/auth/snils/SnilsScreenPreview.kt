/*
 * Shows ScreenContent in the IDE preview, with a state that sets only the title.
 */
package ru.vk.vkdoc.ui.auth.snils

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import ru.vk.vkdoc.design.model.StringModel
import ru.vk.vkdoc.ui.auth.snils.model.SnilsScreenState

/**
 * Превью экрана.
 */
@Preview(showBackground = true, heightDp = 1200)
@Composable
private fun SnilsScreenPreview() {
        // Both callbacks are empty lambdas, so the preview ignores interaction.
        ScreenContent(SnilsScreenState(title = StringModel("Snils screen title")), {}) {}
}
