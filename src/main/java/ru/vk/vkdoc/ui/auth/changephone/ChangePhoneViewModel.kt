/*
 * Holds the state of a SNILS-and-password form used for both phone change and registration, which
 * one being chosen by the status argument. Each field edit updates the state and recomputes
 * whether Next is enabled. Next sends the formatted SNILS and the password to the auth store. When
 * the store's coordinator reports success, navigation moves on, carrying the status.
 */
package ru.vk.vkdoc.ui.auth.changephone

import androidx.navigation.NavDirections
import ru.vk.doc.redux.authorization.AuthScreen
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.authorization.AuthStatus
import ru.vk.doc.redux.authorization.AuthStore
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.auth.AuthViewModel
import ru.vk.vkdoc.ui.auth.changephone.model.ChangePhoneScreenState
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModel
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModelDelegate
import ru.vk.vkdoc.utils.FormatUtils

class ChangePhoneViewModel(
    val authStore: AuthStore,
) : AuthViewModel(authStore), StateAwareViewModel<ChangePhoneScreenState> by StateAwareViewModelDelegate(
    ChangePhoneScreenState()
) {

    /**
     * Stays null until handleArguments runs. While it is null, onNextClick does nothing and the
     * password is not required.
     */
    private var status: String? = null

    fun handleArguments(args: ChangePhoneComposeFragmentArgs) {
        status = args.status
        // A status equal to the CHANGE_PHONE value selects the phone-change title; any other
        // string selects the registration title.
        val isChangePhone = args.status == AuthStatus.CHANGE_PHONE.value
        val title = if (isChangePhone) R.string.title_phone_change else R.string.title_registration

        updateState { copy(
            title = title,
            showPasswordField = isChangePhone
        ) }
    }

    /**
     * One message fills the general, password and SNILS errors, so both fields show it together.
     */
    fun showError(errorMessage: String) {
        updateState { copy(
            showUserNotFoundError = true,
            userNotFoundText = errorMessage,
            passwordError = errorMessage,
            snilsError = errorMessage
        ) }
    }

    fun clearError() {
        updateState { copy(
            showUserNotFoundError = false,
            userNotFoundText = null,
            passwordError = null,
            snilsError = null
        ) }
    }

    fun onNextClick() {
        status?.let {
            changePhone(screenState.value.snilsValue, screenState.value.passwordValue, it)
        }
    }

    fun onBackClick() {
        navigateBack()
    }

    fun onSnilsValueChanged(newValue: String) {
        // The formatter receives the previous value as well as the new input, and only its result
        // is stored.
        val validatedSnils = FormatUtils.getSnilsValidatedValue(screenState.value.snilsValue, newValue)
        updateState { copy(snilsValue = validatedSnils) }
        updateNextButtonAvailability()
    }

    fun onPasswordValueChanged(newValue: String) {
        updateState { copy(passwordValue = newValue) }
        updateNextButtonAvailability()
    }

    private fun changePhone(snils: String, password: String, status: String) {
        // The SNILS is kept raw in state and is converted with formatRawSnils only when it is
        // sent.
        val formattedSnils = FormatUtils.formatRawSnils(snils)
        authStore.phoneChange(formattedSnils, password)
        this.status = status
    }

    private fun updateNextButtonAvailability() {
        // A raw SNILS holds 11 digits
        val isSnilsValid = screenState.value.snilsValue.length == 11
        val isPasswordValid = screenState.value.passwordValue.isNotEmpty()
        val isChangePhone = status == AuthStatus.CHANGE_PHONE.value

        // The password is only required when changing the phone
        val shouldEnable = isSnilsValid && (!isChangePhone || isPasswordValid)
        updateState { copy(nextButtonEnabled = shouldEnable) }
    }

    /**
     * Every screen other than phone-change success returns null, which leaves navigation where it
     * is.
     */
    override fun getDirectionForState(state: AuthState): NavDirections? = when (state.coordinatorState.currentScreen) {
        AuthScreen.PHONE_CHANGE_SUCCESS -> {
            // The status goes to the next screen as text, which is "null" if handleArguments never
            // ran.
            ChangePhoneComposeFragmentDirections.actionPhoneChangeToLinkSended(status.toString())
        }
        else -> null
    }
}
