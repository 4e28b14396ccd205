/*
 * Mirrors the auth store's state into two LiveData streams for the intro screen and turns user
 * actions into store calls. Collection starts in init on viewModelScope, so both streams keep
 * updating until the view model is cleared. Navigation is picked by getDirectionForState from the
 * coordinator's current screen: five screens map to intro actions, and any other screen yields no
 * direction. The id-based startOAUTH2Flow depends on the last display item collected.
 */
package ru.vk.vkdoc.ui.auth.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.launch
import ru.vk.doc.data.auth.AuthInstance
import ru.vk.doc.redux.authorization.AuthInstanceDisplayItem
import ru.vk.doc.redux.authorization.AuthScreen
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.authorization.AuthStatus
import ru.vk.doc.redux.authorization.AuthStore
import ru.vk.vkdoc.ui.auth.AuthViewModel

class IntroViewModel(
    val authStore: AuthStore
) : AuthViewModel(authStore) {

    private val authInstanceMutable: MutableLiveData<AuthInstanceDisplayItem> = MutableLiveData()
    val authInstance: LiveData<AuthInstanceDisplayItem> = authInstanceMutable

    private val oAuthLinkMutable: MutableLiveData<String> = MutableLiveData()
    val oAuthLink: LiveData<String> = oAuthLinkMutable

    init {
        viewModelScope.launch {
            // Each emitted state overwrites both values. Setting value is only allowed on the main
            // thread, which viewModelScope's default dispatcher provides.
            authStore.observeState().collect { state ->
                authInstanceMutable.value = state.authInstanceDisplayModel
                oAuthLinkMutable.value = state.oAuthUrl
            }
        }
    }

    fun goNext(authInstance: AuthInstance) {
        // This is the same store call that startOAUTH2Flow(instance) makes directly, but here it
        // runs inside a coroutine on viewModelScope.
        viewModelScope.launch {
            authStore.onSelectAuthInstance(authInstance)
        }
    }

    fun showOauthTypeSelector() {
        navigate(IntroFragmentDirections.actionIntroFragmentToOauthTypeSelectorFragment())
    }

    override fun getDirectionForState(state: AuthState): NavDirections? {
        val screenState = state.coordinatorState.currentScreen
        return when {
            screenState == AuthScreen.VERIFY_INVITE -> IntroFragmentDirections.actionIntroFragmentToRegistrationFragment()
            screenState == AuthScreen.REGISTER_OAUTH2_INIT -> IntroFragmentDirections.actionIntroFragmentToPhoneFragment()
            screenState == AuthScreen.PINCODE_CREATE -> IntroFragmentDirections.actionIntroFragmentToPinCreation()
            screenState == AuthScreen.LOGIN_INIT -> IntroFragmentDirections.actionIntroFragmentToLoginFragment()
            screenState == AuthScreen.PHONE_CHANGE -> IntroFragmentDirections.actionIntroFragmentToPhoneChangeFragment()
            else -> null
        }
    }

    fun startOAUTH2Flow(instance: AuthInstance) {
        authStore.onSelectAuthInstance(instance)
    }

    fun startOAUTH2Flow(instanceId: String) {
        // Only the additionalInstances of the latest display item are searched. If no item has
        // arrived yet or no id matches, nothing is selected.
        authInstanceMutable.value?.additionalInstances?.firstOrNull { it.id == instanceId }
            ?.let { instance ->
                authStore.onSelectAuthInstance(instance)
            }
    }

    fun changePhone() {
        authStore.showPhoneChange(AuthStatus.CHANGE_PHONE)
    }
}
