/*
 * Renders ScreenContent with a fixed error state, so the layout can be viewed without a view
 * model.
 */
package ru.vk.vkdoc.ui.auth.unep.smsconfirm

import androidx.compose.runtime.Composable
import ru.vk.vkdoc.ui.auth.unep.smsconfirm.model.UnepSmsConfirmScreenState

// Sample screen content showing the request limit error, with no-op callbacks.
internal val lambda1 = @Composable {
    val state = UnepSmsConfirmScreenState(
        phone = "+7 900 000 00 00",
        isErrorContainerVisible = true,
        errorContainerText = "Превышен лимит запросов"
    )
    // Empty lambdas fill the three callback parameters.
    ScreenContent(state, {}, {}, {})
}
