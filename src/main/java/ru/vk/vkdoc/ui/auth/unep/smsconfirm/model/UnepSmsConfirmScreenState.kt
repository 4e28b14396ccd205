/*
 * Immutable state for the SMS code confirmation screen: phone, code field setup, error banner
 * visibility and text, and resend button label, enabled flag and countdown text.
 */
package ru.vk.vkdoc.ui.auth.unep.smsconfirm.model

import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.model.StringModel
import ru.vk.vkdoc.design.model.TextFieldState
import ru.vk.vkdoc.design.utils.MaskVisualTransformation

data class UnepSmsConfirmScreenState(
    val phone: String = "",
    val smsFieldState: TextFieldState = TextFieldState(
        label = StringModel(R.string.label_sms_code),
        hint = StringModel(R.string.hint_sms),
        visualTransformation = MaskVisualTransformation("###-###")),
    val isErrorContainerVisible: Boolean = false,
    val errorContainerText: String? = null,
    val sendButtonText: StringModel = StringModel(R.string.label_resend_code),
    val isSendButtonEnabled: Boolean = false,
    val secondsToResend: String = "00:00",
)
