/*
 * Looks up a map value by trying "attributes[key]" first, then the plain key, then
 * "attributes[key][0]".
 */
package ru.vk.doc.services

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import ru.vk.doc.data.events.models.CompareOperation
import ru.vk.doc.data.events.models.DivisibleByValidator
import ru.vk.doc.data.events.models.EventValidatorType
import ru.vk.doc.data.events.models.ExceedingLimitValidator
import ru.vk.doc.data.events.models.ForbiddenPeriodsValidator
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.HasAbsenceValidator
import ru.vk.doc.data.events.models.HolydayExclusionCheckValidator
import ru.vk.doc.data.events.models.MaxDateValidator
import ru.vk.doc.data.events.models.MaximumDurationValidator
import ru.vk.doc.data.events.models.MinDateValidator
import ru.vk.doc.data.events.models.MinHiringDayValidator
import ru.vk.doc.data.events.models.MinSpecificWeekendDaysValidator
import ru.vk.doc.data.events.models.MinWeekendDaysValidator
import ru.vk.doc.data.events.models.MinimumDurationValidator
import ru.vk.doc.data.events.models.NoOverlapValidator
import ru.vk.doc.data.events.models.NonWorkingDaysIncludedCheckValidator
import ru.vk.doc.data.events.models.OnlyCurrentYearValidator
import ru.vk.doc.data.events.models.RangeValidatorInner
import ru.vk.doc.data.events.models.SameMonthValidator
import ru.vk.doc.data.events.models.VacationAvailableValidator
import ru.vk.doc.data.events.models.VacationMin5DaysBetweenNotWorkdaysValidator
import ru.vk.doc.data.events.models.ValidatorInner
import ru.vk.doc.data.events.models.ValuesCompareValidator
import ru.vk.doc.data.events.models.WeekendExclusionCheckValidator
import ru.vk.doc.data.events.models.WorkingDayCheckValidator
import ru.vk.doc.redux.events.EventValidationRulesDisplayItem
import ru.vk.doc.redux.events.displayItems.FormAttributeDisplayItem
import ru.vk.doc.utils.EventsConstants
import ru.vk.doc.utils.dateFormatter.DateComparison
import ru.vk.doc.utils.extensions.format
import ru.vk.doc.utils.textformatter.PluralizeFormatter

fun Map<String, String>.getAttribute(key: String) =
    this["attributes[$key]"] ?: this[key] ?: this["attributes[$key][0]"]

/*
 * Turns the validator definitions attached to a date form into two kinds of answers: hard
 * decisions on whether a date may be picked, and soft warnings for a range that is already chosen.
 * EventValidationService keeps no state of its own. Every calendar question, such as holidays,
 * business-day counts, interval checks and comparisons, goes to the injected WorkCalendarService
 * as a yyyy-MM-dd string. isDateInvalid walks the validators for one candidate date and stops at
 * the first that rejects it, using compareDates for operator rules. getSoftValidatorWarnings only
 * collects messages, and the remaining methods decide which parts of the form to show.
 */
/**
 * Holds no mutable state, so every result depends only on the arguments and on what
 * workCalendarService answers.
 */
