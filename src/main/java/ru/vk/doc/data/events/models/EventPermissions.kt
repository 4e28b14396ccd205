/*
 * Flags saying which event actions are allowed; a missing create_linked key decodes as false.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventPermissions(
    @SerialName("to_paper")
    val toPaper: Boolean,
    val cancel: Boolean,
    @SerialName("create_linked")
    val createLinked: Boolean = false
)
