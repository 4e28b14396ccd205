/*
 * Enumerates the kinds of event validators as they appear in serialized data. Each constant
 * carries the same snake_case string twice: @SerialName sets the name kotlinx.serialization reads
 * and writes, and the type property exposes it to code that works with the raw string, so both
 * must be edited together.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, decoding a name not listed here throws, so a new validator kind
 * needs a constant before its payload can be read.
 */
@Serializable
enum class EventValidatorType(val type: String) {
    @SerialName("min_date")
    MIN_DATE("min_date"),

    @SerialName("working_day")
    WORKING_DAY("working_day"),

    @SerialName("max_date")
    MAX_DATE("max_date"),

    @SerialName("min_duration")
    MIN_DURATION("min_duration"),

    @SerialName("max_duration")
    MAX_DURATION("max_duration"),

    @SerialName("divisible_by")
    DIVISIBLE_BY("divisible_by"),

    @SerialName("no_overlap")
    NO_OVERLAP("no_overlap"),

    @SerialName("same_month")
    SAME_MONTH("same_month"),

    @SerialName("vacation_available")
    VACATION_AVAILABLE("vacation_available"),

    @SerialName("max_year")
    MAX_YEAR("max_year"),

    @SerialName("weekend_exclusion")
    WEEKEND_EXCLUSION("weekend_exclusion"),

    /**
     * The wire string is matched character for character, so the spelling here must stay exactly
     * as the data sends it.
     */
    @SerialName("holydays_exclusion")
    HOLYDAYS_EXCLUSION("holydays_exclusion"),

    @SerialName("min_weekend_days")
    MIN_WEEKEND_DAYS("min_weekend_days"),

    @SerialName("min_hiring_day")
    MIN_HIRING_DAY("min_hiring_day"),

    @SerialName("number")
    NUMBER("number"),

    @SerialName("vacation_min_5_days_between_not_workdays")
    VACATION_MIN_5_DAYS_BETWEEN_NOT_WORKDAYS("vacation_min_5_days_between_not_workdays"),

    @SerialName("non_working_days_included_check")
    NON_WORKING_DAYS_INCLUDED_CHECK("non_working_days_included_check"),

    @SerialName("has_absence")
    HAS_ABSENCE("has_absence"),

    @SerialName("min_specific_weekend_days")
    MIN_SPECIFIC_WEEKEND_DAYS("min_specific_weekend_days"),

    @SerialName("forbidden_periods")
    FORBIDDEN_PERIODS("forbidden_periods"),

    @SerialName("exceeding_limit")
    EXCEEDING_LIMIT("exceeding_limit"),

    @SerialName("values_compare")
    VALUES_COMPARE("values_compare"),

    @SerialName("only_current_year")
    ONLY_CURRENT_YEAR("only_current_year");
}
