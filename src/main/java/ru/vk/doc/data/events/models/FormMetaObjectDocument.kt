package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.vk.doc.utils.UUIDRandom

/**
 * Класс-модель элемента формы типа документ.
 */
@Serializable
data class FormMetaObjectDocument(
    override var type: String = FormMetaObjectType.document.value,
    val title: String? = null,
    val description: String? = null,
    @SerialName("is_multiple")
    val isMultiple: Boolean,
    override var objects: List<FormMetaAbstractObject> = listOf(),
    val classes: List<FormMetaClass>? = null,
    @Transient
    val id: String = UUIDRandom()
) : FormMetaAbstractObject()
