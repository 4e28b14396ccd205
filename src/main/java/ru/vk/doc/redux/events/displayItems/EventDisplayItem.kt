/*
 * Immutable display data for one event, tied to the selected company id; status, deadline and
 * policy may be null.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.data.events.models.policy.PolicyResponse

data class EventDisplayItem(
    val id: String,
    val eventStatusDisplayItem: EventStatusDisplayItem?,
    val name: String,
    val eventDeadlineDisplayItem: EventDeadlineDisplayItem? = null,
    val selectedCompanyId: String,
    val policy: PolicyResponse? = null,
)
