/*
 * Keeps the SMS confirmation screen state in step with the authorization store, sends entered
 * codes, resend requests and phone-change requests to that store, and turns the store's current
 * screen into a navigation action. Each store state emission is copied into the screen state,
 * while the title and verification flag come only from the screen arguments. handleArguments
 * should run before a PASSWORD screen arrives, because that route needs the title's string
 * resource.
 */
package ru.vk.vkdoc.ui.auth.smsconfirm

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.vk.doc.network.AppEnvsConfigurator
import ru.vk.doc.redux.authorization.AuthScreen
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.authorization.AuthStatus
import ru.vk.doc.redux.authorization.AuthStore
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.model.StringModel
import ru.vk.vkdoc.ui.auth.AuthViewModel
import ru.vk.vkdoc.ui.auth.smsconfirm.model.SmsConfirmScreenState
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModel
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModelDelegate
import ru.vk.vkdoc.utils.FormatUtils

class SmsConfirmViewModel(
    val authStore: AuthStore
) : AuthViewModel(authStore),
    StateAwareViewModel<SmsConfirmScreenState> by StateAwareViewModelDelegate(SmsConfirmScreenState()) {

    init {
        // Each emission overwrites only these four fields, so the title, verification flag and
        // field text survive store updates.
        store.observeState()
            .onEach { state ->
                updateState {
                    // A null values object gives an empty phone rather than null.
                    val phone = state.values?.phone.orEmpty()
                    copy(
                        phone = phone,
                        errorContainerText = state.attentionMessage,
                        isSendButtonEnabled = state.isSMSSendAgainButtonEnabled,
                        timerText = state.smsTimerText
                    )
                }
            }.launchIn(viewModelScope)
    }

    fun handleArguments(args: SmsConfirmComposeFragmentArgs) {
        // Verification is required only when the screen opened with the login title and the
        // environment does not skip it.
        val needsPhoneVerification = args.screenName == R.string.title_login && !AppEnvsConfigurator.isSkipPhoneVerification()
        updateState {
            copy(
                title = StringModel(args.screenName),
                showPhoneChangedButton = needsPhoneVerification
            )
        }
    }

    fun onSmsValueChanged(newValue: String) {
        clearErrors()
        // The new input is checked against the previous field value, so the result may differ from
        // what was typed.
        val text = FormatUtils.getSmsValidatedValue(screenState.value.smsFieldState.value, newValue)
        // A complete six-digit code is submitted right away and the field is cleared
        val smsValue = if (text.length == 6) {
            // If typing turns "12345" into "123456", the code is sent and the field shows empty.
            // The send runs in a coroutine, so this line returns before the store replies.
            smsConfirm(text)
            ""
        } else {
            text
        }
        updateState {
            copy(
                smsFieldState = smsFieldState.copy(smsValue),
                errorContainerText = null
            )
        }
    }

    private fun smsConfirm(code: String) {
        viewModelScope.launch {
            // A COMPLETE status means the code logs the user in. Any other status treats it as
            // registration validation.
            when (authStore.state.status) {
                AuthStatus.COMPLETE -> authStore.login(code)
                else -> authStore.registerValidateSMS(code)
            }
        }
    }

    fun requestNewCode() {
        viewModelScope.launch {
            authStore.sendSmsAgain()
        }
    }

    fun onPhoneChanged() {
        viewModelScope.launch {
            authStore.showPhoneChange(AuthStatus.CHANGE_PHONE)
        }
    }

    override fun getDirectionForState(state: AuthState): NavDirections? {
        // The cast throws if the current screen is not an AuthScreen.
        val screen = state.coordinatorState.currentScreen as AuthScreen
        var navDirections: NavDirections? = null
        if (screen == AuthScreen.PASSWORD) {
            // If the title has no string resource, the PASSWORD screen produces no navigation.
            screenState.value.title.valueRes?.let { res ->
                val phone = state.values?.phone
                navDirections =
                    SmsConfirmComposeFragmentDirections.actionSmsFragmentToPasswordCreation(res, phone)
            }
        } else if (screen == AuthScreen.LOGIN_INIT) {
            navDirections = SmsConfirmComposeFragmentDirections.actionGlobalLoginFragment()
        } else if (screen == AuthScreen.PINCODE_CREATE) {
            navDirections = SmsConfirmComposeFragmentDirections.actionSmsFragmentToPinCreation()
        } else if (screen == AuthScreen.PHONE_CHANGE) {
            navDirections = SmsConfirmComposeFragmentDirections.actionSmsFragmentToPhoneFragment()
        } else if (screen == AuthScreen.BLOCKED_ERROR) {
            navDirections = SmsConfirmComposeFragmentDirections.actionSmsConfirmFragmentToAuthBlockedError()
        }
        // Screens not matched above return null.
        return navDirections
    }
}
