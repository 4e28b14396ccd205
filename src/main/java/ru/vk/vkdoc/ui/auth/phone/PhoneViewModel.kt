/*
 * Drives the phone-entry step of authorization. Typed input is reformatted into a PhoneScreenState
 * held by a delegate, and pressing send stores the masked number and calls authStore.registerInit.
 * The next screen is then picked from AuthState: VERIFY_PHONE goes to the SMS screen with the
 * saved phone and snils, and BLOCKED_ERROR goes to the blocked screen. handleArguments must run
 * first for snils to reach the SMS screen.
 */
package ru.vk.vkdoc.ui.auth.phone

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.vk.doc.redux.authorization.AuthScreen
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.authorization.AuthStore
import ru.vk.vkdoc.ui.auth.AuthViewModel
import ru.vk.vkdoc.ui.auth.phone.model.PhoneScreenState
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModel
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModelDelegate
import ru.vk.vkdoc.utils.FormatUtils

class PhoneViewModel(val authStore: AuthStore) : AuthViewModel(authStore),
    StateAwareViewModel<PhoneScreenState> {

    /**
     * Holds the state, starting from the all-default PhoneScreenState; screenState and updateState
     * only forward to it.
     */
    private val delegate = StateAwareViewModelDelegate(PhoneScreenState())

    // Сохраненные данные
    var snils: String? = null
    /**
     * Stays null until onSendCodeClick runs, so an earlier VERIFY_PHONE would navigate with a null
     * phone.
     */
    var phone: String? = null

    // Инициализация данных из аргументов
    fun handleArguments(args: PhoneComposeFragmentArgs) {
        snils = args.snils
    }

    // Обработка изменения телефона
    fun onPhoneValueChanged(newValue: String) {
        val currentValue = screenState.value.phoneValue
        // The previous value is passed along with the new one so FormatUtils can compare the two
        // edits.
        val formattedPhone = FormatUtils.getPhoneValidatedValue(currentValue, newValue)
        updateState {
            it.copy(
                phoneValue = formattedPhone,
                sendCodeButtonEnabled = formattedPhone.length == 10
            )
        }
    }

    // Обработка клика на кнопку отправки кода
    fun onSendCodeClick() {
        val formattedPhone = FormatUtils.formatRawValue(
            screenState.value.phoneValue,
            "+7 ### ### ## ##"
        )
        viewModelScope.launch {
            // This is set before registerInit so the SMS direction already carries the number.
            phone = formattedPhone
            authStore.registerInit(formattedPhone)
        }
    }

    // Методы для работы с ошибками
    fun showError(errorMessage: String) {
        updateState {
            it.copy(
                phoneIsError = true,
                showErrorContainer = true,
                errorContainerText = errorMessage
            )
        }
    }

    // Очистка ошибки
    fun clearError() {
        // errorContainerText is left as it is and only hidden, so the next showError overwrites
        // it.
        updateState {
            it.copy(
                phoneIsError = false,
                showErrorContainer = false
            )
        }
    }

    // Получение навигации на основе текущего состояния
    override fun getDirectionForState(state: AuthState): NavDirections? {
        // The cast throws ClassCastException if currentScreen is not an AuthScreen.
        return when (state.coordinatorState.currentScreen as AuthScreen) {
            AuthScreen.VERIFY_PHONE -> PhoneComposeFragmentDirections.actionPhoneFragmentToSmsFragment(
                phone,
                snils.orEmpty()
            )

            AuthScreen.BLOCKED_ERROR -> PhoneComposeFragmentDirections.actionPhoneFragmentToAuthBlockedError()
            else -> null
        }
    }

    override val screenState: StateFlow<PhoneScreenState>
        get() = delegate.screenState

    override fun updateState(updateAction: (PhoneScreenState) -> PhoneScreenState) =
        delegate.updateState(updateAction)
}
