/*
 * Wraps a list of attribute meta display items in one value.
 */
package ru.vk.doc.redux.events.displayItems

data class AttributeMetaDisplayItemContainer(val items: List<AttributesMetaDisplayItem>)
