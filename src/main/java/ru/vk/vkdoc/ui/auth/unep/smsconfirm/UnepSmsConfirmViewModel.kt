/*
 * Drives the UNEP SMS code confirmation screen by turning UnepStore state into a local screen
 * state and forwarding user actions to the store. The init block subscribes to the store for the
 * view model's lifetime. On every emission it rewrites the error, resend-button and timer fields,
 * while the phone and the typed code value are kept only in local state. Each user action launches
 * a store call in viewModelScope. getDirectionForState maps the store's current coordinator screen
 * to a navigation target or null.
 */
package ru.vk.vkdoc.ui.auth.unep.smsconfirm

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.vk.doc.redux.authunep.UnepSMSFieldState
import ru.vk.doc.redux.authunep.UnepState
import ru.vk.doc.redux.authunep.UnepStore
import ru.vk.doc.redux.authunep.middlewares.UnepScreen
import ru.vk.vkdoc.ui.auth.UnepViewModel
import ru.vk.vkdoc.ui.auth.unep.smsconfirm.model.UnepSmsConfirmScreenState
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModel
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModelDelegate
import ru.vk.vkdoc.utils.FormatUtils

class UnepSmsConfirmViewModel(
    private val unepStore: UnepStore
) : UnepViewModel(unepStore),
    StateAwareViewModel<UnepSmsConfirmScreenState> by StateAwareViewModelDelegate(initialState = UnepSmsConfirmScreenState()) {

    init {
        unepStore.observeState()
            .onEach { state ->
                val smsErrorMessage =
                    if (state.smsFieldState == UnepSMSFieldState.ERROR) state.lastErrorMessage
                    else null
                // An empty message counts as no error, so ERROR with an empty lastErrorMessage
                // leaves the field unmarked.
                val isSmsError = !smsErrorMessage.isNullOrEmpty()
                // Resending is only allowed once the countdown has run out
                val isButtonWithTimerEnabled =
                    state.isSMSSendAgainButtonEnabled && state.smsTimerText == "00:00"

                updateState {
                    copy(
                        smsFieldState = smsFieldState.copy(isError = isSmsError),
                        isErrorContainerVisible = isSmsError,
                        errorContainerText = smsErrorMessage,
                        isSendButtonEnabled = isButtonWithTimerEnabled,
                        secondsToResend = state.smsTimerText
                    )
                }
            }.launchIn(viewModelScope)
    }

    fun handleArguments(args: UnepSmsConfirmComposeFragmentArgs) {
        // A missing phone argument becomes an empty string, so the screen state never holds null
        // for it.
        updateState { copy(phone = args.phone ?: "") }
    }

    fun startTimer() {
        viewModelScope.launch {
            unepStore.initUnepVerification()
        }
    }

    fun onSmsValueChanged(newValue: String) {
        // Validation also receives the previous field value, so the result can differ from
        // newValue as typed.
        var smsValue = FormatUtils.getSmsValidatedValue(
            screenState.value.smsFieldState.value,
            newValue
        )
        // A complete 6-digit code is submitted right away and the field is cleared
        if (smsValue.length == 6) {
            // The code is passed by value before the field is reset, so clearing the field right
            // after does not affect the submitted code.
            smsConfirm(smsValue)
            smsValue = ""
        }
        updateState {
            copy(smsFieldState = smsFieldState.copy(value = smsValue))
        }
    }

    fun requestNewCode() {
        viewModelScope.launch {
            unepStore.sendCodeAgain()
        }
    }

    fun previewUnepCertificate() {
        viewModelScope.launch {
            unepStore.previewFile()
        }
    }

    private fun smsConfirm(smsCode: String) {
        viewModelScope.launch {
            unepStore.smsConfirm(smsCode)
        }
    }

    override fun getDirectionForState(unepState: UnepState): NavDirections? {
        val currentScreen = unepState.coordinatorState.currentScreen as UnepScreen
        return when {
            currentScreen is UnepScreen.UnepVerifying -> {
                UnepSmsConfirmComposeFragmentDirections.actionUnepSmsConfirmFragmentToUnepReleaseSuccessFragment()
            }
            currentScreen is UnepScreen.BlockedError -> {
                UnepSmsConfirmComposeFragmentDirections.actionUnepSmsConfirmFragmentToUnepBlockedError()
            }
            currentScreen is UnepScreen.UnepPreviewCert -> {
                val file = unepState.certificateFile
                // If the certificate file or its path is absent, no direction is returned and the
                // screen stays put until a later state carries a path.
                file?.path?.let { path ->
                    UnepSmsConfirmComposeFragmentDirections
                        .actionUnepReleaseFragmentToUnepPreviewFragment(path)
                }
            }
            else -> null
        }
    }

}
