/*
 * Drives the SNILS entry step of authorization. Typed text passes through FormatUtils into an
 * immutable SnilsScreenState held by a delegate. Next asks the shared AuthStore to verify the
 * invite, and each AuthState is then mapped to a navigation action. Every change goes through
 * updateState, so screenState observers see each new copy.
 */
package ru.vk.vkdoc.ui.auth.snils

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.vk.doc.redux.authorization.AuthScreen
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.authorization.AuthStore
import ru.vk.vkdoc.design.model.StringModel
import ru.vk.vkdoc.design.model.TextFieldState
import ru.vk.vkdoc.ui.auth.AuthViewModel
import ru.vk.vkdoc.ui.auth.snils.model.SnilsScreenState
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModel
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModelDelegate
import ru.vk.vkdoc.utils.FormatUtils

class SnilsViewModel(val authStore: AuthStore) :
    AuthViewModel(authStore), StateAwareViewModel<SnilsScreenState> {

    /**
     * Holds the one SnilsScreenState, starting from its defaults; screenState and updateState only
     * forward to it.
     */
    private val delegate = StateAwareViewModelDelegate(SnilsScreenState())

    override val screenState: StateFlow<SnilsScreenState>
        get() = delegate.screenState

    override fun updateState(updateAction: SnilsScreenState.() -> SnilsScreenState) {
        delegate.updateState(updateAction)
    }

    fun handleArguments(args: SnilsComposeFragmentArgs) {
        updateState { copy(title = StringModel(args.screenName)) }
    }

    fun onSnilsValueChanged(newValue: String) {
        clearErrors()
        // Both the previous field value and the new input go to FormatUtils, and its result, not
        // newValue, becomes the field text.
        val validatedValue =
            FormatUtils.getSnilsValidatedValue(screenState.value.snilsFieldState.value, newValue)

        // Next is enabled only at exactly 11 characters, the number of # slots in the mask
        // "###-###-### ##"; 10 or 12 characters keep it disabled.
        updateState {
            copy(
                snilsFieldState = snilsFieldState.copy(
                    validatedValue
                ),
                nextButtonEnabled = validatedValue.length == 11
            )
        }
    }

    fun onNextClicked() {
        snilsVerify()
    }

    /**
     * Marks the field as errored and shows errorMessage in the container, leaving the field value
     * untouched.
     */
    fun showError(errorMessage: String) {
        updateState {
            copy(
                snilsFieldState = snilsFieldState.copy(
                    isError = true
                ),
                showErrorContainer = true,
                errorContainerText = errorMessage
            )
        }
    }

    /**
     * Hides the container but keeps errorContainerText, which the next showError overwrites.
     */
    fun clearError() {
        updateState {
            copy(
                snilsFieldState = snilsFieldState.copy(isError = false),
                showErrorContainer = false
            )
        }
    }

    private fun snilsVerify() {
        // The field value is read when the coroutine runs, and the store's message is dismissed
        // before verifyInvite is called.
        viewModelScope.launch {
            authStore.dismissMessage()
            authStore.verifyInvite(screenState.value.snilsFieldState.value)
        }
    }

    /**
     * Maps the coordinator's current screen to a navigation action; any screen not listed returns
     * null.
     */
    override fun getDirectionForState(state: AuthState): NavDirections? {

        val currentScreen = state.coordinatorState.currentScreen
        return when {
            currentScreen == AuthScreen.REGISTER_INIT -> {
                // Hands the SNILS currently in the field to the phone step.
                SnilsComposeFragmentDirections.actionSnilsFragmentToPhoneFragment(
                    screenState.value.snilsFieldState.value
                )
            }

            currentScreen == AuthScreen.LOGIN_INIT -> {
                SnilsComposeFragmentDirections.actionGlobalLoginFragment()
            }

            currentScreen == AuthScreen.PASSWORD -> {
                SnilsComposeFragmentDirections.actionSnilsFragmentToPasswordCreation(
                    state.coordinatorState.currentScreenData.toString()
                )
            }

            currentScreen == AuthScreen.PHONE_CHANGE -> {
                SnilsComposeFragmentDirections.actionLoginFragmentToChangePhoneFragment()
            }

            currentScreen == AuthScreen.BLOCKED_ERROR -> {
                SnilsComposeFragmentDirections.actionSnilsFragmentToAuthBlockedError()
            }

            else -> {
                null
            }
        }
    }
}
