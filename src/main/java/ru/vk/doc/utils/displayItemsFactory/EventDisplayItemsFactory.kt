/*
 * Builds event display items by delegating to same-named top-level functions in this package, and
 * adds filter-id mapping, day-count pluralization and a form-visibility rule. The companion holds
 * the Russian plural forms for working and calendar days, ordered one, few, many, and
 * PluralizeFormatter picks among them by count. hideFormAttributeByOptions reads form values keyed
 * as attributes[id], so attribute values must be stored under that key shape.
 */
package ru.vk.doc.utils.displayItemsFactory

import kotlin.math.absoluteValue

import ru.vk.doc.data.events.models.ActiveNode
import ru.vk.doc.data.events.models.DocumentSignature
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.FormAttributeOptions
import ru.vk.doc.data.events.models.ValidatorInner
import ru.vk.doc.redux.events.EventAvailableFilterType
import ru.vk.doc.redux.events.EventValidationRulesDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDocumentSignatureDisplayItem
import ru.vk.doc.redux.events.displayItems.EventStatusDisplayItem
import ru.vk.doc.utils.textformatter.PluralizeFormatter

class EventDisplayItemsFactory {
    companion object EventsConstants {
        internal val workingDays = listOf("рабочий день", "рабочих дня", "рабочих дней")
        val calendarDays = listOf("календарный день", "календарных дня", "календарных дней")
        /**
         * Unknown ids, including "1", fall back to ALL, as "2" does explicitly.
         */
        fun convertFiltersId(filterValue: String): EventAvailableFilterType {
            return when (filterValue) {
                "0" -> EventAvailableFilterType.ON_ME
                "-1" -> EventAvailableFilterType.POLICY
                "2" -> EventAvailableFilterType.ALL
                "3" -> EventAvailableFilterType.IN_WORK
                else -> EventAvailableFilterType.ALL
            }
        }
    }

    /**
     * The qualified name calls the package-level function instead of recursing into this member of
     * the same name.
     */
    fun mapDocumentSignatures(signature: DocumentSignature): EventDocumentSignatureDisplayItem =
        ru.vk.doc.utils.displayItemsFactory.mapDocumentSignatures(signature)

    fun mapEventStatusDisplayItem(activeNode: ActiveNode): EventStatusDisplayItem =
        ru.vk.doc.utils.displayItemsFactory.mapEventStatusDisplayItem(activeNode)

    /**
     * The absolute value makes -3 and 3 pick the same form, such as рабочих дня.
     */
    private fun pluralWorkOrCalendarDays(value: Int, isWorkingsDaysOnly: Boolean) =
        PluralizeFormatter.pluralize(
            value = value.absoluteValue,
            dvForms = if (isWorkingsDaysOnly) EventsConstants.workingDays else EventsConstants.calendarDays,
        )

    fun hideFormAttributeByOptions(
        options: FormAttributeOptions?,
        formValues: Map<String, String>
    ): Boolean {
        fun getAttribute(formValues: Map<String, String>, attributeId: String) =
            formValues["attributes[$attributeId]"]

        // Without a hideWhen rule the attribute stays visible. With one, it hides when the current
        // value of the referenced attribute is among the listed values.
        return if (options?.hideWhen?.equal != null) {
            options.hideWhen.equal.contains(
                getAttribute(
                    formValues,
                    options.hideWhen.attributeId
                )
            )
        } else false
    }

    /**
     * Arguments are passed on in reversed order, validators first, to match the package-level
     * function.
     */
    fun makeValidationRulesDisplayItems(
        formValues: List<FormAttribute>,
        validators: List<ValidatorInner>
    ): List<EventValidationRulesDisplayItem> = ru.vk.doc.utils.displayItemsFactory.makeValidationRulesDisplayItems(
        validators,
        formValues
    )

}
