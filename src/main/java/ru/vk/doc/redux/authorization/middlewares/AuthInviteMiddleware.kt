/*
 * Passes every SetInviteCode action to the invite service, including null codes such as the one
 * dispatched when the login screen is chosen first, and always forwards the action unchanged to
 * next.
 */
package ru.vk.doc.redux.authorization.middlewares

import kotlin.Unit
import ru.vk.doc.redux.authorization.AuthAction
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.services.InviteServiceInterface

class AuthInviteMiddleware(
    private val inviteService: InviteServiceInterface,
) : SyncMiddleware<AuthState> {
    override fun handle(
        action: Any,
        state: AuthState,
        dispatch: (Any) -> Unit,
        next: (Any, AuthState, (Any) -> Unit) -> UIAction
    ): UIAction {
        when (action) {
            is AuthAction.SetInviteCode -> {
                // Runs before next, so the service already holds the code when later stages see
                // the action.
                inviteService.inviteCode = action.inviteCode
            }
        }

        return next(action, state, dispatch)
    }
}
