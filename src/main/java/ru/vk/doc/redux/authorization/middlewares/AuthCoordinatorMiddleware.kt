/*
 * Maps authorization actions onto navigation-stack changes. handle checks each action against the
 * current AuthState. In most cases it swaps the action for a NavigationAction, which next receives
 * in its place, so later stages see only the navigation step. A few cases dispatch extra actions
 * and still forward the original. Actions it does not match pass through unchanged.
 */
package ru.vk.doc.redux.authorization.middlewares

import kotlin.Unit
import kotlin.collections.listOf
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.redux.authorization.AuthAction
import ru.vk.doc.redux.authorization.AuthScreen
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.authorization.AuthStatus
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction

class AuthCoordinatorMiddleware: SyncMiddleware<AuthState> {
    override fun handle(
        action: Any,
        state: AuthState,
        dispatch: (Any) -> Unit,
        next: (Any, AuthState, (Any) -> Unit) -> UIAction
    ): UIAction {

        // Starts as the incoming action. Branches that assign it decide what next receives;
        // branches that leave it alone forward the original.
        var middlewareAction = action

        when (action) {
            is AuthAction.SetFirstScreen -> {
                // Branch order matters, because a first launch wins over the stored status. For
                // example, isFirstLaunch=false, hasSubdomain=true and status REGISTRATION give
                // INTRO, since the status check comes before the subdomain check. All flags false
                // with any other status give LOGIN_INIT.
                val screen = when {
                    action.isFirstLaunch && action.hasSubdomain -> AuthScreen.OAUTH_ENTER
                    action.isFirstLaunch -> AuthScreen.INTRO
                    state.status == AuthStatus.REGISTRATION -> AuthScreen.INTRO
                    action.hasSubdomain -> AuthScreen.OAUTH_ENTER
                    else -> AuthScreen.LOGIN_INIT
                }
                // The chosen screen replaces the whole stack, and SetFirstScreen itself is still
                // forwarded to next.
                dispatch(NavigationAction.SetStack(listOf(screen)))
                if (screen == AuthScreen.LOGIN_INIT) {
                    // Only for the login screen: it selects the default instance's id, or null
                    // when getDefaultItem returns none, and then dispatches a null invite code.
                    dispatch(AuthAction.SetAuthInstanceId(state.authInstanceDisplayModel.defaultItem?.id))
                    dispatch(AuthAction.SetInviteCode(null))
                }
            }

            is AuthAction.ShowIntro -> {
                middlewareAction = NavigationAction.PushScreen(AuthScreen.INTRO)
            }

            is AuthAction.ShowBlockedError -> {
                // Dispatched rather than assigned, so ShowBlockedError still reaches next after
                // the push.
                dispatch(NavigationAction.PushScreen(AuthScreen.BLOCKED_ERROR))
            }

            is AuthAction.VerifyInvite -> {
                middlewareAction = NavigationAction.PushScreen(AuthScreen.REGISTER_INIT)
            }

            is AuthAction.ShowVerifyInvite -> {
                // Only switches the status to REGISTRATION, with no screen change here;
                // ShowVerifyInvite is forwarded as well.
                dispatch(AuthAction.UpdateAuthStatus(AuthStatus.REGISTRATION))
            }

            is AuthAction.PincodeConfirm -> {
                middlewareAction = NavigationAction.PushScreen(AuthScreen.BIOMETRICS)
            }

            is AuthAction.ShowUnepRegistration -> {
                middlewareAction = NavigationAction.PushScreen(AuthScreen.UNEP_CREATING)
            }

            is AuthAction.BackNavigation -> {
                middlewareAction = NavigationAction.PopScreen
            }

            is AuthAction.ShowLogin -> {
                middlewareAction = NavigationAction.PushScreen(AuthScreen.LOGIN_INIT)
            }

            is AuthAction.LoginInit -> {
                middlewareAction = NavigationAction.PushScreen(AuthScreen.VERIFY_PHONE)
            }

            is AuthAction.VerifyPhone -> {
                middlewareAction = NavigationAction.PushScreen(AuthScreen.PASSWORD)
            }

            is AuthAction.Login -> {
                middlewareAction = NavigationAction.PushScreen(AuthScreen.PINCODE_CREATE)
            }

            is AuthAction.ShowPasswordRestore -> {
                middlewareAction = NavigationAction.PushScreen(AuthScreen.PASSWORD_CHANGE_INIT)
            }

            is AuthAction.PasswordInitChange -> {
                middlewareAction = NavigationAction.PushScreen(AuthScreen.VERIFY_PHONE)
            }

            is AuthAction.PasswordChange -> {
                middlewareAction = NavigationAction.PushScreen(AuthScreen.PINCODE_CREATE)
            }

            is AuthAction.ShowPhoneChange -> {
                // Dispatched, so ShowPhoneChange itself also reaches next.
                dispatch(NavigationAction.PushScreen(AuthScreen.PHONE_CHANGE))
            }

            is AuthAction.PhoneChange ->
                middlewareAction = NavigationAction.PushScreen(AuthScreen.PHONE_CHANGE_SUCCESS)

            is AuthAction.PhoneChangeConfirm -> {
                // Confirming a phone change resets the stack to the login screen alone, dropping
                // all earlier screens.
                middlewareAction = NavigationAction.SetStack(listOf(AuthScreen.LOGIN_INIT))
            }

            is AuthAction.Logout -> {
                // Logout pushes INTRO on top of the existing stack instead of replacing it.
                middlewareAction = NavigationAction.PushScreen(AuthScreen.INTRO)
            }

            is AuthAction.ShowDeleteAccountInit -> {
                middlewareAction = NavigationAction.PushScreen(AuthScreen.DELETE_ACCOUNT_INIT)
            }

            is AuthAction.ShowDeleteAccountProcess -> {
                middlewareAction = NavigationAction.PushScreen(AuthScreen.DELETE_ACCOUNT)
            }
        }

        // Downstream handlers receive middlewareAction, so an action replaced above never reaches
        // them in its original form.
        return next(middlewareAction, state, dispatch)
    }
}
