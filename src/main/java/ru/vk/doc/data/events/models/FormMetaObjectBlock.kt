/*
 * Serializable block node of the form-meta tree, with an optional title and description and nested
 * child objects.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.vk.doc.utils.UUIDRandom

@Serializable
data class FormMetaObjectBlock(
    override var type: String = FormMetaObjectType.block.value,
    val title: String? = null,
    val description: String? = null,
    override var objects: List<FormMetaAbstractObject> = emptyList(),
    @Transient val id: String = UUIDRandom()
) : FormMetaAbstractObject()
