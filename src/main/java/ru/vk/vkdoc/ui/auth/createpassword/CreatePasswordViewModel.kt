/*
 * Backs a password-creation screen by keeping a CreatePasswordScreenState in a StateFlow and
 * rebuilding it from two sources: field edits from the UI, and every AuthState the AuthStore
 * publishes. Text changes are first written into the screen state and then forwarded to the store
 * for rule validation and match checking. The store's answer comes back through handleAuthState,
 * which sets the rule list, the rule error flag and whether the button is enabled. Pressing next
 * asks the store to register or change the password, and the overridden navigation hooks map the
 * resulting auth screen to a direction or route.
 */
package ru.vk.vkdoc.ui.auth.createpassword

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.vk.doc.network.AppEnvsConfigurator
import ru.vk.doc.redux.authorization.AuthScreen
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.authorization.AuthStatus
import ru.vk.doc.redux.authorization.AuthStore
import ru.vk.doc.utils.textformatter.MaskTextFormatter
import ru.vk.doc.utils.validation.PasswordValidationRule
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.auth.AuthViewModel
import ru.vk.vkdoc.ui.auth.createpassword.model.CreatePasswordScreenState
import ru.vk.vkdoc.ui.auth.createpassword.model.toRuleItem
import ru.vk.vkdoc.ui.base.Route
import ru.vk.vkdoc.ui.base.Routable

class CreatePasswordViewModel(val authStore: AuthStore) : AuthViewModel(authStore) {

    /**
     * Only this class writes the state; the UI reads screenState, a read-only view of the same
     * flow.
     */
    private val _screenState = MutableStateFlow(CreatePasswordScreenState())
    val screenState: StateFlow<CreatePasswordScreenState>
        get() = _screenState.asStateFlow()

    private val phoneTextFormatter = MaskTextFormatter("+0 000 000 00 00")

    init {
        // Collection runs until viewModelScope is cancelled, so every store update reaches
        // handleAuthState while the view model lives.
        authStore.observeState()
            .onEach {
                handleAuthState(it)
            }.launchIn(viewModelScope)
    }


    fun handleArguments(args: CreatePasswordComposeFragmentArgs) {

        val currentScreenState = _screenState.value.copy(
            titleRes = if (args.screenName == 0) {
                R.string.title_restore_password
            } else {
                args.screenName
            }

        )
        _screenState.tryEmit(currentScreenState)
        if (AppEnvsConfigurator.isSkipPhoneVerification() && args.screenName != R.string.title_password_recovery) {
            val state = currentScreenState.copy(
                isPrefillDescriptionVisible = true
            ).let { state ->
                args.phone?.let { state.copy(phoneNumber = phoneTextFormatter.evaluate(it)) } ?: state
            }
            _screenState.tryEmit(state)
        }

    }

    fun showErrorIfRepeatPasswordIsNotEmpty(error: String) {
        // Without a repeat value there is nothing to compare yet, so no error is shown while only
        // the first field has been typed.
        if (_screenState.value.repeatPasswordValue.isEmpty()) {
            return
        }
        // tryEmit on a MutableStateFlow never suspends and always succeeds, so it can be called
        // from these non-suspending functions.
        _screenState.tryEmit(
            _screenState.value.copy(
                passwordIsError = true,
                repeatPasswordIsError = true,
                errorContainerVisible = true,
                errorContainerText = error
            )
        )
    }

    fun hideError() {
        // Only the three visibility flags are cleared; the last errorMessage stays in the state.
        _screenState.tryEmit(
            _screenState.value.copy(
                passwordIsError = false,
                repeatPasswordIsError = false,
                errorContainerVisible = false
            )
        )
    }

