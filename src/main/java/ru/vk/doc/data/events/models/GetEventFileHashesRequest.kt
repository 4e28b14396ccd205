/*
 * Wraps a list of event and node ID pairs, sent under the JSON key "hashes".
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class GetEventFileHashesRequest (

    @SerialName("hashes")
    val hashes: kotlin.collections.List<GetEventFileHashesRequestHashesInner>

)
