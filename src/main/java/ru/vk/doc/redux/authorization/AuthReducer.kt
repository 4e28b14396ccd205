/*
 * Computes the next authorization state for each UI action by copying the current AuthState with
 * only the affected fields changed, and returns the state unchanged for actions it does not
 * handle. Most branches copy a single field straight from the action. A few derive values: the SMS
 * countdown, password rule checks, splitting auth instances into default and additional, and the
 * password-repeat check. The countdown is order-dependent: SetSMSCountdownTimer must arrive first
 * to load 60, then each SMSCountdownTimerTick lowers it by one.
 */
package ru.vk.doc.redux.authorization

import kotlin.math.max
import ru.vk.doc.data.auth.AuthInstance
import ru.vk.doc.data.auth.AuthType
import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.utils.textformatter.TimerTextFormatter

/**
 * Редьюсер авторизации.
 * Функция для обработки состояний данных,
 * путем сообщений -
 * экшенов.
 */
class AuthReducer :
    Reducer<AuthState> {

    /**
     * Every branch returns either a copy or a fresh AuthState, so the incoming state object is
     * never modified here; ClearState drops every field back to its default.
     */
    override fun reduce(action: UIAction, state: AuthState): AuthState {
        return when (action) {
            is ErrorAction.ToastError -> state.copy(lastToastErrorMessage = action.message)
            is ErrorAction.DismissToastError -> state.copy(lastToastErrorMessage = null)
            is AuthAction.ShowDeleteAccountSuccess -> state.copy(isShowSuccessDeleteAccountPopup = action.state)
            is AuthAction.SetDeleteButtonLoading -> state.copy(isDeleteAccountLoading = (action.state))
            is AuthAction.AttentionMessage -> state.copy(
                attentionMessage = action.message
            )
            is AuthAction.AttentionMessageDismiss ->
                state.copy(attentionMessage = null)
            is AuthAction.ShowBlockedError -> state.copy(
                blockedErrorTitle = action.title,
                blockedErrorDescription = action.description
            )
            is AuthAction.SetSMSCountdownTimer -> state.copy(
                smsTimerCounter = 60,
            )
            is AuthAction.SMSCountdownTimerTick -> {
                // Clamped at zero so that extra ticks never go negative. For example, from 1 the
                // tick gives 0, and a further tick still gives 0.
                val tick = max(0, state.smsTimerCounter - 1)
                // Resend becomes available only once the counter hits zero, which takes 60 ticks
                // after SetSMSCountdownTimer.
                val isCounterComplete = (tick == 0)

                state.copy(
                    smsTimerCounter = tick,
                    smsTimerText = TimerTextFormatter.calculateTime(tick),
                    isSMSSendAgainButtonEnabled = isCounterComplete
                )
            }
            is AuthAction.SetSMSLoadingState -> state.copy(isSMSLoading = action.isLoading)
            is AuthAction.ValidatePassword -> {
                // The resulting list holds only the rules that the password satisfies, in the same
                // order as passwordValidationRules.
                val rules = AuthState.passwordValidationRules
                val validatedRules = rules.filter { rule ->
                    rule.validatePasswordRule(action.password)
                }

                state.copy(validationResult = validatedRules)
            }
            is AuthAction.ClearState -> AuthState()
            is AuthAction.ShowPhoneChange ->
                state.copy(status = action.status)
            is AuthAction.UpdateAuthStatus ->
                state.copy(status = action.status)
            is AuthAction.UpdateAuthValues ->
                state.copy(values = action.values)
            is AuthAction.SetAuthInstanceId -> state.copy(selectedAuthInstanceId = action.id)
            is AuthAction.MapAuthInstanceDisplayItem -> {
                // Takes the first instance of type default_; any later default_ instances are
                // ignored, and the result is null when there is none.
                val defaultItem: AuthInstance? = action.instances.find { authInstance ->
                    authInstance.authType == AuthType.default_
                }

                // Keeps only the oauth2, openid and esia instances, in input order and with any
                // duplicates. Instances of every other type, default_ included, end up in neither
                // field.
                val additionalInstances = listOf(
                    AuthType.oauth2,
                    AuthType.openid,
                    AuthType.esia
                ).let { authTypes ->
                    action.instances.filter { authInstance ->
                        authTypes.contains(authInstance.authType)
                    }
                }

                val additionalInstancesResult = additionalInstances

                val result = AuthInstanceDisplayItem(
                    defaultItem = defaultItem,
                    additionalInstances = additionalInstancesResult
                )

                state.copy(authInstanceDisplayModel = result)
            }
            is AuthAction.CheckPasswordsMatch -> {
                when {
                    // A password longer than its repeat is reported as not matching, yet
                    // attentionMessage is cleared and values stay untouched. For example, "abc12"
                    // against "abc" shows no error.
                    action.password.length > action.passwordRepeat.length -> {
                        state.copy(
                            isPasswordsEquals = false,
                            attentionMessage = null
                        )
                    }
                    else -> {
                        // Reached when the repeat is at least as long as the password, including
                        // when both are empty.
                        val isValid = checkPasswordMatch(
                            password = action.password,
                            passwordRepeat = action.passwordRepeat
                        )

                        // Only a matching password is stored; a mismatch clears any password
                        // stored earlier.
                        val newPassword = if (isValid) {
                            action.password
                        } else {
                            null
                        }
                        // Phone, snils and code are carried over from the current values, and each
                        // becomes null when values itself is null.
                        val values = AuthValues(
                            phone = state.values?.phone,
                            password = newPassword,
                            snils = state.values?.snils,
                            code = state.values?.code,
                        )

                        // For example, "abc" against "abd" gives this message, and so do two empty
                        // fields.
                        val passwordMatchError = if (!isValid) {
                            "Пароли не совпадают"
                        } else {
                            null
                        }

                        state.copy(
                            isPasswordsEquals = isValid,
                            values = values,
                            attentionMessage = passwordMatchError
                        )
                    }
                }
            }
            is AuthAction.SetOAuthUrl -> state.copy(oAuthUrl = action.urlString)
            is AuthAction.SetOAuthLoader -> state.copy(oAuthLoading = action.state)
            is AuthAction.SetOAuthCode -> state.copy(oAuthCode = action.code)
            else -> state
        }
    }

    /**
     * Функция проверки совпадения паролей.
     *
     * @param password значение поля "пароль".
     * @param passwordRepeat значение поля "повтор пароля".
     *
     * @return true - если оба поля непустые и совпадают.<br>
     * @return false - в остальных случаях.
     */
    private fun checkPasswordMatch(password: String, passwordRepeat: String): Boolean {
        // Case-sensitive, and two empty strings never count as a match.
        return password.isNotEmpty()
                && passwordRepeat.isNotEmpty()
                && password.equals(passwordRepeat, ignoreCase = false)
    }
}
