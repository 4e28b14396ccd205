/*
 * Serializable ValidatorInner that carries only its type and no other settings.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.Serializable

@Serializable
data class NoopValidator(
    override val type: EventValidatorType
): ValidatorInner()