class EventValidationService(
    private val workCalendarService: WorkCalendarService
)
{
    /**
     * Collects non-blocking warnings for an already chosen range from fromDate to toDate. Only
     * range validators whose fromAttributeId and toAttributeId both match the given ids are
     * considered, so validators for other ranges on the same form are ignored. An empty result
     * means there is nothing to warn about; the range itself is never rejected here.
     */
    fun getSoftValidatorWarnings(
        fromDate: String,
        toDate: String,
        validators: List<ValidatorInner>,
        startRangeAttributeId: String,
        endRangeAttributeId: String
    ): List<EventValidationRulesDisplayItem>
    {
        // A read-only list reassigned with +=, which builds a new list each time; warnings keep
        // the order of the validators that produced them.
        var warningMessages = listOf<EventValidationRulesDisplayItem>()
        validators
            .filterIsInstance<RangeValidatorInner>()
            .filter { rangeAttribute ->
                rangeAttribute.fromAttributeId == startRangeAttributeId &&
                        rangeAttribute.toAttributeId == endRangeAttributeId
            }
            .forEach {
                // Used as a statement, so range validator types not listed here add nothing.
                when (it)
                {
                    is NonWorkingDaysIncludedCheckValidator ->
                    {
                        // A null or empty answer from the calendar produces no warning; otherwise
                        // the intervals are embedded in the message through their string form.
                        workCalendarService.getHolidaysOrWeekendsIntervals(fromDate, toDate)
                            ?.takeIf { holidaysOrWeekendsIntervals -> holidaysOrWeekendsIntervals.isNotEmpty() }
                            ?.let { holidaysOrWeekendsIntervals ->
                                warningMessages += EventValidationRulesDisplayItem(
                                    "Командировка включает нерабочие дни: $holidaysOrWeekendsIntervals"
                                )
                            }
                    }

                    is HasAbsenceValidator -> {
                        // Only entries marked WARNING that overlap the chosen range become
                        // messages here; ERROR entries are handled by isDateInvalid, which blocks
                        // the dates instead. Each overlapping entry adds its own message, so
                        // several overlaps give several warnings.
                        it.existingDates.forEach { existingDate ->
                            if (DateComparison.isDateIntervalsIntersects(
                                    existingDate.fromDate,
                                    existingDate.toDate,
                                    fromDate,
                                    toDate
                                ) && existingDate.action == HasAbsenceValidator.Action.WARNING) {
                                warningMessages += EventValidationRulesDisplayItem(
                                    existingDate.message
                                )
                            }
                        }
                    }

                    is ExceedingLimitValidator -> {
                        // Days in the range are counted without holidays before being compared
                        // with the available balance.
                        val countOfDays = workCalendarService.countOfDaysRangeWithoutHoliday(
                            fromDate,
                            toDate,
                        )
                        // The comparison is strictly greater, so choosing exactly the available
                        // number gives no warning. For example, 15 counted days against 14
                        // available adds one message, while 14 against 14 adds none.
                        if (countOfDays > it.vacationAvailableDays) {
                            // The word form agrees with vacationAvailableDays, not with
                            // countOfDays.
                            val plural = PluralizeFormatter.pluralize(
                                it.vacationAvailableDays,
                                listOf(
                                    "доступного дня","доступных дней","доступных дней"
                                )
                            )
                            warningMessages += EventValidationRulesDisplayItem(
                                "Отсутствие превышает доступное количество дней.\nВсего выбрано $countOfDays из $plural"
                            )
                        }
                    }
                }
            }
        return  warningMessages
    }

    /**
     * True when the attribute is the start field of one of the vacation periods in
     * EventsConstants; matching is by id only.
     */
    fun isShowVacationDays(
        formAttribute: FormAttributeDisplayItem
    ): Boolean
    {
        return EventsConstants.vacationPeriods.any {
            it.startId == formAttribute.id
        }
    }

    /**
     * True only when all of these hold: the current attribute is a date, it is the last date
     * attribute in formAttributeList (compared by id), at least one validator has a type other
     * than NUMBER, and isRangeAttributesEqual is false. An empty validator list, or one that holds
     * only NUMBER validators, always yields false.
     */
    fun isShowVacationRulesCard(
        isRangeAttributesEqual: Boolean,
        currentFormAttribute: FormAttributeDisplayItem,
        formAttributeList: List<FormAttribute>,
        validators: List<ValidatorInner>
    ): Boolean
    {
        return if (currentFormAttribute.type == FormAttribute.Type.date) {
            // The last date attribute in list order is treated as the range end. If the list has
            // no date attribute, endDate is null and the id comparison below fails.
            val endDate = formAttributeList.lastOrNull { it.type == FormAttribute.Type.date }
            if (currentFormAttribute.id == endDate?.id) {
                if (validators.isNotEmpty() && validators.any { it.type != EventValidatorType.NUMBER }) {
                    if (!isRangeAttributesEqual) true
                    else false
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Pairs each form attribute, in list order, with the first range validator that names it as
     * its start or its end. Attributes with no such validator are dropped. A validator whose start
     * and end attributes are both in the list appears once for each, so the result can hold the
     * same validator twice.
     */
    fun getRangeAttributes(
        formAttributeList: List<FormAttribute>,
        validators: List<ValidatorInner>
    ): List<RangeValidatorInner>
    {
        // getRangeValidators runs again for every form attribute, each time as a fresh filter over
        // validators.
        return formAttributeList.mapNotNull { formAttr ->
            getRangeValidators(validators).find {
                (it.fromAttributeId == formAttr.id) || (it.toAttributeId == formAttr.id)
            }
        }
    }

    /**
     * Keeps only the RangeValidatorInner entries and preserves their order.
     */
    private fun getRangeValidators(
        validators: List<ValidatorInner>
    ): List<RangeValidatorInner>
    {
        return validators.mapNotNull {
            it as? RangeValidatorInner
        }
    }

    /**
     * Formats the date as yyyy-MM-dd before asking the calendar, which matches the string form
     * used throughout this class.
     */
    fun isHolyDay(
        currentDate: LocalDateTime
    ): Boolean
    {
        return workCalendarService.isHoliday(
            currentDate.format(
                format = YEAR_MONTH_DAY_DATE_FORMAT
            )
        )
    }

    @Throws(Exception::class)
    fun isDateInvalid(
        currentDate: LocalDateTime,
        validators: List<ValidatorInner>,
        toAttributeId: String,
        formValues: Map<String, String>
    ): Boolean
    {
        // All checks use this string rather than the LocalDateTime, so the time part of
        // currentDate never matters.
        val selectedDate = currentDate.format(
            format = YEAR_MONTH_DAY_DATE_FORMAT
        )

        // Reassigned for every validator. Because a true result returns at once, it is always
        // false when the next validator starts.
        var disabled = false

        if (validators.isNotEmpty()) {
            validators.forEach { validator ->
                disabled = when (validator) {
                    is MinDateValidator -> {
                        if (toAttributeId == validator.attributeId) {
                            workCalendarService.isLessThan(
                                date = selectedDate,
                                minDate = validator.minDate
                            )
                        } else false
                    }

                    is MaxDateValidator -> {
                        if (toAttributeId == validator.attributeId) {
                            workCalendarService.isMoreThan(
                                date = selectedDate,
                                maxDate = validator.maxDate
                            )
                        } else false
                    }

                    is MinimumDurationValidator -> {
                        // return@forEach moves to the next validator without assigning, which
                        // leaves disabled at false.
                        if (validator.toAttributeId != toAttributeId) return@forEach

                        // The minimum is shifted down by one and clamped at zero, so daysCount 5
                        // becomes 4 and daysCount 0 becomes 0 instead of -1.
                        val daysCount = maxOf((validator.daysCount - 1).toLong(), 0).toInt()

                        formValues.getAttribute(
                            validator.fromAttributeId
                        )?.let { relatedAttribute ->
                            workCalendarService.isNotWithDays(
                                selectedDate,
                                daysCount,
                                relatedAttribute,
                                validator.workingDaysOnly
                            )
                        } ?: false
                    }

                    is MaximumDurationValidator -> {
                        if (validator.toAttributeId != toAttributeId) return@forEach

                        // Unlike the minimum, the maximum is passed without subtracting one;
                        // negative counts are clamped to 0.
                        val daysCount = maxOf(validator.daysCount.toLong(), 0).toInt()
                        formValues.getAttribute(
                            validator.fromAttributeId
                        )?.let { relatedAttribute ->
                            workCalendarService.isWithinDays(
                                selectedDate,
                                daysCount,
                                relatedAttribute,
                                validator.workingDaysOnly
                            )
                        } ?: false
                    }

                    is VacationAvailableValidator -> {
                        if (validator.toAttributeId != toAttributeId) return@forEach

                        // Negative balances are clamped to 0. Holidays are never ignored here,
                        // whereas the duration validators pass workingDaysOnly.
                        val daysCount = maxOf(validator.vacationAvailableDays, 0)
                        formValues.getAttribute(validator.fromAttributeId)?.let { relatedAttribute ->
                            workCalendarService.isWithinDays(
                                selectedDate,
                                daysCount,
                                relatedAttribute,
                                false
                            )
                        } ?: false
                    }

                    is SameMonthValidator -> {
                        // Applies whatever toAttributeId is: once the start attribute has a value,
                        // any date in a different month from it is rejected.
                        formValues.getAttribute(
                            validator.fromAttributeId
                        )?.let {
                            workCalendarService.isSameMonth(
                                selectedDate,
                                it
                            ).not()
                        } ?: false
                    }

                    is DivisibleByValidator -> {
                        // Disables the end date unless the count of days from the start through
                        // the selected date, with holidays excluded and the last day included, is
                        // a multiple of divisibleBy. With divisibleBy 7, 14 counted days pass and
                        // 10 are rejected because 10 % 7 = 3. A divisibleBy of 0 makes % throw
                        // ArithmeticException.
                        if (validator.toAttributeId == toAttributeId) {
                            val _startDate = formValues.getAttribute(
                                validator.fromAttributeId
                            )

                            if (_startDate != null) {
                                val daysCount = workCalendarService.countOfDaysRangeWithoutHoliday(
                                    _startDate,
                                    selectedDate,
                                    true
                                )

                                (daysCount % validator.divisibleBy) != 0
                            } else false
                        } else false
                    }

                    is WeekendExclusionCheckValidator -> {
                        // Rejects the end date only when it is the same day as the start and that
                        // day borders a holiday that touches an existing vacation. When the start
                        // has no value, the date is allowed.
                        if (validator.toAttributeId == toAttributeId) {
                            // The next calendar day is computed through an Instant in the system
                            // time zone. Adding DateTimeUnit.DAY with a time zone moves by one
                            // calendar day, so a daylight saving change does not shift the date.
                            formValues.getAttribute(
                                validator.fromAttributeId
                            )?.let { startDate ->
                                val nextDay = currentDate.toInstant(
                                    TimeZone.currentSystemDefault()
                                ).plus(
                                    value = 1,
                                    unit = DateTimeUnit.DAY,
                                    timeZone = TimeZone.currentSystemDefault()
                                ).toLocalDateTime(
                                    timeZone = TimeZone.currentSystemDefault()
                                ).format(
                                    format = YEAR_MONTH_DAY_DATE_FORMAT
                                )

                                // True when the start value and the selected date are the same
                                // day, meaning a one-day range.
                                val isSelectedDateHoliday = workCalendarService.isSameDay(
                                    startDate,
                                    selectedDate
                                )

                                val isNextDayHoliday = workCalendarService.isHoliday(
                                    nextDay
                                )

                                // Looks for an existing vacation on the first business day after
                                // the start, as computed by addBusinessDays.
                                val nextDayOnVacationSchedule = validator.existingVacations.find {
                                    workCalendarService.isSameDay(
                                        it,
                                        workCalendarService.addBusinessDays(
                                            startDate,
                                            1
                                        )
                                    )
                                }

                                // The previous day is derived from the start value, while nextDay
                                // is derived from currentDate. Both are neighbours of the same day
                                // when the same-day flag holds, and that is the only case the
                                // result depends on.
                                val previousDay = workCalendarService.sub(
                                    startDate,
                                    1
                                ).toString()

                                val isPreviousDayHoliday = workCalendarService.isHoliday(
                                    previousDay
                                )

                                // Same search as above, but for the business day before the start.
                                val previousDayOnVacationSchedule = validator.existingVacations.find {
                                    workCalendarService.isSameDay(
                                        it,
                                        workCalendarService.subBusinessDays(
                                            startDate,
                                            1
                                        )
                                    )
                                }

                                // Example: a one-day range is rejected when its next calendar day
                                // is a holiday and its next business day already holds a vacation.
                                // The same day with no vacation after it is allowed.
                                isSelectedDateHoliday
                                    &&
                                        (isNextDayHoliday && nextDayOnVacationSchedule != null
                                                || isPreviousDayHoliday && previousDayOnVacationSchedule != null)
                            } ?: false
                        } else false
                    }

                    is HolydayExclusionCheckValidator -> {
                        // Rejects holidays for the picked attribute. When the validator covers a
                        // single attribute, the selected date itself is checked. Otherwise the
                        // start value must be a holiday and every day between it and the selected
                        // date must be one too. Both calendar calls receive an extra positional
                        // true that WorkingDayCheckValidator does not pass.
                        if (validator.toAttributeId == toAttributeId) {
                            if (validator.fromAttributeId == validator.toAttributeId) {
                                workCalendarService.isHoliday(
                                    selectedDate,
                                    true
                                )
                            } else {
                                formValues.getAttribute(
                                    validator.fromAttributeId
                                )?.let {
                                    // A rejecting result returns from isDateInvalid itself; otherwise
                                    // later validators are still evaluated.
                                    if (workCalendarService.isHoliday(
                                        it,
                                        true
                                    ) && workCalendarService.areAllHolidaysInInterval(
                                        selectedDate,
                                        it,
                                        true
                                    )) return true
                                }
                                // Reached when the start attribute has no value or the date passed.
                                false
                            }
                        } else false
                    }

                    is NoOverlapValidator -> {
                        // When the picked attribute is the validator's start, the date is checked
                        // against existingDates on its own. When it is the end, the entered start
                        // is also passed as safeLimit. With neither match the validator gives
                        // false.
                        if (validator.fromAttributeId == toAttributeId) {
                            workCalendarService.isInNotWithinIntervals(
                                selectedDate,
                                validator.existingDates
                            )
                        } else if (validator.toAttributeId == toAttributeId) {
                            formValues.getAttribute(
                                validator.fromAttributeId
                            )?.let {
                                workCalendarService.isInNotWithinIntervalsAfterDate(
                                    selectedDate,
                                    it,
                                    validator.existingDates
                                )
                            } ?: false
                        } else false
                    }

                    is ForbiddenPeriodsValidator -> {
                        // Same decision rules as NoOverlapValidator, applied to this validator's
                        // existingDates.
                        if (validator.fromAttributeId == toAttributeId) {
                            workCalendarService.isInNotWithinIntervals(
                                selectedDate,
                                validator.existingDates
                            )
                        } else if (validator.toAttributeId == toAttributeId) {
                            formValues.getAttribute(
                                validator.fromAttributeId
                            )?.let {
                                workCalendarService.isInNotWithinIntervalsAfterDate(
                                    selectedDate,
                                    it,
                                    validator.existingDates
                                )
                            } ?: false
                        } else false
                    }

                    is WorkingDayCheckValidator -> {
                        // Same shape as the holiday exclusion rule above, but without the extra
                        // true argument.
                        if (validator.toAttributeId == toAttributeId) {
                            if (validator.fromAttributeId == validator.toAttributeId) {
                                workCalendarService.isHoliday(
                                    selectedDate
                                )
                            } else {
                                formValues.getAttribute(
                                    validator.fromAttributeId
                                )?.let {
                                    workCalendarService.isHoliday(
                                        it
                                    ) && workCalendarService.areAllHolidaysInInterval(
                                        selectedDate,
                                        it
                                    )
                                } ?: false
                            }
                        } else {
                            false
                        }
                    }

                    is MinHiringDayValidator -> {
                        // Passes the selected date as date1 and hiredAt as date2 to compareDates.
                        // The result is assigned like any other validator, so later validators
                        // still run when it passes.
                        if (toAttributeId == validator.attributeId) {
                            compareDates(
                                operation = validator.operation,
                                date1 = selectedDate,
                                date2 = validator.hiredAt
                            )
                        } else false
                    }

                    is MinWeekendDaysValidator -> {
                        // Uses the pair counted between the start and the selected date. The date
                        // is rejected when minWeekendDays exceeds pair.first and pair.second + 1
                        // is at least workingDays. For example, with minWeekendDays 2 and
                        // workingDays 5, a pair (1, 4) gives 5 >= 5 and 2 > 1, so the date is
                        // rejected, while (2, 4) passes.
                        if (validator.toAttributeId == toAttributeId) {
                            formValues.getAttribute(
                                validator.fromAttributeId
                            )?.let {
                                val pair = workCalendarService.countOfWeekendsInInterval(
                                    startDate = it,
                                    endDate = selectedDate
                                )

                                val upperRange = pair.second + 1

                                val fitsExclusion1 =
                                    (validator.minWeekendDays > pair.first && upperRange >= validator.workingDays)

                                fitsExclusion1
                            } ?: false
                        } else false
                    }

                    is VacationMin5DaysBetweenNotWorkdaysValidator -> {
                        // Rejects the end date when the day before the start is a weekend or
                        // holiday, the day after the selected date is also one, and the range
                        // spans fewer than five counted days.
                        if (validator.toAttributeId == toAttributeId) {
                            formValues.getAttribute(
                                validator.fromAttributeId
                            )?.let {
                                val prevWeekendOrHolidayAvailable =
                                    workCalendarService.getPreviousDayIsWeekendOrHoliday(
                                        it,
                                        1
                                    )

                                val afterHolidayWeekend = workCalendarService.getNextDayIsWeekendOrHoliday(
                                    selectedDate,
                                    1
                                )

                                // The holiday-free count plus one. A count of 3 gives 4, which is
                                // below 5 and can reject, while a count of 4 gives 5 and passes.
                                val crossLines = workCalendarService.countOfDaysRangeWithoutHoliday(
                                    it,
                                    selectedDate
                                ) + 1

                                prevWeekendOrHolidayAvailable &&
                                        afterHolidayWeekend &&
                                        crossLines < 5
                            } ?: false
                        } else false
                    }

                    is MinSpecificWeekendDaysValidator -> {
                        // Leaves the decision to isValidWeekendCount. The pair's second element
                        // goes to weekendCount and its first to diffWeekendCount.
                        if (validator.toAttributeId == toAttributeId) {
                            formValues.getAttribute(
                                validator.fromAttributeId
                            )?.let {
                                val sumRangeValue = workCalendarService.countOfWeekendsInInterval(
                                    startDate = it,
                                    endDate = selectedDate
                                )

                                !workCalendarService.isValidWeekendCount(
                                    sumRangeValue.second,
                                    sumRangeValue.first
                                )
                            } ?: false
                        } else false
                    }

                    is HasAbsenceValidator -> {
                        // Blocks dates that meet an ERROR entry and leaves WARNING entries to
                        // getSoftValidatorWarnings. When the start field is being picked, the
                        // single date is tested for lying inside an entry. Otherwise the span from
                        // the entered start to the selected date is tested for overlap.
                        if (validator.fromAttributeId == toAttributeId) {
                            validator.existingDates.forEach {
                                if (DateComparison.isDateInsideInterval(
                                        selectedDate,
                                        it.fromDate,
                                        it.toDate
                                    )
                                    && it.action == HasAbsenceValidator.Action.ERROR
                                ) {
                                    // Returns from isDateInvalid at the first ERROR match.
                                    return true
                                }
                            }
                        } else {
                            formValues.getAttribute(
                                validator.fromAttributeId
                            )?.let {
                                validator.existingDates.forEach { existingDate ->
                                    if (DateComparison.isDateIntervalsIntersects(
                                            it,
                                            selectedDate,
                                            existingDate.fromDate,
                                            existingDate.toDate
                                        ) && existingDate.action == HasAbsenceValidator.Action.ERROR
                                    ) {
                                        return true
                                    }
                                }
                            }
                        }

                        // Reached when no ERROR entry matched or the start has no value.
                        false
                    }

                    is ValuesCompareValidator -> {
                        // Here the entered start is date1 and the selected date is date2, the
                        // reverse of MinHiringDayValidator. With LE, for instance, the date is
                        // rejected when the start is later than it. Once the start has a value,
                        // a rejecting result is returned directly.
                        if (toAttributeId == validator.toAttributeId) {
                            formValues.getAttribute(
                                validator.fromAttributeId
                            )?.let {
                                if (compareDates(
                                    operation = validator.operation,
                                    date1 = it,
                                    date2 = selectedDate
                                )) return true
                            }
                        }

                        false
                    }

                    is OnlyCurrentYearValidator -> {
                        // Applies whatever toAttributeId is; when the date passes, later
                        // validators are still evaluated.
                        !workCalendarService.isDateFromCurrentYear(
                            date = selectedDate
                        )
                    }

                    else -> {
                        // Validator types without a rule here never disable a date.
                        false
                    }
                }

                // The first rejecting validator ends the loop.
                if (disabled) return true
            }
        }

        // Reached only when no validator rejected the date, so the value is false.
        return disabled
    }

    /**
     * Returns true when the relation named by operation does not hold between date1 and date2,
     * which matches isDateInvalid's use of true as reject. For GE, date1 before date2 rejects; for
     * GT, date1 before or on date2 rejects.
     */
    private fun compareDates(
        operation: CompareOperation,
        date1: String,
        date2: String
    ): Boolean
    {
        return when(operation) {
            CompareOperation.EQ -> {
                !workCalendarService.isSameDay(
                    date1,
                    date2
                )
            }

            CompareOperation.GE -> {
                workCalendarService.isLessThan(
                    date = date1,
                    minDate = date2
                )
            }

            // Equal dates count as a violation here, unlike GE.
            CompareOperation.GT -> {
                workCalendarService.isLessOrEqualThan(
                    date = date1,
                    minDate = date2
                )
            }

            CompareOperation.LE -> {
                workCalendarService.isMoreThan(
                    date = date1,
                    maxDate = date2
                )
            }

            // Equal dates are rejected here too, unlike LE.
            CompareOperation.LT -> {
                workCalendarService.isMoreOrEqualThan(
                    date = date1,
                    maxDate = date2
                )
            }

            // Only the same day is rejected.
            CompareOperation.NE -> {
                workCalendarService.isSameDay(
                    date1,
                    date2
                )
            }
        }
    }

    companion object {
        /**
         * The pattern passed to the format extension for every date that reaches
         * workCalendarService, so the calendar always receives year-month-day strings.
         */
        private const val YEAR_MONTH_DAY_DATE_FORMAT = "yyyy-MM-dd"
    }
}
