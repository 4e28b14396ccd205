/*
 * Renders the login screen content in the IDE preview, using a default LoginScreenState and seven
 * no-op callbacks inside the app theme.
 */
package ru.vk.vkdoc.ui.auth.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ru.vk.vkdoc.ui.auth.login.model.LoginScreenState
import ru.vk.vkdoc.ui.theme.VkdocTheme

@Composable
@Preview()
internal fun LoginScreenPreview() {
    VkdocTheme {
        ScreenContent(
            LoginScreenState(),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }
}
