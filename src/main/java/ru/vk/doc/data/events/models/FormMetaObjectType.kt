/*
 * Kinds of form metadata node, each paired with the string stored in a node's type.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
enum class FormMetaObjectType(val value: String) {
    attribute("attribute"),
    row("row"),
    subblock("subblock"),
    block("block"),
    document("document"),
    step("step");
}
