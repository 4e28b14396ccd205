/*
 * The app's Compose theme: the UI kit's AppTheme with the colours and shapes of an Android theme
 * model, by default the kit's own (as before the server's theme has arrived).
 */
package ru.vk.vkdoc.ui.theme

import androidx.compose.runtime.Composable
import ru.vk.vkdoc.design.style.AppTheme

@Composable
fun VkdocTheme(
    theme: AndroidThemeModel = AndroidThemeModel.DEFAULT,
    content: @Composable () -> Unit,
) = AppTheme(colors = theme.color, shapes = theme.shapes, content = content)
