/*
 * Subblock node of form metadata: it nests child objects, and its is_multiple flag is read from
 * JSON.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.vk.doc.utils.UUIDRandom

/**
 * The Transient id stays out of JSON, so each decode gives it a fresh UUIDRandom() value.
 */
@Serializable
data class FormMetaObjectSubBlock(
    override var type: String = FormMetaObjectType.subblock.value,
    @SerialName("is_multiple")
    val isMultiple: Boolean,
    override var objects: List<FormMetaAbstractObject> = emptyList(),
    @Transient
    val id: String = UUIDRandom()
): FormMetaAbstractObject()
