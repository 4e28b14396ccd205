package ru.vk.vkdoc.ui.requests.adapter

import ru.vk.doc.data.events.models.EventTypeItem

/**
 * Callback through which a picked event type is handed back to its caller.
 */
interface SelectEventTypeListener {
    fun onTypeSelected(eventType: EventTypeItem)
}
