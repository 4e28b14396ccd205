/*
 * Requires implementers to expose from and to attribute IDs as strings.
 */
package ru.vk.doc.data.events.models

interface RangeValidatorInner {

    val fromAttributeId: kotlin.String

    val toAttributeId: kotlin.String
}
