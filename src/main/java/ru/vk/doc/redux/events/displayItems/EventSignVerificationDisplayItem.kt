/*
 * Builds the fixed display item for the signature-verification stage of an event detail. Its
 * companion Factory ignores both the detail event and the events state, so it always returns the
 * same fixed Russian title, subtitle and description.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.redux.events.DetailEvent
import ru.vk.doc.redux.events.EventsState

data class EventSignVerificationDisplayItem(
    val title: String,
    val subtitle: String,
    val description: String,
) : EventDetailDisplayItem() {

    companion object Factory : DisplayItemFactory() {

        override fun createDisplayItem(
            detailEvent: DetailEvent,
            state: EventsState,
        ): EventSignVerificationDisplayItem {
            return EventSignVerificationDisplayItem(
                title = "Проверка подписи",
                subtitle = "Идет проверка подписи, \nиногда она занимает некоторое время \nВы можете уйти с этой страницы",
                description = "После проверки заявка перейдет на \nследующий этап или вернется вам \nна подпись в случае ошибки",
            )
        }
    }
}
