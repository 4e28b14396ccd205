/*
 * Builds event display items by delegating to same-named top-level functions in this package, and
 * adds filter-id mapping, day-count pluralization and a form-visibility rule. The companion holds
 * the Russian plural forms for working and calendar days, ordered one, few, many, and
 * PluralizeFormatter picks among them by count. hideFormAttributeByOptions reads form values keyed
 * as attributes[id], so attribute values must be stored under that key shape.
 */
package ru.vk.doc.utils.displayItemsFactory

import kotlin.math.absoluteValue
import ru.vk.doc.data.events.models.Action
import ru.vk.doc.data.events.models.ActiveNode
import ru.vk.doc.data.events.models.Attribute
import ru.vk.doc.data.events.models.AttributeWithText
import ru.vk.doc.data.events.models.DocumentSignature
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.FormAttributeCondition
import ru.vk.doc.data.events.models.FormAttributeOptions
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.events.models.ValidatorInner
import ru.vk.doc.redux.events.EventAvailableFilterType
import ru.vk.doc.redux.events.EventValidationRulesDisplayItem
import ru.vk.doc.redux.events.displayItems.BusinessTripDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDatesDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDeadlineDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDocumentSignatureDisplayItem
import ru.vk.doc.redux.events.displayItems.EventStatusDisplayItem
import ru.vk.doc.redux.events.displayItems.EventVacationDisplayItem
import ru.vk.doc.services.WorkCalendarService
import ru.vk.doc.utils.EventsConstants
import ru.vk.doc.utils.dateFormatter.DateFormatManager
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
     * The receiver form calls the package-level extension instead of recursing into this member of
     * the same name.
     */
    fun mapDocumentSignatures(signature: DocumentSignature): EventDocumentSignatureDisplayItem =
        signature.mapDocumentSignatures()

    fun mapEventStatusDisplayItem(activeNode: ActiveNode): EventStatusDisplayItem =
        activeNode.mapEventStatusDisplayItem()

    /**
     * The absolute value makes -3 and 3 pick the same form, such as рабочих дня.
     */
    private fun pluralWorkOrCalendarDays(value: Int, isWorkingsDaysOnly: Boolean) =
        PluralizeFormatter.pluralize(
            count = value.absoluteValue,
            words = if (isWorkingsDaysOnly) EventsConstants.workingDays else EventsConstants.calendarDays,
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
    ): List<EventValidationRulesDisplayItem> = validators.makeValidationRulesDisplayItems(
        formValues
    )

}

/*
 * Turns event form values and attribute lists into display items for vacation, business trip and
 * deadline screens. The visibility helpers read form values and decide whether a form attribute is
 * hidden, using its showWhen or hideWhen options. The date helpers pick start/end attribute pairs
 * by the interval ids in EventsConstants. mapToEventDatesDisplayItem then builds a summary from
 * the first pair, and mapToVacationItem or mapToBusinessTripItem turn that summary into a screen
 * item. Work-day counts come from WorkCalendarService and are stored as strings, so later steps
 * parse them back with toInt.
 */
// Form value keys contain "attributes[<id>]"; the first matching value is taken.
private fun Map<String, String>.getAttributeValue(attributeId: String): String? {
    // The match is by substring, so the brackets keep id 1 from matching "attributes[12]". When no
    // key matches, the result is null, and callers compare that null like any other value.
    return filterKeys { it.contains("attributes[$attributeId]") }
        .values
        .firstOrNull()
}

/**
 * Returns true as soon as any condition hides the attribute. A null or empty list keeps it shown.
 */
private fun Map<String, String>.shouldHideBasedOnConditions(
    conditions: List<FormAttributeCondition>?
): Boolean {
    if (conditions == null) return false

    for (condition in conditions) {
        val value = getAttributeValue(condition.attributeId)

        val shouldHide = when {
            // equal wins when both lists are set. With equal ["a","b"] and value "c" the attribute
            // is hidden; with unequal ["c"] the same value hides it.
            condition.equal != null -> condition.equal.none { it == value }
            condition.unequal != null -> condition.unequal.any { it == value }
            else -> false
        }

        if (shouldHide) {
            return true
        }
    }

    return false
}

fun FormAttributeOptions.hideFormAttributeByOptions(formValues: Map<String, String>): Boolean {
    return when {
        // When showWhen conditions exist, hideWhen is never consulted.
        showWhen?.conditions != null -> formValues.shouldHideBasedOnConditions(showWhen.conditions)
        hideWhen?.attributeId != null -> {
            val attributeValue = formValues.getAttributeValue(hideWhen.attributeId)

            // Resolves the single hideWhen attribute's value, then delegates to the nullable
            // overload below.
            hideFormAttributeByOptions(attributeValue)
        }
        else -> false
    }
}

fun FormAttributeOptions?.hideFormAttributeByOptions(
    value: String?
): Boolean {
    return when {
        // This is the reverse of showWhen: an equal list hides on a match, an unequal list hides
        // when nothing matches. A null receiver never hides.
        this?.hideWhen?.equal != null -> this.hideWhen.equal.any { it == value }
        this?.hideWhen?.unequal != null -> this.hideWhen.unequal.none { it == value }
        else -> false
    }
}


/**
 * Gives one pair per vacation period, in EventsConstants order. A period is dropped when either
 * attribute is missing or isn't an AttributeWithText. The values stay in their raw form.
 */
fun List<Attribute>.getVacationAttributes(): List<Pair<String, String>> =
    EventsConstants.vacationPeriods.mapNotNull { interval ->
        val start = this.find { it.id == interval.startId } as? AttributeWithText
        val end = this.find { it.id == interval.endId } as? AttributeWithText

        if (start != null && end != null) {
            Pair(start.value, end.value)
        } else {
            null
        }
    }

