/*
 * Drives the restore-password screen by keeping a RestorePasswordScreenState in a delegate-owned
 * StateFlow and updating it as the user types a SNILS and a phone number. The next button is
 * enabled only when both values are complete. Pressing next formats the raw values and passes them
 * to the AuthStore, while the error methods called by the fragment flag both fields together.
 * getDirectionForState maps the store's current auth screen to a navigation direction.
 */
package ru.vk.vkdoc.ui.auth.restorepassword

import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.StateFlow
import ru.vk.doc.redux.authorization.AuthScreen
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.authorization.AuthStore
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.model.StringModel
import ru.vk.vkdoc.design.model.TextFieldState
import ru.vk.vkdoc.ui.auth.AuthViewModel
import ru.vk.vkdoc.ui.auth.restorepassword.model.RestorePasswordScreenState
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModel
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModelDelegate
import ru.vk.vkdoc.utils.FormatUtils

class RestorePasswordViewModel(val authStore: AuthStore) :
    AuthViewModel(authStore), StateAwareViewModel<RestorePasswordScreenState> {

    /**
     * Starts from a default RestorePasswordScreenState, and this class changes it only through
     * updateState.
     */
    private val delegate = StateAwareViewModelDelegate(RestorePasswordScreenState())

    override val screenState: StateFlow<RestorePasswordScreenState>
        get() = delegate.screenState

    // Обновление состояния
    override fun updateState(updateAction: RestorePasswordScreenState.() -> RestorePasswordScreenState) {
        delegate.updateState(updateAction)
    }

    /**
     * Only the title is taken from the arguments, and the field values stay as they are.
     */
    fun handleArguments(args: RestorePasswordComposeFragmentArgs) {
        updateState {
            copy(
                title = StringModel(args.screenName)
            )
        }
    }

    fun onBackClicked() {
        navigateBack()
    }

    fun onNextClicked() {
        // The fields hold raw input, and FormatUtils converts both values into the form passed to
        // the store; no result is read here.
        val snilsRaw = screenState.value.snilsFieldState.value
        val phoneRaw = screenState.value.phoneFieldState.value
        restoreInit(
            phone = FormatUtils.formatRawPhone(phoneRaw),
            snils = FormatUtils.formatRawSnils(snilsRaw)
        )
    }

    fun onSnilsValueChanged(newValue: String) {
        // The old value is passed along with the new one, and the validated result is stored
        // instead of the raw input.
        val validatedValue = FormatUtils.getSnilsValidatedValue(
            previousValue = screenState.value.snilsFieldState.value,
            newValue = newValue
        )
        // The button state uses the new SNILS and the phone from the current state, because the
        // default argument reads screenState before this update takes effect.
        updateState {
            copy(
                snilsFieldState = snilsFieldState.copy(value = validatedValue),
                nextButtonEnabled = nextButtonEnabled(snilsValue = validatedValue)
            )
        }
    }

    fun onPhoneValueChanged(newValue: String) {
        val validatedValue = FormatUtils.getPhoneValidatedValue(
            previousValue = screenState.value.phoneFieldState.value,
            newValue = newValue
        )
        updateState {
            copy(
                phoneFieldState = phoneFieldState.copy(value = validatedValue),
                nextButtonEnabled = nextButtonEnabled(phoneValue = validatedValue)
            )
        }
    }

    fun restoreInit(
        phone: String,
        snils: String
    ) {
        authStore.passwordInitChange(
            phone = phone,
            snils = snils,
        )
    }

    /**
     * Both fields are marked because the message is not tied to either one, and the text is kept
     * in errorMessage.
     */
    fun showError(errorMessage: String) {
        updateState {
            copy(
                snilsFieldState = snilsFieldState.copy(isError = true),
                phoneFieldState = phoneFieldState.copy(isError = true),
                showErrorContainer = true,
                errorContainerText = errorMessage
            )
        }
    }

    /**
     * errorMessage is left unchanged, and only the three error flags go back to false.
     */
    fun clearError() {
        updateState {
            copy(
                snilsFieldState = snilsFieldState.copy(isError = false),
                phoneFieldState = phoneFieldState.copy(isError = false),
                showErrorContainer = false
            )
        }
    }

    /**
     * VERIFY_PHONE leads to SMS confirmation with the stored phone and SNILS, PASSWORD leads to
     * password creation with the restore title, and any other screen returns null.
     */
    override fun getDirectionForState(state: AuthState): NavDirections? {
        return when (state.coordinatorState.currentScreen) {
            AuthScreen.VERIFY_PHONE -> {
                RestorePasswordComposeFragmentDirections
                    .actionPasswordChangeToSmsConfirm(
                        "${state.values?.phone}",
                        "${state.values?.snils}"
                    )
            }
            AuthScreen.PASSWORD -> {
                RestorePasswordComposeFragmentDirections.actionPasswordChangeToPasswordCreation(
                    R.string.title_restore_password, state.values?.phone
                )
            }
            else -> {
                null
            }
        }
    }

    // Кнопка активна, когда номер телефона и СНИЛС введены полностью
    private fun nextButtonEnabled(
        snilsValue: String = screenState.value.snilsFieldState.value,
        phoneValue: String = screenState.value.phoneFieldState.value,
    ): Boolean {
        // Both lengths must match exactly, so a 10-character phone with a 10-character SNILS keeps
        // the button disabled, while an 11-character SNILS enables it.
        return phoneValue.length == 10
            && snilsValue.length == 11
    }
}
