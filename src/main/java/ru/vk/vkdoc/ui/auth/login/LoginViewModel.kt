/*
 * Turns authorization store state into a login screen state and one-off UI actions, and sends the
 * user's input and button presses back to the store. Each state from the store is merged into the
 * last screen state through handleNewAuthState. getDirectionForState maps the store's current
 * screen to a navigation target. Phone and password edits update the field values, clear errors
 * and recompute whether the next button is enabled. The login, phone-change, reset and OAuth
 * buttons all hand work to the store. Results such as an OAuth URL or a toast come back later as a
 * new store state.
 */
package ru.vk.vkdoc.ui.auth.login

import android.graphics.Color
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.vk.doc.data.auth.AuthInstance
import ru.vk.doc.redux.authorization.AuthScreen
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.authorization.AuthStatus
import ru.vk.doc.redux.authorization.AuthStore
import ru.vk.vkdoc.ui.auth.AuthViewModel
import ru.vk.vkdoc.ui.auth.login.model.LoginMethod
import ru.vk.vkdoc.ui.auth.login.model.LoginScreenAction
import ru.vk.vkdoc.ui.auth.login.model.LoginScreenState
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModel
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModelDelegate
import ru.vk.vkdoc.utils.FormatUtils

/**
 * Screen state lives in a delegate seeded with a default LoginScreenState, while toasts and OAuth
 * openings go out as actions through loginScreenAction.
 */
