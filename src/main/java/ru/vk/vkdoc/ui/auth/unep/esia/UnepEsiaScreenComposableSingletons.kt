package ru.vk.vkdoc.ui.auth.unep.esia

import androidx.compose.runtime.Composable

// Screen content with no-op callbacks.
internal val unepEsiaScreenContentSample: @Composable () -> Unit = {
    ScreenContent(
        goskeyClickAction = {

        }, infoClickAction = {

        }, unepStatementClickAction = {})
}
