/*
 * Decodes a JSON validator object in two steps. First, selectDeserializer reads the object's type
 * string. Then the returned subclass serializer decodes the same whole object, type included, into
 * its fields. As a JsonContentPolymorphicSerializer, it works only with the Json format.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Picks the validator serializer by the JSON "type" field; unknown types fall back to NoopValidator.
internal object ValidatorInnerSerializer : JsonContentPolymorphicSerializer<ValidatorInner>(ValidatorInner::class) {
    /**
     * Runs before any field is decoded, so it sees only the raw element and must return a
     * ValidatorInner subclass serializer.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ValidatorInner> {
        // A non-object element, or a type that is an object or array, makes jsonObject or
        // jsonPrimitive throw. A missing key throws below, and the whole decode fails rather than
        // falling back.
        val type = element.jsonObject["type"]?.jsonPrimitive?.content
            ?: throw Exception("Key 'type' not found")

        // Branches compare against each entry's type string, so a new subclass needs its own
        // branch or it decodes through the else branch.
        return when (type) {
            EventValidatorType.MIN_DATE.type -> MinDateValidator.serializer()
            EventValidatorType.WORKING_DAY.type -> WorkingDayCheckValidator.serializer()
            EventValidatorType.MAX_DATE.type -> MaxDateValidator.serializer()
            EventValidatorType.MIN_DURATION.type -> MinimumDurationValidator.serializer()
            EventValidatorType.MAX_DURATION.type -> MaximumDurationValidator.serializer()
            EventValidatorType.DIVISIBLE_BY.type -> DivisibleByValidator.serializer()
            EventValidatorType.NO_OVERLAP.type -> NoOverlapValidator.serializer()
            EventValidatorType.SAME_MONTH.type -> SameMonthValidator.serializer()
            EventValidatorType.VACATION_AVAILABLE.type -> VacationAvailableValidator.serializer()
            EventValidatorType.WEEKEND_EXCLUSION.type -> WeekendExclusionCheckValidator.serializer()
            EventValidatorType.MAX_YEAR.type -> MaxYearValidator.serializer()
            EventValidatorType.HOLYDAYS_EXCLUSION.type -> HolydayExclusionCheckValidator.serializer()
            EventValidatorType.MIN_WEEKEND_DAYS.type -> MinWeekendDaysValidator.serializer()
            EventValidatorType.MIN_HIRING_DAY.type -> MinHiringDayValidator.serializer()
            EventValidatorType.NUMBER.type -> NumberValidator.serializer()
            // For example, an object with this type plus from_attribute_id and to_attribute_id
            // becomes a validator holding both ids.
            EventValidatorType.VACATION_MIN_5_DAYS_BETWEEN_NOT_WORKDAYS.type -> VacationMin5DaysBetweenNotWorkdaysValidator.serializer()
            EventValidatorType.MIN_SPECIFIC_WEEKEND_DAYS.type -> MinSpecificWeekendDaysValidator.serializer()
            EventValidatorType.NON_WORKING_DAYS_INCLUDED_CHECK.type -> NonWorkingDaysIncludedCheckValidator.serializer()
            EventValidatorType.FORBIDDEN_PERIODS.type -> ForbiddenPeriodsValidator.serializer()
            EventValidatorType.HAS_ABSENCE.type -> HasAbsenceValidator.serializer()
            EventValidatorType.EXCEEDING_LIMIT.type -> ExceedingLimitValidator.serializer()
            EventValidatorType.VALUES_COMPARE.type -> ValuesCompareValidator.serializer()
            EventValidatorType.ONLY_CURRENT_YEAR.type -> OnlyCurrentYearValidator.serializer()
            else -> NoopValidator.serializer()
        }
    }
}
