/*
 * Builds the popup states shown after event actions such as accepting, cancelling, uploading,
 * signing or failing to reach the next step. Every companion factory returns an item with isShow =
 * true, a style, and a filled-in EventPopupDisplayModel whose title, list items, description and
 * button text are fixed strings or caller values. Callers choose the factory that matches the
 * action's outcome. The item itself holds no logic.
 */
package ru.vk.doc.redux.events

import kotlinx.serialization.Serializable
import ru.vk.doc.data.events.models.NodeAction

/**
 * kotlinx.serialization generates a serializer here, so EventPopupStyle and EventPopupDisplayModel
 * must be serializable as well for this to compile.
 */
@Serializable
data class EventPopupDisplayItem(
    val isShow: Boolean,
    val style: EventPopupStyle,
    val meta: EventPopupDisplayModel? = null
) {
    /**
     * None of these factories can produce a hidden popup, so hiding one needs an item built some
     * other way.
     */
    companion object {
        /**
         * Unlike the other factories, this one takes its meta from getDisplayInfo for the same
         * style instead of building the text inline, so that function decides what the popup says.
         */
        fun displayErrorPopup(): EventPopupDisplayItem {
            return EventPopupDisplayItem(
                isShow = true,
                style = EventPopupStyle.ERROR_NEXT_NODE,
                meta = EventPopupStyle.ERROR_NEXT_NODE.getDisplayInfo()
            )
        }

        /**
         * Only the title and button are set; list and description are null, so the popup shows no
         * extra body text.
         */
        fun displayReturnEventPopup(): EventPopupDisplayItem {
            return EventPopupDisplayItem(
                isShow = true,
                style = EventPopupStyle.RETURN_ACTION,
                meta = EventPopupDisplayModel(
                    title = "Заявка отправлена на\u00a0доработку",
                    documentList = null,
                    description = null,
                    buttonTitle = "Закрыть"
                )
            )
        }

        /**
         * Takes no arguments; the single list entry is fixed text that names a specific year, so
         * that text changes only by editing it here.
         */
        fun displayCompetencyEvalSuccessPopup(): EventPopupDisplayItem {
            return EventPopupDisplayItem(
                isShow = true,
                style = EventPopupStyle.SUCCESS_ACTION,
                meta = EventPopupDisplayModel(
                    title = "Вы отправили заявку на следующий этап",
                    documentList = listOf("Оценка уровня компетенций сотрудника 2024 г."),
                    description = null,
                    buttonTitle = "Закрыть"
                )
            )
        }

        /**
         * The caller's text goes into description unchanged, beneath a fixed title.
         */
        fun displayCancelEventPopup(popupDescription: String): EventPopupDisplayItem {
            return EventPopupDisplayItem(
                isShow = true,
                style = EventPopupStyle.CANCEL_ACTION,
                meta = EventPopupDisplayModel(
                    title = "Заявка отменена",
                    documentList = null,
                    description = popupDescription,
                    buttonTitle = "Закрыть"
                )
            )
        }

        /**
         * Uses the same style and description as the decline popup; the two differ only in title.
         */
        fun displayAcceptEventPopup(): EventPopupDisplayItem {
            return EventPopupDisplayItem(
                isShow = true,
                style = EventPopupStyle.SUCCESS_ACTION,
                meta = EventPopupDisplayModel(
                    title = "Вы подтвердили заявку!",
                    documentList = null,
                    description = "Мы отправили заявку на следующий этап",
                    buttonTitle = "Закрыть"
                )
            )
        }

        fun displayDeclineEventPopup(): EventPopupDisplayItem {
            return EventPopupDisplayItem(
                isShow = true,
                style = EventPopupStyle.SUCCESS_ACTION,
                meta = EventPopupDisplayModel(
                    title = "Готово!",
                    documentList = null,
                    description = "Мы отправили заявку на следующий этап",
                    buttonTitle = "Закрыть"
                )
            )
        }

        /**
         * Copying the vararg array with toList() means zero names give an empty list, not null.
         * For example, ("a.pdf", "b.pdf") gives listItems [a.pdf, b.pdf].
         */
        fun displayUploadEventPopup(vararg documentName: String): EventPopupDisplayItem {
            return EventPopupDisplayItem(
                isShow = true,
                style = EventPopupStyle.SUCCESS_ACTION,
                meta = EventPopupDisplayModel(
                    title = "Вы загрузили документ!",
                    documentList = documentName.toList(),
                    description = "Мы отправили заявку на следующий этап",
                    buttonTitle = "Закрыть"
                )
            )
        }

        /**
         * Uses the error style but builds its own text instead of calling getDisplayInfo. The
         * policy name goes into description here, while the success popups put it into listItems.
         */
        fun displayPolicyAcceptErrorPopup(currentPolicyName: String): EventPopupDisplayItem {
            return EventPopupDisplayItem(
                isShow = true,
                style = EventPopupStyle.ERROR_NEXT_NODE,
                meta = EventPopupDisplayModel(
                    title = "Ознакомление не подтверждено!\nПопробуйте, пожалуйста, еще раз",
                    documentList = null,
                    description = currentPolicyName,
                    buttonTitle = "Хорошо"
                )
            )
        }

        /**
         * The single policy name is wrapped in a one-item list so that it shows as a list entry.
         */
        fun displayPolicyAcceptSuccessPopup(currentPolicyName: String): EventPopupDisplayItem {
            return EventPopupDisplayItem(
                isShow = true,
                style = EventPopupStyle.SUCCESS_ACTION,
                meta = EventPopupDisplayModel(
                    title = "Вы ознакомились с корпоративным документом",
                    documentList = listOf(currentPolicyName),
                    description = null,
                    buttonTitle = "Закрыть"
                )
            )
        }

        /**
         * Same layout as the acceptance popup, but with a verification title.
         */
        fun displayPolicySignVerificationPopup(currentPolicyName: String): EventPopupDisplayItem {
            return EventPopupDisplayItem(
                isShow = true,
                style = EventPopupStyle.SUCCESS_ACTION,
                meta = EventPopupDisplayModel(
                    title = "Подпись отправлена на проверку",
                    documentList = listOf(currentPolicyName),
                    description = null,
                    buttonTitle = "Закрыть"
                )
            )
        }

        /**
         * The title depends on both the sign type and the count. declineSign gets refusal wording
         * and every other type gets success wording. The singular form is used only when size ==
         * 1, so an empty list gets the plural form. For example, pepSign with two names gives the
         * plural success title.
         */
        fun displayEventSignSuccessPopup(documentNames: List<String>, signNodeType: NodeAction.Type): EventPopupDisplayItem {
            return EventPopupDisplayItem(
                isShow = true,
                style = EventPopupStyle.SUCCESS_ACTION,
                meta = EventPopupDisplayModel(
                    title = when (signNodeType){
                        NodeAction.Type.declineSign -> if(documentNames.size == 1){
                            "Вы\u00a0отказались от\u00a0подписания документа"
                        } else {
                            "Вы\u00a0отказались от\u00a0подписания документов"
                        }
                        else -> if(documentNames.size == 1){
                            "Вы подписали документ!"
                        } else {
                            "Вы подписали документы!"
                        }
                    },
                    documentList = documentNames,
                    description = when (signNodeType) {
                        // A refusal has no description. pepSign and pepSignBatch say the request
                        // has already moved on. Every other type says it moves on after the
                        // signature is checked.
                        NodeAction.Type.declineSign -> null
                        NodeAction.Type.pepSign,
                        NodeAction.Type.pepSignBatch -> "Мы отправили заявку \nна следующий этап"
                        else -> "После проверки подписи заявка автоматически перейдет \nна следующий этап"
                    },
                    buttonTitle = "Закрыть"
                )
            )
        }

        /**
         * The seconds value is written into timerText once, when the item is built. A countdown
         * therefore needs a new item for each tick.
         */
        fun displayGoskeyRedirectPopup(
            title: String,
            description: String,
            seconds: Int
        ): EventPopupDisplayItem {
            // buttonText is not passed here, so the model's default for that field applies.
            return EventPopupDisplayItem(
                isShow = true,
                style = EventPopupStyle.GOSKEY_REDIRECT,
                meta = EventPopupDisplayModel(
                    title = "$title \nв приложение Госключ",
                    documentList = null,
                    description = "Отправка $description может занять некоторое время",
                    additionalMessage = "Перенаправление в приложение Госключ через $seconds сек."
                )
            )
        }

        /**
         * This popup has a style of its own, separate from the success and error styles, with a
         * fixed title and description.
         */
        fun displayDeleteDocumentMetaPopup(): EventPopupDisplayItem {
            return EventPopupDisplayItem(
                isShow = true,
                style = EventPopupStyle.DOCUMENT_META_DELETED,
                meta = EventPopupDisplayModel(
                    title = "Платежный документ удален",
                    documentList = null,
                    description = "Платежный документ удален из заявки",
                    buttonTitle = "Хорошо"
                )
            )
        }
    }
}