class LoginViewModel(val authStore: AuthStore) :
    AuthViewModel(authStore),
    StateAwareViewModel<LoginScreenState> {

    // <editor-fold desc="StateHolder">
    private val delegate = StateAwareViewModelDelegate(LoginScreenState())
    override val screenState: StateFlow<LoginScreenState>
        get() = delegate.screenState

    override fun updateState(updateAction: LoginScreenState.() -> LoginScreenState) {
        delegate.updateState(updateAction)
    }
    // </editor-fold>

    private val _loginScreenAction = MutableSharedFlow<LoginScreenAction>(extraBufferCapacity = 5)
    val loginScreenAction: SharedFlow<LoginScreenAction>
        get() = _loginScreenAction.asSharedFlow()

    init {
        // The subscription lives as long as viewModelScope, so every store state, including the
        // first, rebuilds the screen state.
        store.observeState()
            .onEach {
                toastMessageMutable.value = it.lastToastErrorMessage
                errorMessageMutable.value = it.attentionMessage
                handleNewAuthState(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * A null result means the current screen keeps no navigation target. For example, PHONE_CHANGE
     * with status CHANGE_PHONE goes to the change-phone fragment, and PHONE_CHANGE with any other
     * status goes to the register fragment.
     */
    override fun getDirectionForState(state: AuthState): NavDirections? {
        val currentScreen = state.coordinatorState.currentScreen
        when {
            currentScreen == AuthScreen.VERIFY_PHONE ->
                return LoginComposeFragmentDirections.actionLoginFragmentToSmsFragment("")

            currentScreen == AuthScreen.PINCODE_CREATE ->
                return LoginComposeFragmentDirections.actionLoginFragmentToPinCreation()

            currentScreen == AuthScreen.PHONE_CHANGE -> {
                return if (state.status == AuthStatus.CHANGE_PHONE) {
                    LoginComposeFragmentDirections.actionLoginFragmentToChangePhoneFragment()
                } else {
                    LoginComposeFragmentDirections.actionLoginFragmentToRegisterFragment()
                }
            }

            currentScreen == AuthScreen.BLOCKED_ERROR ->
                return LoginComposeFragmentDirections.actionLoginFragmentToAuthBlockedError()

            currentScreen == AuthScreen.PASSWORD_CHANGE_INIT -> return LoginComposeFragmentDirections.actionLoginFragmentToChangePasswordFragment()

            else -> return null
        }
    }

    /**
     * По нажатию подтверждения логина/пароля, форматируем номер телефона
     * и передаем его вместе с паролем в [AuthStore]
     */
    fun onNextButtonClick() {
        // Reads one snapshot of the current state, so phone and password come from the same
        // moment.
        screenState.value.run {
            val phoneValue = phoneFieldState.value
            val password = passwordFieldState.value
            // The mask has ten # placeholders, the same as PHONE_SYMBOLS_COUNT, which
            // nextButtonEnabled requires of the raw phone value.
            val formattedPhone = FormatUtils.formatRawValue(phoneValue, "+7 ### ### ## ##")
            // loginInit is launched in viewModelScope, so the click returns at once and the
            // outcome arrives as a new store state.
            viewModelScope.launch { authStore.loginInit(formattedPhone, password) }
        }
    }

    /**
     * По нажатию кнопки предлагаем пользователю ввести новый номер
     * Для этого переводить пользователя на окно [AuthStatus.CHANGE_PHONE]
     */
    fun onPhoneChangedClick() {
        viewModelScope.launch {
            authStore.showPhoneChange(AuthStatus.CHANGE_PHONE)
        }
    }

    /**
     * При нажатии на кнопку восстановления пароля
     * переходим к восстановлению пароля через [AuthStore]
     */
    fun onResetPasswordClick() {
        viewModelScope.launch { authStore.showPasswordRestore() }
    }

    /**
     * По нажатию на кнопку входа через ЕСИА
     * запускаем [startAuthByLoginMethod]
     */
    fun onEsiaLoginClick() = startAuthByLoginMethod()

    /**
     * По нажатию на кнопку с подписью "Войти через ..."
     * запускаем [startAuthByLoginMethod]
     */
    fun onNonEsiaLoginClick() = startAuthByLoginMethod()

    /**
     * логика действия по нажатию на кнопки входа вынесена в отдельный метод тк
     * её вызывают обе кнопки; действие зависит от текущего [LoginMethod]
     */
    private fun startAuthByLoginMethod() = screenState.value.loginMethod.let { loginMethod ->
        when (loginMethod) {
            is LoginMethod.CustomOAuth -> startOAUTH2Flow(loginMethod.authInstance)
            // Selector opens a separate fragment for choosing the auth type, and Default does
            // nothing on click.
            LoginMethod.Selector -> navigate(LoginComposeFragmentDirections.actionLoginFragmentToOauthTypeSelectorFragment())
            LoginMethod.Default -> Unit
        }
    }

    private fun startOAUTH2Flow(instance: AuthInstance) {
        // Only selects the instance in the store; any OAuth URL that follows reaches the screen as
        // oAuthUrl in a later state, which emits OpenOauth.
        authStore.onSelectAuthInstance(instance)
    }

    private fun handleNewAuthState(authState: AuthState) {
        val toastMessage = authState.lastToastErrorMessage
        val authUrl = authState.oAuthUrl
        val authInstanceDM = authState.authInstanceDisplayModel
        val esiaLogin = authInstanceDM.defaultItem
        val nonEsiaLogins = authInstanceDM.additionalInstances

        // Every later copy is layered on this snapshot, and the final updateState writes the
        // result, ignoring its own receiver.
        var newState = screenState.value

        // The toast is emitted each time a state carries a non-empty message, so two states with
        // the same message give two toasts.
        if (!toastMessage.isNullOrEmpty()) {
            _loginScreenAction.tryEmit(LoginScreenAction.ShowToast(toastMessage))
        }

        if (!authUrl.isNullOrEmpty()) {
            _loginScreenAction.tryEmit(LoginScreenAction.OpenOauth(authUrl))
        }

        // The stored color lacks the leading #, so it is prefixed before parsing; "1E88E5" becomes
        // "#1E88E5". A null color leaves esiaButtonColor null.
        newState = if (esiaLogin != null) {
            newState.copy(
                nextButtonVisible = true,
                nextButtonEnabledColorHex = esiaLogin.buttonColor?.let { Color.parseColor("#$it") },
                nextButtonText = esiaLogin.buttonText ?: ""
            )
        } else {
            newState.copy(nextButtonVisible = false)
        }

        // With no additional instances, the login method and non-ESIA flags keep whatever the
        // previous state held.
        newState = when {
            nonEsiaLogins.isNotEmpty() -> {
                when {
                    // Showing the whole additional list wins over checking the first instance.
                    authInstanceDM.isShowAdditionalAuthList -> {
                        newState.copy(
                            needToSetupLoginInstance = false,
                            showNonEsiaLoginButton = true
                        )
                    }

                    // If the first additional instance is itself ESIA, the button click goes to
                    // the selector and the ESIA button is laid out in a row.
                    nonEsiaLogins.first().isESIA -> {
                        newState.copy(
                            loginMethod = LoginMethod.Selector,
                            needToSetupLoginInstance = true,
                            showNonEsiaLoginButton = false,
                            showEsiaLoginButton = true,
                        )
                    }

                    else -> {
                        // With a non-ESIA first instance, its button text labels the button, or an
                        // empty string if it has none.
                        newState.copy(
                            loginMethod = LoginMethod.CustomOAuth(nonEsiaLogins.first()),
                            needToSetupLoginInstance = false,
                            showNonEsiaLoginButton = true,
                            nonEsiaLoginButtonText = nonEsiaLogins.firstOrNull()?.buttonText ?: "",
                        )
                    }
                }
            }

            else -> {
                newState
            }
        }

        val attentionMessage = authState.attentionMessage
        // Any non-empty attention message marks both fields as errors at once, since it does not
        // say which field is wrong.
        val isWrongLoginOrPassword = !attentionMessage.isNullOrEmpty()
        updateState {
            newState.copy(
                phoneFieldState = newState.phoneFieldState.copy(isError = isWrongLoginOrPassword),
                passwordFieldState = newState.passwordFieldState.copy(isError = isWrongLoginOrPassword),
                errorText = attentionMessage,
                showAlreadyRegisteredHint = authState.status == AuthStatus.ALREADY_REGISTERED
            )
        }
    }

    /**
     * Функция-валидатор кнопки "Продолжить":
     * Если и поле "Телефон", и поле "Пароль" введено верно
     * возвращаем true, иначе false
     */
    private fun nextButtonEnabled(
        phoneValue: String = screenState.value.phoneFieldState.value,
        passwordValue: String = screenState.value.passwordFieldState.value,
    ): Boolean {
        // Requires exactly ten raw phone characters, so "9161234567" passes and "916123456" fails,
        // and any non-empty password.
        return phoneValue.length == PHONE_SYMBOLS_COUNT && passwordValue.isNotEmpty()
    }

    /**
     * Функция для установки значения для поля ввода телефона,
     * прошедшего через [FormatUtils.getPhoneValidatedValue]
     */
    fun onPhoneValueChanged(newValue: String) {
        // Validation takes both the old and the new value, so the result can depend on what was
        // typed before.
        val text = FormatUtils.getPhoneValidatedValue(screenState.value.phoneFieldState.value, newValue)
        // Any edit clears both field errors and the login error. The enabled check takes the new
        // phone value and the current password by default.
        updateState {
            copy(
                phoneFieldState = phoneFieldState.copy(
                    value = text,
                    isError = false,
                ),
                passwordFieldState = passwordFieldState.copy(
                    isError = false
                ),
                errorText = null,
                nextButtonEnabled = nextButtonEnabled(phoneValue = text)
            )
        }
    }

    /**
     * Функция-колбеку для поля ввода пароля
     */
    fun onPasswordValueChanged(newValue: String) {
        // Mirrors onPhoneValueChanged but stores the password unvalidated, checking it against the
        // current phone value.
        updateState {
            copy(
                phoneFieldState = phoneFieldState.copy(
                    isError = false
                ),
                passwordFieldState = passwordFieldState.copy(
                    value = newValue,
                    isError = false
                ),
                errorText = null,
                nextButtonEnabled = nextButtonEnabled(passwordValue = newValue)
            )
        }
    }

    companion object {
        /**
         * Length of the raw phone value without the +7 prefix or spaces that the mask adds.
         */
        private const val PHONE_SYMBOLS_COUNT = 10
    }
}
