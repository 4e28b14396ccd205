/*
 * Reads the current screen width in dp from the configuration.
 */
package ru.vk.doc.composeUI.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

@Composable
fun getScreenWidthSize(): Int {
    return LocalConfiguration.current.screenWidthDp
}
