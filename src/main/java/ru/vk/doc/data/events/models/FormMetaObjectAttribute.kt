/*
 * Serializable attribute node of the form-meta tree, holding a required id and nested child
 * objects.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class FormMetaObjectAttribute(
    override var type: String = FormMetaObjectType.attribute.value,
    val id: String,
    override var objects: List<FormMetaAbstractObject> = emptyList()
) : FormMetaAbstractObject()
