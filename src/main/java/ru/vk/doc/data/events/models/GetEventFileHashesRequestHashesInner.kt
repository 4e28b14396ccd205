/*
 * Serializes one event and node ID pair, using the snake_case JSON keys "event_id" and "node_id".
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class GetEventFileHashesRequestHashesInner (

    @SerialName("event_id")
    val eventId: kotlin.String,

    @SerialName("node_id")
    val nodeId: kotlin.String

)
