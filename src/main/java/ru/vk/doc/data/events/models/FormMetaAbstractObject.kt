/*
 * Base node of a form metadata tree, where each node carries a type string and nested child nodes.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable(with = FormMetaAbstractObjectSerializer::class)
sealed class FormMetaAbstractObject {
    abstract var type: String
    abstract var objects: List<FormMetaAbstractObject>
}
