/*
 * Decodes the event return type string; "system" is the only constant, matched through its
 * SerialName.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EventReturnType(
    val value: String
){
    @SerialName("system")
    system("system")
}
