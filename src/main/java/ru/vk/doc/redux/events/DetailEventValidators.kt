/*
 * Groups the validators that belong to one node, identified by its string id.
 */
package ru.vk.doc.redux.events

import ru.vk.doc.data.events.models.ValidatorInner

data class DetailEventValidators(
    val nodeId: String,
    val validators: List<ValidatorInner>
)
