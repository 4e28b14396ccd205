/*
 * Sealed root of all validators; ValidatorInnerSerializer picks subclasses by type.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable(ValidatorInnerSerializer::class)
sealed class ValidatorInner {

    abstract val type: EventValidatorType
}
