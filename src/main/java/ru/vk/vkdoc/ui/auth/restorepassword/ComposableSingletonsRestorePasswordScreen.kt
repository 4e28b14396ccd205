/*
 * Holds a composable lambda that draws ScreenContent with a default RestorePasswordScreenState and
 * callbacks that do nothing, so no view model is needed.
 */
package ru.vk.vkdoc.ui.auth.restorepassword

import androidx.compose.runtime.Composable
import ru.vk.vkdoc.ui.auth.restorepassword.model.RestorePasswordScreenState

internal val lambda1: @Composable () -> Unit = {
    ScreenContent(
        state = RestorePasswordScreenState(),
        nextClickAction = {},
        backClickAction = {},
        snilsValueChangedAction = {},
        phoneValueChangedAction = {},
    )
}
