/*
 * Serializable state for a Goskey button: its label, optional enabled flag, info card text and
 * status.
 */
package ru.vk.doc.redux.events.displayItems

import kotlinx.serialization.Serializable

@Serializable
data class GoskeyButtonDisplayItem(
    val buttonText: String,
    val isButtonEnabled: Boolean?,
    val infoCardText: String,
    val goskeyStatus: GoskeyStatus,
)
