/*
 * Form metadata node that holds child objects as one row.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.vk.doc.utils.UUIDRandom

@Serializable
data class FormMetaObjectRow(
    override var type: String = FormMetaObjectType.row.value,
    override var objects: List<FormMetaAbstractObject> = emptyList(),
    @Transient val id: String = UUIDRandom()
) : FormMetaAbstractObject()
