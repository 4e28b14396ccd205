/*
 * Renders EventItemUi with fixed sample data, one lambda each for the PRIMARY, SECONDARY and DONE
 * header statuses, and a lazy-list item lambda that draws EmptyBody. Each lambda is a val on an
 * object, so it is built once and the same instance is reused wherever it is referenced. Running a
 * lambda still builds a fresh EventItemUiModel and calls UUIDRandom again. Every sample shares the
 * same text, dates and no-op click handler, so the header status and the urgency flag are the only
 * things that change between them.
 */
package ru.vk.vkdoc.ui.event_list.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.vk.doc.redux.events.displayItems.EventHeaderStatus
import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.doc.utils.UUIDRandom

// Sample items for EventItemUi previews, one per header status.
internal object ComposableSingletons {
    /**
     * This is the baseline sample: PRIMARY status and not urgent. rightIcon gets a minimal display
     * item with null name and status and empty kind and created strings, which fills the required
     * parameter without adding data. onClick does nothing, so tapping the item has no effect.
     */
    val lambda1: @Composable () -> Unit =
        {
            EventItemUi(
                eventItemUiModel =
                    EventItemUiModel(
                        eventStatus = EventHeaderStatus.PRIMARY,
                        activeNodeStatus = "Статус",
                        otherNodesStatus = "Еще статус",
                        eventType = "Отпуск",
                        employeeName = "УНЭП Контур",
                        responsibleEmployeeName = "Иванова А. И.",
                        date =
                            EventItemUiModel.Date(
                                title = "01.11.2023 – 10.11.2023",
                                daysCount = "10 дней",
                            ),
                        endTimeDate = "Проверить до 30.10.2023",
                        rightIcon =
                            EventsListMapper.EventListDisplayItem(
                                eventId = UUIDRandom(),
                                name = null,
                                eventStatus = null,
                                eventKind = "",
                                createdFormatted = "",
                            ),
                        isUrgent = false,
                    ),
                onClick = {},
            )
        }

    /**
     * This sample matches the baseline except for SECONDARY status and isUrgent set to true. It is
     * the only sample that shows the urgent variant of the item.
     */
    val lambda2: @Composable () -> Unit =
        {
            EventItemUi(
                eventItemUiModel =
                    EventItemUiModel(
                        eventStatus = EventHeaderStatus.SECONDARY,
                        activeNodeStatus = "Статус",
                        otherNodesStatus = "Еще статус",
                        eventType = "Отпуск",
                        employeeName = "УНЭП Контур",
                        responsibleEmployeeName = "Иванова А. И.",
                        date =
                            EventItemUiModel.Date(
                                title = "01.11.2023 – 10.11.2023",
                                daysCount = "10 дней",
                            ),
                        endTimeDate = "Проверить до 30.10.2023",
                        rightIcon =
                            EventsListMapper.EventListDisplayItem(
                                eventId = UUIDRandom(),
                                name = null,
                                eventStatus = null,
                                eventKind = "",
                                createdFormatted = "",
                            ),
                        isUrgent = true,
                    ),
                onClick = {},
            )
        }

    /**
     * This sample matches the baseline except for DONE status, and it stays not urgent.
     */
    val lambda3: @Composable () -> Unit =
        {
            EventItemUi(
                eventItemUiModel =
                    EventItemUiModel(
                        eventStatus = EventHeaderStatus.DONE,
                        activeNodeStatus = "Статус",
                        otherNodesStatus = "Еще статус",
                        eventType = "Отпуск",
                        employeeName = "УНЭП Контур",
                        responsibleEmployeeName = "Иванова А. И.",
                        date =
                            EventItemUiModel.Date(
                                title = "01.11.2023 – 10.11.2023",
                                daysCount = "10 дней",
                            ),
                        endTimeDate = "Проверить до 30.10.2023",
                        rightIcon =
                            EventsListMapper.EventListDisplayItem(
                                eventId = UUIDRandom(),
                                name = null,
                                eventStatus = null,
                                eventKind = "",
                                createdFormatted = "",
                            ),
                        isUrgent = false,
                    ),
                onClick = {},
            )
        }
}

// Lazy list item shown when the event list has no entries.
internal object EventListComposableSingletons {
    /**
     * The LazyItemScope receiver lets this be passed directly as the content of a lazy list item.
     * The scope itself is never used.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit =
        {
            EmptyBody()
        }
}
