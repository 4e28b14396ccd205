/*
 * Both extensions return fixed Russian popup texts for failed signing steps and ignore their
 * receiver, so every style gets the same model.
 */
package ru.vk.doc.redux.events

/**
 * Текст Popup для отображения ошибок по подписанию/отклонению подписания документа
 */
fun EventPopupStyle.getDisplayInfo() =
    EventPopupDisplayModel(
        title = "Не удалось перейти на следующий этап",
        documentList = null,
        description = "Попробуйте еще раз",
        buttonTitle = "Хорошо",
    )

/**
 * Same fields as getDisplayInfo; only the title differs.
 */
fun EventPopupStyle.getDeclineSignInfo() = EventPopupDisplayModel(
    title = "Не удалось отказаться от подписания документа",
    documentList = null,
    description = "Попробуйте еще раз",
    buttonTitle = "Хорошо",
)
