/*
 * Comparison operators, each serialized as its lowercase two-letter code, so GE is written as
 * "ge".
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CompareOperation {
    @SerialName("eq")
    EQ,

    @SerialName("ne")
    NE,

    @SerialName("gt")
    GT,

    @SerialName("lt")
    LT,

    @SerialName("ge")
    GE,

    @SerialName("le")
    LE,
}
