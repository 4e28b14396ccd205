/*
 * Serializable company model holding an id, a name and one flag.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateSimpleEventTypeCompany(
    val id: String,
    val name: String,
    @SerialName("workflow_change_cancels_events")
    val workflowChangeCancelsEvents: Boolean,
)
