/*
 * Kotlinx-serialization model whose required need_confirm JSON array maps to a list of strings.
 */
package ru.vk.doc.data.events.models.policy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PolicyAcceptResponse(
    @SerialName("need_confirm")
    val needConfirm: List<String>,
)
