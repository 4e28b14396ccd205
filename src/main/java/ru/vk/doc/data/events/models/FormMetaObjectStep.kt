/*
 * Form metadata step that groups child objects under an optional title and description.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.vk.doc.utils.UUIDRandom

@Serializable
data class FormMetaObjectStep(
    override var type: String = FormMetaObjectType.step.value,
    val title: String? = null,
    val description: String? = null,
    override var objects: List<FormMetaAbstractObject> = emptyList(),
    @Transient val id: String = UUIDRandom(),
) : FormMetaAbstractObject()
