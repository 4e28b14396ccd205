/*
 * Enumerates policy signing states, decoded by kotlinx.serialization from the snake_case string in
 * each SerialName.
 */
package ru.vk.doc.data.events.models.policy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PolicyStatus {
    @SerialName("not_signed")
    NOT_SIGNED,

    @SerialName("in_progress")
    IN_PROGRESS,

    @SerialName("signed")
    SIGNED,

    @SerialName("canceled")
    CANCELED,

    @SerialName("error")
    ERROR
}