    fun onPasswordValueChanged(newValue: String) {
        // The new value is stored before validation, so later copies of the state already hold it.
        _screenState.tryEmit(_screenState.value.copy(passwordValue = newValue))
        validatePassword(newValue)
        // re-check the match with the repeat field only once a password has been entered
        val isRepeatPasswordNotEmpty = newValue.isNotEmpty()
        if (isRepeatPasswordNotEmpty) {
            // The repeat value is read from the state, so a password edit is compared against
            // whatever the repeat field currently holds.
            val repeatPasswordValue = _screenState.value.repeatPasswordValue
            validateRepeatPassword(newValue, repeatPasswordValue)
        }
    }

    fun onRepeatPasswordValueChanged(newValue: String) {
        _screenState.tryEmit(_screenState.value.copy(repeatPasswordValue = newValue))
        // The password is read back from the state; for example, password "Abc1" and a newly typed
        // repeat "Abc" send the pair ("Abc1", "Abc") to the store.
        validateRepeatPassword(_screenState.value.passwordValue, newValue)
    }


    fun onBackClicked() {
        navigateBack()
    }

    fun onNextClicked() {
        createPassword()
    }

    //проверяем, что все правила валидации пройдены
    private fun List<PasswordValidationRule>.isContainsAllRules(): Boolean {
        // True only when the results hold at least one instance of each of the four rule types; an
        // empty list gives false.
        return any { it is PasswordValidationRule.CapitalCaseRule } &&
                any { it is PasswordValidationRule.LowerCaseRule } &&
                any { it is PasswordValidationRule.DigitOrSymbolRule } &&
                any { it is PasswordValidationRule.MinSymbolRule }
    }


    private fun validatePassword(password: String) {
        authStore.passwordValidate(password)
    }

    private fun validateRepeatPassword(password: String, repeatPassword: String) {
        // Any pending store message is dismissed before each new match check.
        authStore.dismissMessage()
        authStore.checkPasswordsMatch(password, repeatPassword)
    }

    private fun createPassword() {
        authStore.dismissMessage()
        viewModelScope.launch {
            // The status at click time picks the call: IDLE, REGISTRATION and CHANGE_PHONE
            // register, and every other status changes the password.
            when (authStore.state.status) {
                AuthStatus.IDLE, AuthStatus.REGISTRATION, AuthStatus.CHANGE_PHONE -> {
                    authStore.register()
                }

                else -> authStore.passwordChange()
            }
        }
    }

    private fun handleAuthState(authState: AuthState) {
        // The full rule list from AuthState becomes display items marked by the current validation
        // result.
        val ruleItemList = AuthState.passwordValidationRules.toRuleItem(authState.validationResult)
        val isAllRulesAreValid = authState.validationResult.isContainsAllRules()
        _screenState.tryEmit(
            _screenState.value.copy(
                doneButtonEnabled = isAllRulesAreValid && authState.isPasswordsEquals,
                passwordValidationRules = ruleItemList,
                showValidationRules = !isAllRulesAreValid
            )
        )
    }

    override fun getDirectionForState(state: AuthState): NavDirections? {
        // The cast expects currentScreen to be an AuthScreen.
        val scr = state.coordinatorState.currentScreen as AuthScreen
        val navDirections = when {
            scr == AuthScreen.PINCODE_CREATE -> {
                CreatePasswordComposeFragmentDirections.actionPasswordCreationToPinCreation()
            }

            scr == AuthScreen.VERIFY_PHONE -> {
                // Phone and snils from the state values are passed as text to the SMS confirmation
                // screen; any screen other than these two yields no direction.
                val phone = state.values?.phone.toString()
                CreatePasswordComposeFragmentDirections.actionPasswordCreationToSmsConfirm(
                    phone, state.values?.snils.toString()
                )
            }

            else -> null
        }

        return navDirections
    }

    override fun getRouteForState(state: AuthState): Routable? {

        // LOGIN_INIT routes to the login fragment with delay set; all other screens fall through
        // to the base class.
        if (state.coordinatorState.currentScreen == AuthScreen.LOGIN_INIT) {
            return Route(
                R.id.loginFragment, true
            )
        }

        return super.getRouteForState(state)
    }


}
