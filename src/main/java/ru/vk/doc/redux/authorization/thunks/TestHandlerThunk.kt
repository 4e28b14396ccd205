/*
 * Runs UI-test shortcuts picked by platform launch arguments and then dispatches one navigation
 * action. processUITestRunning returns a thunk that ignores the state and launches
 * handleUITestRunning on networkScope. The handler walks every launch argument. It may log in
 * through authService and store the token, or set an invite code through inviteService. It then
 * dispatches the last chosen action, or EmptyAction.Dumb if no argument matched.
 */
package ru.vk.doc.redux.authorization.thunks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import ru.vk.doc.Platform
import ru.vk.doc.data.auth.AuthResponse
import ru.vk.doc.data.auth.Credentials
import ru.vk.doc.data.auth.LoginInitRequest
import ru.vk.doc.data.auth.LoginRequest
import ru.vk.doc.data.auth.PhoneVerification
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.redux.app.AppScreen
import ru.vk.doc.redux.app.AppState
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.thunk.EmptyAction
import ru.vk.doc.services.AuthServiceInterface
import ru.vk.doc.services.InviteServiceInterface
import ru.vk.doc.utils.LaunchArguments
import ru.vk.doc.utils.UUIDRandom

/**
 * The default scope uses a SupervisorJob, so one failing launched handler does not cancel other
 * jobs in the same scope.
 */
class TestHandlerThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val authService: AuthServiceInterface,
    private val inviteService: InviteServiceInterface
) {

    /**
     * The returned lambda only launches the work and returns at once, before any auth request
     * finishes; the caller supplies dispatch and state, and state is unused.
     */
    fun processUITestRunning(): (dispatch: (Any) -> Unit, state: AppState) -> Unit = { dispatch, _ ->
        networkScope.launch {
            handleUITestRunning(dispatch)
        }
    }

    private suspend fun handleUITestRunning(dispatch: (Any) -> Unit) {
        // Every launch argument is handled; the last matching one decides the navigation action
        var action: UIAction? = null
        for (argument in Platform.launchArguments) {
            when (argument) {
                LaunchArguments.PASS_LOGIN.value -> {
                    // make login request
                    val loginInitId = UUIDRandom()
                    val loginInitRequest = LoginInitRequest(loginInitId, "70000000000", null)
                    // The loginInit result is read with get() and thrown away; the login request
                    // below is built only after this line returns.
                    authService.loginInit(loginInitRequest).get()

                    // login with 000000 code
                    val phoneVerification = PhoneVerification("000000", "70000000000")
                    val credentialsId = UUIDRandom()
                    val credentials = Credentials(credentialsId, phoneVerification)
                    val loginRequest = LoginRequest(credentials, null, null)
                    val response: AuthResponse = authService.login(loginRequest).get()
                    val accessToken = response.access_token
                    // The token is stored before the stack is replaced with Home.
                    authService.storeToken(accessToken)
                    action = NavigationAction.SetStack(listOf(AppScreen.Home))
                }

                LaunchArguments.MOCK_INVITE_CODE.value -> {
                    inviteService.inviteCode = "some_mock_invite_code"
                    action = NavigationAction.SetStack(listOf(AppScreen.Authorization))
                }
            }
        }
        // Exactly one action is dispatched per run; if both PASS_LOGIN and MOCK_INVITE_CODE are
        // present, the one later in the argument list sets the stack.
        dispatch(action ?: EmptyAction.Dumb)
    }
}
