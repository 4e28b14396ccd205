/*
 * Converts three kinds of lookup results (catalog attributes, form choices and employees) into the
 * one item type the search list adapter displays, so the list can show any of them. Each mapper
 * keeps the source order and yields one item per element, and an empty list maps to an empty list.
 */
package ru.vk.vkdoc.ui.requests

import ru.vk.doc.data.events.models.EventCatalogAttributesItem
import ru.vk.doc.data.events.models.FormAttributeChoice
import ru.vk.doc.data.events.models.GetEventEmployeeResponseItem
import ru.vk.vkdoc.ui.requests.adapter.AppendableListSearchAdapter

/**
 * Items from a non-address list are always multiple; for addresses, isMultiple is true only when
 * isAddressValid() returns true for that item.
 */
private fun List<EventCatalogAttributesItem>.mapToAppendableListSearchItem(
    isAddress: Boolean
) = map {
    AppendableListSearchAdapter.AppendableListSearchItem(
        id = it.value,
        value = it.value,
        isMultiple = !isAddress || it.isAddressValid()
    )
}

/**
 * The choice's value becomes the id and its label becomes the value, so the two can differ here,
 * unlike the catalog mapper.
 */
private fun List<FormAttributeChoice>.mapToAppendableListSearchItem() = map {
    AppendableListSearchAdapter.AppendableListSearchItem(
        id = it.value,
        value = it.label
    )
}

/**
 * Employee items always set isMultiple and isEmployee and also carry the employee description.
 */
private fun List<GetEventEmployeeResponseItem>.mapEmployeeToAppendableListSearchItem() = map {
    AppendableListSearchAdapter.AppendableListSearchItem(
        id = it.id,
        value = it.name,
        description = it.presentationEmployeeDescription,
        isMultiple = true,
        isEmployee = true
    )
}
