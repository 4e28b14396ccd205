/*
 * Picks which form choices start selected. A choice is picked when its label or value is among the
 * stored defaults for the id, or else when its own default flag is set.
 */
package ru.vk.doc.utils.mappers.FormAttributeMappers

import ru.vk.doc.data.events.models.FormAttributeChoice

fun Map<String, DefaultValueItem>.setDefaultChoiceValue(
    formAttributeId: String,
    choices: List<FormAttributeChoice>,
    isMultiple: Boolean,
    handleDefault: Boolean = true
): List<FormAttributeChoice> {
    val values = get(formAttributeId)?.values
    return if (isMultiple) {
        choices.filter {
            values?.contains(it.label) == true || values?.contains(it.value) == true || (it.default == true && handleDefault)
        }
    } else {
        // For a single choice, an entry for the id suppresses default flags, even if that entry's
        // values list is empty.
        if (values != null) {
            choices.filter { values.contains(it.label) || values.contains(it.value) }
        } else {
            choices.filter { it.default == true && handleDefault }
        }
    }
}
