/*
 * Abstract factory that builds an event's detail display item from a DetailEvent and the current
 * EventsState.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.redux.events.DetailEvent
import ru.vk.doc.redux.events.EventsState

abstract class DisplayItemFactory {
    abstract fun createDisplayItem(detailEvent: DetailEvent, state: EventsState): EventDetailDisplayItem?
}