fun List<Attribute>.getBusinessTripAttributes(): Pair<String, String>? {
    val startIds = EventsConstants.businessTripInterval.map { it.startId }
    val endIds = EventsConstants.businessTripInterval.map { it.endId }
    // The start and end ids are searched independently, so the pair can combine ids from different
    // intervals.
    val start = this.find { it.id in startIds } as? AttributeWithText
    val end = this.find { it.id in endIds } as? AttributeWithText
    return if (start != null && end != null) Pair(start.value, end.value) else null
}

/**
 * Only the first pair is formatted and counted; the rest only feed the badge. Three pairs give a
 * badge of 2, and one pair gives null. Dates are reformatted from yyyy-MM-dd to dd.MM.yyyy, and a
 * null from formatDate becomes "".
 */
fun List<Pair<String, String>>.mapToEventDatesDisplayItem(
    workCalendarService: WorkCalendarService
): EventDatesDisplayItem? {
    val first = firstOrNull() ?: return null
    val startDate = DateFormatManager.formatDate(first.first, "yyyy-MM-dd", "dd.MM.yyyy") ?: ""
    val endDate = DateFormatManager.formatDate(first.second, "yyyy-MM-dd", "dd.MM.yyyy") ?: ""
    val daysCount = workCalendarService.countOfDaysRangeWithoutHoliday(first.first, first.second)
    val badgeCount = if (size > 1) size - 1 else null
    return EventDatesDisplayItem(
        startDate = startDate,
        endDate = endDate,
        additionalPeriodsBadgeCount = badgeCount,
        daysCount = daysCount.toString()
    )
}

/**
 * The receiver supplies the dates and the badge. attributeDates is walked again for every period,
 * the first one included.
 */
fun EventDatesDisplayItem.mapToVacationItem(
    attributeDates: List<Pair<String, String>>,
    workCalendarService: WorkCalendarService,
    availableVacationDays: Int? = null,
    isShowExceedingVacationLimitWarningByEventStatus: Boolean,
): EventVacationDisplayItem {
    val firstVacationDate = attributeDates.firstOrNull()
    // With a limit, the text reads like "5 из 20 дн."; without one, the count gets a pluralized
    // day word.
    val daysCount = if (availableVacationDays != null) {
        "$daysCount из ${availableVacationDays} дн."
    } else {
        PluralizeFormatter.pluralize(daysCount.toInt(), listOf("день", "дня", "дней"))
    }
    val additionalVacations = attributeDates.map { dateRange ->
        val startDate =
            DateFormatManager.formatDate(dateRange.first, "yyyy-MM-dd", "dd.MM.yyyy") ?: ""
        val endDate =
            DateFormatManager.formatDate(dateRange.second, "yyyy-MM-dd", "dd.MM.yyyy") ?: ""
        val daysCount =
            workCalendarService.countOfDaysRangeWithoutHoliday(dateRange.first, dateRange.second)

        EventDatesDisplayItem(
            startDate = startDate,
            endDate = endDate,
            additionalPeriodsBadgeCount = null,
            daysCount = daysCount.toString()
        )
    }

    // The total covers all periods. For example, 5 + 3 = 8 exceeds a limit of 6, but a limit of 0
    // never counts as exceeded.
    val totalDaysCount = additionalVacations.sumOf { it.daysCount.toInt() }
    val isExceedLimit = availableVacationDays != null
            && availableVacationDays > 0
            && totalDaysCount > availableVacationDays

    // Holidays are checked only within the first period; empty strings are passed when there are
    // no dates.
    val isHolidaysInVacationRange = workCalendarService.isHolidaysInVacationRange(
        firstVacationDate?.first ?: "",
        firstVacationDate?.second ?: "",
    )

    return EventVacationDisplayItem(
        startDate = startDate,
        endDate = endDate,
        daysCountTitle = daysCount,
        daysCount = this.daysCount,
        additionalVacationsPeriodBadgeCount = additionalPeriodsBadgeCount,
        isShowRangeWithHolidaysInfo = isHolidaysInVacationRange,
        isShowExceedingVacationLimitWarning = isExceedLimit
                && isShowExceedingVacationLimitWarningByEventStatus,
        sumOfVacationDays = totalDaysCount,
        availableVacationDays = availableVacationDays ?: 0,
        vacationPeriods = additionalVacations
    )
}

fun EventDatesDisplayItem.mapToBusinessTripItem(): BusinessTripDisplayItem {
    val startDate = startDate
    val endDate = endDate

    // daysCount must be an integer string here, or toInt throws.
    val daysCount = PluralizeFormatter.pluralize(this.daysCount.toInt(), listOf("день", "дня", "дней"))

    return BusinessTripDisplayItem(
        startDate = startDate,
        endDate = endDate,
        daysCount = daysCount
    )
}

fun mapDeadlineInfo(
    actionTypes: List<NodeAction.Type>,
    isActor: Boolean,
    outcome: String = "cancel_to_paper"
): EventDeadlineDisplayItem {
    // Only the first action type is used. An empty list, or a null from toActionType, falls back
    // to upload.
    val actionType = actionTypes.firstOrNull()?.toActionType() ?: Action.Type.upload
    return actionType.mapDeadlineInfo(isActor, outcome)
}

fun NodeAction.Type.getDeadline(
    nodeDeadline: String?,
): EventDeadlineDisplayItem? = nodeDeadline?.let {
    // The item is built as an actor with the default outcome, and deadlineDate is then set on it.
    // A null deadline returns null without building anything.
    val item = mapDeadlineInfo(listOf(this), isActor = true)
    item.deadlineDate = nodeDeadline
    item
}
