package ru.vk.vkdoc.ui.auth.phone

import androidx.compose.runtime.Composable
import ru.vk.vkdoc.ui.auth.phone.model.PhoneScreenState

// Screen content with the default state and no-op callbacks.
internal val phoneScreenContentPreview: @Composable () -> Unit = {
    ScreenContent(PhoneScreenState(), {}, {})
}
