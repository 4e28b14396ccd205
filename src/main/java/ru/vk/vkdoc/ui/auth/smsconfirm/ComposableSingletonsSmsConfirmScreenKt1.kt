/*
 * Supplies a composable that draws ScreenContent for SMS confirmation with a fixed state carrying
 * an error text and with handlers that do nothing.
 */
package ru.vk.vkdoc.ui.auth.smsconfirm

import androidx.compose.runtime.Composable
import ru.vk.vkdoc.ui.auth.smsconfirm.model.SmsConfirmScreenState

/**
 * Содержимое экрана подтверждения по СМС в состоянии ошибки;
 * все обработчики пустые.
 */
internal object ComposableSingletonsSmsConfirmScreenKt1 {

    /**
     * The state is built inside the lambda, so each call creates a new SmsConfirmScreenState, and
     * only errorContainerText differs from its defaults.
     */
    val content: @Composable () -> Unit = {
        val state = SmsConfirmScreenState(
            errorContainerText = "Error text"
        )

        //
        // Лямбды для функции ScreenContent
        //

        val onNextClick = { }
        val onSmsValueChanged = { _: String -> }
        val onBackPress = { }
        val onPhoneChangedClick = { }

        ScreenContent(
            state = state,
            backClickAction = onBackPress,
            smsValueChangedAction = onSmsValueChanged,
            resendClickAction = onNextClick,
            phoneChangedClickAction = onPhoneChangedClick
        )
    }

}
