/*
 * Handles error actions by writing app-level error state straight onto the injected AppStore
 * instead of dispatching actions, then always hands the original action to the next middleware.
 * Recognised ErrorAction subtypes become a ServiceAppError or an InternalAppError passed to
 * setAppError. Unauthorized instead dispatches a toast and logs out. The store is resolved once
 * per instance at construction, so AppStoreComponent must be able to supply it before this
 * middleware is created.
 */
package ru.vk.doc.redux.common.middlewares.error

import ru.vk.doc.redux.app.AppStore
import ru.vk.doc.redux.app.InternalAppError
import ru.vk.doc.redux.app.ServiceAppError
import ru.vk.doc.redux.common.StoreState
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.koin.AppStoreComponent

/**
 * Миддлварь для обработки ошибок.
 *
 * @property appStore Хранилище состояния приложения [AppStore].
 */
class ErrorHandlerMiddleware<S : StoreState> : SyncMiddleware<S> {

    /**
     * Resolved when the instance is built, and every branch below calls it directly rather than
     * going through dispatch.
     */
    private val appStore: AppStore = AppStoreComponent.inject()

    override fun handle(
        action: Any,
        state: S,
        dispatch: (Any) -> Unit,
        next: (Any, S, (Any) -> Unit) -> UIAction
    ): UIAction {
        // Actions outside these five types fall through with no side effect.
        when (action) {
            is ErrorAction.OnPremiseConnectionError -> {
                appStore.setAppError(
                    ServiceAppError(
                        title = "Сервис недоступен",
                        description = "Возможно, для доступа вам необходимо подключиться к " +
                                "корпоративной сети или использовать VPN.\n\n" +
                                "Вы можете обратиться к администратору сервиса в вашей компании"
                    )
                )
            }
            is ErrorAction.BlockingError -> {
                appStore.setAppError(
                    ServiceAppError(
                        title = action.title,
                        description = action.description
                    )
                )
            }
            is ErrorAction.ServiceUnavailable -> {
                appStore.setAppError(
                    ServiceAppError(
                        title = "Сервис временно недоступен",
                        description =
                            "На\u00A0текущий момент сервис временно недоступен. Мы\u00A0уже работаем над" +
                            "\u00A0исправлением и в\u00A0ближайшее время восстановим работоспособность"
                    )
                )
            }
            is ErrorAction.InternalServerError -> {
                // code is null when traceId is empty, and otherwise is the id prefixed with the
                // label, so "x9" becomes "Код ошибки: x9".
                appStore.setAppError(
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
            }
            is ErrorAction.Unauthorized -> {
                // The toast, carrying the error's message text, is dispatched before logout runs.
                dispatch(ErrorAction.ToastError(action.error.message))
                appStore.logout()
            }
        }

        // Every action, including the error ones handled above, continues down the chain.
        return next(action, state, dispatch)
    }

}
