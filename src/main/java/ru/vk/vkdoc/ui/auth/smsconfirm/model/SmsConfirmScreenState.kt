package ru.vk.vkdoc.ui.auth.smsconfirm.model

import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.model.StringModel
import ru.vk.vkdoc.design.model.TextFieldState
import ru.vk.vkdoc.design.utils.MaskVisualTransformation

/**
 * Представляет состояние экрана подтверждения SMS.
 *
 * @param title Заголовок экрана.
 * @param phone Телефон.
 * @param smsFieldState Состояние поля ввода СМС-кода.
 * @param errorContainerText Текст ошибки.
 * @param showPhoneChangedButton Флаг отображения кнопки изменения номера телефона.
 * @param isSendButtonEnabled Флаг доступности кнопки отправки.
 * @param timerText Текст таймера обратного отсчета.
 */
data class SmsConfirmScreenState(
        val title: StringModel = StringModel(R.string.title_login),
        val phone: String = "",
        val smsFieldState: TextFieldState = TextFieldState(
                label = StringModel(R.string.label_sms_code),
                hint = StringModel(R.string.hint_sms),
                visualTransformation = MaskVisualTransformation("###-###")
        ),
        val errorContainerText: String? = null,
        val showPhoneChangedButton: Boolean = false,
        val isSendButtonEnabled: Boolean = false,
        val timerText: String = ""
)
