/*
 * Intercepts FeedbackAction.RequestFeedback in the synchronous middleware chain and, at most once
 * per app version, sends an analytics action, asks the registered AppFeedbackProvider to show a
 * review prompt, and then stores the current version in user preferences. Every action,
 * RequestFeedback included, is still passed on through next, so the rest of the chain sees it as
 * well.
 */
package ru.vk.doc.redux.common.middlewares.feedback

import ru.vk.doc.Platform
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.redux.common.StoreState
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.utils.providers.AppFeedbackProvider
import ru.vk.doc.utils.providers.Providers

/**
 * Middleware для управления процессом запроса обратной связи у пользователя о приложении.
 *
 * Middleware отслеживает доставку [FeedbackAction.RequestFeedback] и на события подобного типа
 * проверяет, запрашивался ли уже отзыв для текущей версии приложения.
 * Если отзыв для текущей версии ещё не запрашивался, то запрашивает фидбек, вызывая
 * соответствующий интерфейс [AppFeedbackProvider].
 *
 * Перед запросом отправляется действие [AnalyticsAction.TryRequestAppReview].
 */
class AppFeedbackMiddleware<S : StoreState>(
    private val userPreferenceManager: UserPreferenceManager
) : SyncMiddleware<S> {

    override fun handle(
        action: Any,
        state: S,
        dispatch: (Any) -> Unit,
        next: (Any, S, (Any) -> Unit) -> UIAction
    ): UIAction {
        if (action is FeedbackAction.RequestFeedback) {
            requestFeedback(dispatch)
        }
        // The feedback check runs before forwarding, so TryRequestAppReview is dispatched before
        // RequestFeedback reaches the next handler.
        return next(action, state, dispatch)
    }

    private fun requestFeedback(
        dispatch: (Any) -> Unit,
    ) {
        // When no provider is registered, nothing happens and the stored version is left
        // unchanged, so a later request can still prompt.
        Providers.appFeedback?.let { provider ->
            if (checkLastReviewedAppVersion()) {
                dispatch(AnalyticsAction.TryRequestAppReview())
                provider.requestFeedback()
                // The version is saved only after requestFeedback returns, so if that call throws,
                // the next request will try again.
                updateLastReviewedAppVersion()
            }
        }
    }

    /**
     * Проверяем, что отзыв ещё не запрашивался для текущей версии приложения. Если не запрашивался,
     * то показываем пользователю интерфейс для добавления отзыва.
     *
     * Отзыв не показывается при первом запуске.
     */
    private fun checkLastReviewedAppVersion(): Boolean {
        val currentAppVersion = Platform.appVersion
        val lastReviewedAppVersion = userPreferenceManager.lastReviewedAppVersion
        val isFirstLaunch = userPreferenceManager.isFirstLaunch
        // For example, if the stored version is "1.2", the current one is "1.3" and this is not
        // the first launch, the result is true. If the stored version is "1.3", it is false. On
        // the first launch it is always false.
        return (lastReviewedAppVersion == null || lastReviewedAppVersion != currentAppVersion) && !isFirstLaunch
    }

    /**
     * Обновляет запись о последней версии, когда от пользователя был запрошен отзыв о приложении.
     */
    private fun updateLastReviewedAppVersion() {
        val currentAppVersion: String = Platform.appVersion
        userPreferenceManager.lastReviewedAppVersion = currentAppVersion
    }
}
