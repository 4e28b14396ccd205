package ru.vk.doc.redux.common.middlewares.feedback

import ru.vk.doc.redux.common.UIAction

/**
 * Действия, связанные с запросом отзыва о приложении.
 */
sealed class FeedbackAction : UIAction {

    /** Отмена запроса фидбека. */
    object FeedbackCancel : FeedbackAction()

    /** Пользователь положительно оценил приложение. */
    object FeedbackGood : FeedbackAction()

    /** Показать/скрыть окно запроса отзыва. */
    data class ToggleSheet(var sheetUp: Boolean) : FeedbackAction()

    /** Запрос отзыва о приложении. */
    object RequestFeedback : FeedbackAction()
}
