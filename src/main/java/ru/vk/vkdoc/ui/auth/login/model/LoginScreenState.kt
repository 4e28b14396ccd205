/*
 * Immutable snapshot of everything the login screen renders: phone and password field states, the
 * next button's text, enablement, colour and visibility, hint and login-button flags, an error
 * message and the active LoginMethod. The defaults describe a fresh screen, and since every
 * property is a val, any change means building a new instance, for example with copy.
 */
package ru.vk.vkdoc.ui.auth.login.model

import ru.vk.doc.network.AppEnvsConfigurator
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.model.StringModel
import ru.vk.vkdoc.design.model.TextFieldState
import ru.vk.vkdoc.design.utils.MaskVisualTransformation

/**
 * The phone mask puts +7 before ten # slots grouped 3-3-2-2. The phone-change button defaults to
 * hidden when AppEnvsConfigurator reports that phone verification is skipped, and that check is
 * re-read whenever an instance is built without the argument.
 */
data class LoginScreenState(
    val phoneFieldState: TextFieldState = TextFieldState(
        label = StringModel(R.string.hint_phone),
        hint = StringModel(R.string.placeholder_phone),
        visualTransformation = MaskVisualTransformation("+7 ### ### ## ##"),
    ),
    val passwordFieldState: TextFieldState = TextFieldState(
        label = StringModel(R.string.label_password),
        hint = StringModel(R.string.hint_password),
    ),
    val nextButtonText: String? = null,
    val nextButtonEnabled: Boolean = false,
    val nextButtonEnabledColorHex: Int? = null,
    val nextButtonVisible: Boolean = true,
    val showAlreadyRegisteredHint: Boolean = false,
    /**
     * Отображать или нет кнопку
     * "Изменить номер телефона"
     */
    val showPhoneChangedButton: Boolean = !AppEnvsConfigurator.isSkipPhoneVerification(),
    /**
     * Отображать или нет кнопку
     * "Вход через 'Госуслуги'"
     */
    val showEsiaLoginButton: Boolean = false,
    val showNonEsiaLoginButton: Boolean = false,
    val nonEsiaLoginButtonText: String? = null,
    val errorText: String? = null,
    val loginMethod: LoginMethod = LoginMethod.Default,
    val needToSetupLoginInstance: Boolean = false,
)
