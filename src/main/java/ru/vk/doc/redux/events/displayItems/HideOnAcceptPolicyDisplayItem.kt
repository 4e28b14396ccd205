/*
 * Serializable holder for one description string, defaulting to a fixed Russian notice with
 * non-breaking spaces.
 */
package ru.vk.doc.redux.events.displayItems

import kotlinx.serialization.Serializable

@Serializable
data class HideOnAcceptPolicyDisplayItem(
    val description: String = "После\u00a0ознакомления данный документ больше не\u00a0будет доступен для\u00a0просмотра."
)
