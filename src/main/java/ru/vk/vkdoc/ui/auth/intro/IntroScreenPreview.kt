/*
 * Draws ScreenContent with every option flag turned on and callbacks that do nothing, so no view
 * model or live data is needed.
 */
package ru.vk.vkdoc.ui.auth.intro

import androidx.compose.runtime.Composable
import ru.vk.vkdoc.ui.auth.intro.model.IntroScreenState

@Composable
fun IntroScreenPreview() {
    val state = IntroScreenState(
        showIntroLogoPattern = true,
        showNextButton = true,
        showEsiaLoginButton = true,
        showNonEsiaLoginButton = true,
        showPhoneChangedButton = true,
    )
    // Empty lambdas mean taps have no effect, and the state object is never replaced.
    ScreenContent(
        state = state,
        nextButtonClickAction = {},
        esiaClickAction = {},
        nonEsiaClickAction = {},
        phoneChangedClickAction = {},
    )
}
