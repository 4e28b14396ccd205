/*
 * Abstract base whose subclasses share an id and a collection type, all serialized through
 * EventTypeCollectionSerializer.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable(with = EventTypeCollectionSerializer::class)
abstract class BaseEventTypeCollection {

    abstract val id: String
    abstract val type: EventCollectionType
}
