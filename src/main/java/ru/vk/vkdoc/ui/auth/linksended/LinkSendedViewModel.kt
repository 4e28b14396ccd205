/*
 * Holds state for the link-sent auth step. handleArgs picks the description text from the
 * navigation status. linkSended forwards confirmation to the shared auth store. getRouteForState
 * turns store state into navigation.
 */
package ru.vk.vkdoc.ui.auth.linksended

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.vk.doc.redux.authorization.AuthScreen
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.authorization.AuthStatus
import ru.vk.doc.redux.authorization.AuthStore
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.auth.AuthViewModel
import ru.vk.vkdoc.ui.auth.linksended.model.LinkSendedScreenState
import ru.vk.vkdoc.ui.base.Routable
import ru.vk.vkdoc.ui.base.Route

class LinkSendedViewModel(val authStore: AuthStore) : AuthViewModel(authStore) {

    /**
     * Holds no description until handleArgs runs. The screen reads it through the read-only
     * screenState.
     */
    private val _screenState= MutableStateFlow(LinkSendedScreenState())

    val screenState: StateFlow<LinkSendedScreenState> = _screenState.asStateFlow()

    fun linkSended() {
        authStore.phoneChangeConfirm()
    }

    /**
     * Gives a route only when the coordinator reaches LOGIN_INIT. Every other screen returns null.
     */
    override fun getRouteForState(state: AuthState): Routable? = when (state.coordinatorState.currentScreen) {
        AuthScreen.LOGIN_INIT -> Route(R.id.loginFragment, true)
        else -> null
    }

    /**
     * Only an exact match with AuthStatus.CHANGE_PHONE.value selects the phone-change hint. Any
     * other status, including an unknown one, gets the registration hint.
     */
    fun handleArgs(args: LinkSendedComposeFragmentArgs) {
        _screenState.tryEmit(_screenState.value.copy(
            descriptionTextRes = if (args.status == AuthStatus.CHANGE_PHONE.value) {
                R.string.hint_link_phone_change_sended
            } else {
                R.string.hint_link_register_sended
            }
        ))
    }
}
