/*
 * Passes every action on unchanged and adds only service side effects for the main flow's appear
 * and disappear events. These run before next, so they take effect before later middlewares see
 * the action.
 */
package ru.vk.doc.redux.main.middlewares

import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.main.MainAction
import ru.vk.doc.redux.main.MainState
import ru.vk.doc.services.AuthServiceInterface
import ru.vk.doc.services.UserInfoInterface

/**
 * Both services come in through the constructor, so each instance stays bound to the services it
 * was built with.
 */
class MainUserServiceMiddleware(
    private val userService: UserInfoInterface,
    private val authService: AuthServiceInterface
) : SyncMiddleware<MainState> {
    /**
     * Middleware для связи логики на главной с сервисами
     *
     * OnAppear - clearExpireTime и отметка входа в главный флоу
     * OnDisappear - отметка выхода из главного флоу
     */
    override fun handle(
        action: Any,
        state: MainState,
        dispatch: (Any) -> Unit,
        next: (Any, MainState, (Any) -> Unit) -> UIAction
    ): UIAction {
        when (action) {
            is MainAction.OnAppear -> {
                authService.clearExpireTime()
                userService.isMainFlowEntered = true
            }

            is MainAction.OnDisappear -> {
                userService.isMainFlowEntered = false
            }

            else -> {
            }
        }
        return next(action, state, dispatch)
    }
}
