/*
 * Turns error actions into app-level error state by dispatching follow-up actions, then always
 * passes the original action down the middleware chain. Each recognised ErrorAction subtype maps
 * to an AppAction. Most become SetAppError carrying a ServiceAppError or an InternalAppError,
 * while Unauthorized becomes Logout. The follow-up dispatch is called before next, so it is issued
 * before the error action reaches later middlewares.
 */
package ru.vk.doc.redux.common.middlewares.error

import ru.vk.doc.redux.app.AppAction
import ru.vk.doc.redux.app.InternalAppError
import ru.vk.doc.redux.app.ServiceAppError
import ru.vk.doc.redux.common.StoreState
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.ErrorAction

class AppStoreErrorHandlerMiddleware<S : StoreState> : SyncMiddleware<S> {

    override fun handle(
        action: Any,
        state: S,
        dispatch: (Any) -> Unit,
        next: (Any, S, (Any) -> Unit) -> UIAction
    ): UIAction {
        // Used as a statement with no else branch, so any action that is not one of these
        // ErrorAction types passes through with no extra dispatch.
        when (action) {
            is ErrorAction.OnPremiseConnectionError -> {
                dispatch(
                    AppAction.SetAppError(
                        ServiceAppError(
                            title = "Сервис недоступен",
                            description = "Возможно, для доступа вам необходимо подключиться к " +
                                    "корпоративной сети или использовать VPN.\n\n" +
                                    "Вы можете обратиться к администратору сервиса в вашей компании"
                        )
                    )
                )
            }
            is ErrorAction.BlockingError -> {
                // Copies the title and description carried by the action itself, unlike the other
                // branches, which use fixed texts.
                dispatch(
                    AppAction.SetAppError(
                        ServiceAppError(
                            title = action.title,
                            description = action.description
                        )
                    )
                )
            }
            is ErrorAction.ServiceUnavailable -> {
                dispatch(
                    AppAction.SetAppError(
                        ServiceAppError(
                            title = "Сервис временно недоступен",
                            description =
                                "На\u00A0текущий момент сервис временно недоступен. Мы\u00A0уже работаем над" +
                                "\u00A0исправлением и в\u00A0ближайшее время восстановим работоспособность"
                        )
                    )
                )
            }
            is ErrorAction.InternalServerError -> {
                // The code line is built only from a non-empty trace id. A traceId of "a1b2" gives
                // "Код ошибки: a1b2", while an empty one leaves code null.
                dispatch(
                    AppAction.SetAppError(
                        InternalAppError(
                            title = "Произошла ошибка",
                            description = "Выполнение данной операции на\u00A0текущий момент" +
                                    " недоступно.",
                            traceId = action.error.traceId
                                .takeIf(String::isNotEmpty)?.let {
                                    "Код ошибки: $it"
                                },
                            supportText = "Ошибка повторяется? Напишите нам и\u00A0сообщите код ошибки"
                        )
                    )
                )
            }
            is ErrorAction.Unauthorized -> {
                dispatch(AppAction.Logout)
            }
        }

        // Reached for every action, handled or not, and the result of the rest of the chain is
        // returned as this middleware's result.
        return next(action, state, dispatch)
    }

}
