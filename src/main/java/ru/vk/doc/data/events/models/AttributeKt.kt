/*
 * Collapses a multi-text attribute into one text value, e.g. [a, b] becomes "a, b".
 */
@file:JvmName("AttributeKt")

package ru.vk.doc.data.events.models

fun AttributeWithMultipleText.flatToAttributeWithText(): AttributeWithText = AttributeWithText(
    id,
    type,
    name,
    description,
    value.joinToString(", ") { it }
)
