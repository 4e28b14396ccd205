/*
 * A composable preview-style lambda that renders ScreenContent with three fixed AuthInstance
 * entries and empty click handlers, so the screen can be shown without a view model or store.
 */
package ru.vk.vkdoc.ui.auth.oauthtypeselector

import androidx.compose.runtime.Composable
import ru.vk.doc.data.auth.AuthInstance
import ru.vk.doc.data.auth.AuthType
import ru.vk.doc.data.auth.Oauth2Source

internal val lambda1: @Composable () -> Unit = {
    val list = listOf(
        AuthInstance(AuthType.esia, Oauth2Source.esia, "Войти через госуслуги", null),
        AuthInstance(AuthType.default_, Oauth2Source.vkteam, "Войти через VK", "E64646"),
        AuthInstance(AuthType.default_, Oauth2Source.vkteam, "Войти через что-то", "48A90E")
    )
    ScreenContent(authInstances = list, backClickAction = {}, itemClickAction = {})
}
