/*
 * Turns authorization actions into network thunks. handle picks a thunk from one of the four
 * injected thunk objects based on the action, and for SMS steps also on state.status. Most thunks
 * are passed to next in place of the action; a few are dispatched while the original action still
 * goes on. Instance selection is consumed entirely: it navigates or starts an OAuth form and
 * forwards Unit instead. confirmSMS and sendSMSCode route SMS checks and resends by status,
 * falling back to registration.
 */
package ru.vk.doc.redux.authorization.middlewares

import kotlin.Unit
import ru.vk.doc.data.auth.AuthType
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.redux.authorization.AuthAction
import ru.vk.doc.redux.authorization.AuthScreen
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.authorization.AuthStatus
import ru.vk.doc.redux.authorization.thunks.AuthNetworkThunk
import ru.vk.doc.redux.authorization.thunks.DeleteAccountNetworkThunk
import ru.vk.doc.redux.authorization.thunks.PasswordChangeNetworkThunk
import ru.vk.doc.redux.authorization.thunks.RegisterNetworkThunk
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.services.InviteServiceInterface

class AuthServiceMiddleware(
    private val inviteService: InviteServiceInterface,
    private val authNetworkThunk: AuthNetworkThunk,
    private val deleteAccountNetworkThunk: DeleteAccountNetworkThunk,
    private val registerNetworkThunk: RegisterNetworkThunk,
    private val passwordChangeNetworkThunk: PasswordChangeNetworkThunk
) : SyncMiddleware<AuthState> {
    override fun handle(
        action: Any,
        state: AuthState,
        dispatch: (Any) -> Unit,
        next: (Any, AuthState, (Any) -> Unit) -> UIAction
    ): UIAction {

        // Replaced by a thunk or by Unit in most branches. Branches that only dispatch leave the
        // original action to be forwarded.
        var middlewareAction = action

        when (action) {
            is AuthAction.OnSelectAuthInstance -> {
                when {
                    // Checks run in order, and registration status wins over the instance type, so
                    // during registration any instance leads to VERIFY_INVITE.
                    state.status == AuthStatus.REGISTRATION -> {
                        dispatch(NavigationAction.PushScreen(AuthScreen.VERIFY_INVITE))
                    }

                    action.authInstance.authType == AuthType.default -> {
                        // Clears any stored invite code before opening the default login.
                        inviteService.inviteCode = null
                        dispatch(NavigationAction.PushScreen(AuthScreen.LOGIN_INIT))
                    }

                    action.authInstance.oauth2Source == null -> {
                        dispatch(
                            authNetworkThunk.oAuthFormInit(
                                action.authInstance.authType,
                                action.authInstance.id
                            )
                        )
                    }

                    else -> {
                        // Reached only when the previous branch saw a non-null oauth2Source, so
                        // the OAuth2 source is passed in place of authType.
                        dispatch(
                            authNetworkThunk.oAuthFormInit(
                                action.authInstance.oauth2Source!!,
                                action.authInstance.id
                            )
                        )
                    }
                }
                // Unit is forwarded instead of OnSelectAuthInstance, so later stages never see the
                // selection.
                middlewareAction = Unit
            }

            is AuthAction.ChangePhoneOAuth2 -> {
                // Uses the same source choice as instance selection, with an extra true argument
                // passed to oAuthFormInit.
                when {
                    action.authInstance.oauth2Source == null -> {
                        dispatch(
                            authNetworkThunk.oAuthFormInit(
                                action.authInstance.authType,
                                action.authInstance.id,
                                true
                            )
                        )
                    }

                    else -> {
                        dispatch(
                            authNetworkThunk.oAuthFormInit(
                                action.authInstance.oauth2Source!!,
                                action.authInstance.id,
                                true
                            )
                        )
                    }

                }
                middlewareAction = Unit
            }

            is AuthAction.SendSmsAgain -> {
                middlewareAction = sendSMSCode(state)
            }

            is AuthAction.RegisterInit -> {
                // OAuth registration uses the code from selectorOAuth2Code. Any other status uses
                // the stored SNILS, or an empty string when values is null. The thunk is
                // dispatched, and RegisterInit itself still goes to next.
                when (state.status) {
                    AuthStatus.OAUTH -> {
                        dispatch(
                            registerNetworkThunk.registerOAuth2Init(
                                state.selectorOAuth2Code(),
                                action.phone
                            )
                        )
                    }
                    else -> {
                        dispatch(
                            registerNetworkThunk.registerInit(
                                state.values?.snils ?: "",
                                action.phone
                            )
                        )
                    }
                }
            }

            is AuthAction.Register -> {
                middlewareAction = registerNetworkThunk.register()
            }

            is AuthAction.VerifyInvite -> {
                middlewareAction = authNetworkThunk.verifyInviteAction(action.snils)
            }

            is AuthAction.LoginInit -> {
                middlewareAction = authNetworkThunk.loginInit(action.password, action.phone)
            }

            is AuthAction.Login -> {
                middlewareAction = authNetworkThunk.loginUser(action.smsCode)
            }

            is AuthAction.PasswordInitChange -> {
                middlewareAction = passwordChangeNetworkThunk.passwordInitChange(action.phone, action.snils)
            }

            is AuthAction.PasswordChange -> {
                middlewareAction = passwordChangeNetworkThunk.sendSMSPasswordRequest()
            }

            is AuthAction.PhoneChange -> {
                middlewareAction = authNetworkThunk.phoneChange(action.snils, action.password)
            }

            is AuthAction.RegisterValidateSMS -> {
                // confirmSMS raises the loading flag as a side effect, then returns the thunk
                // that becomes the forwarded action.
                middlewareAction = confirmSMS(state, action.smsCode, dispatch)
            }

            is AuthAction.OnDeleteAccountInit -> {
                middlewareAction = deleteAccountNetworkThunk.deleteAccountInit(action.phone, action.snils)
            }

            is AuthAction.DeleteAccount -> {
                middlewareAction = deleteAccountNetworkThunk.deleteAccountAction()
            }

            is AuthAction.VerifyOAuth2Code -> {
                // Dispatched, not assigned, so VerifyOAuth2Code also continues to next.
                dispatch(authNetworkThunk.verifyOAuth2Code(action.code))
            }

            is AuthAction.Logout -> {
                middlewareAction = authNetworkThunk.logout()
            }

            else -> {
                // Do nothing
            }
        }

        return next(middlewareAction, state, dispatch)
    }

    /**
     * Chooses the SMS check by state.status. OAUTH finishes OAuth2 registration with the selector
     * code, RESTORE_PASSWORD completes the password change, DELETE_ACCOUNT checks the deletion
     * code, and any other status checks the registration code.
     */
    private fun confirmSMS(
        state: AuthState,
        smsCode: String,
        dispatch: (Any) -> Unit
    ): ((Any) -> Unit, AuthState) -> Unit {
        // Loading true is dispatched here while handle is still running; the chosen thunk
        // dispatches false once its request has returned.
        dispatch(AuthAction.SetSMSLoadingState(true))
        return when (state.status) {
            AuthStatus.OAUTH -> {
                registerNetworkThunk.registerOAuth2Finish(
                    state.selectorOAuth2Code(),
                    smsCode
                )
            }
            AuthStatus.RESTORE_PASSWORD -> {
                passwordChangeNetworkThunk.changePasswordComplete(smsCode)
            }
            AuthStatus.DELETE_ACCOUNT -> {
                deleteAccountNetworkThunk.checkSMSValid(smsCode)
            }
            else -> {
                registerNetworkThunk.checkSMSValid(smsCode)
            }
        }
    }

    /**
     * Builds the resend thunk from stored values, with true as the last argument of each call.
     * Missing values become empty strings, so status DELETE_ACCOUNT with null values calls
     * deleteAccountInit("", "", true).
     */
    private fun sendSMSCode(state: AuthState): ((Any) -> Unit, AuthState) -> Unit {
        return when (state.status) {
            AuthStatus.OAUTH -> {
                registerNetworkThunk.registerOAuth2Init(
                    state.oAuthCode,
                    state.values?.phone ?: "",
                    true
                )
            }
            AuthStatus.RESTORE_PASSWORD -> {
                passwordChangeNetworkThunk.sendSMSPasswordRequest(true)
            }
            AuthStatus.DELETE_ACCOUNT -> {
                deleteAccountNetworkThunk.deleteAccountInit(
                    state.values?.phone ?: "",
                    state.values?.snils ?: "",
                    true,
                )
            }
            // COMPLETE re-runs login init with the stored password and phone. Any status other
            // than the four listed falls through to registration init.
            AuthStatus.COMPLETE -> {
                authNetworkThunk.loginInit(
                    state.values?.password ?: "",
                    state.values?.phone ?: "",
                    true
                )
            }
            else -> {
                registerNetworkThunk.registerInit(
                    state.values?.snils ?: "",
                    state.values?.phone ?: "",
                    true
                )
            }
        }
    }
}
