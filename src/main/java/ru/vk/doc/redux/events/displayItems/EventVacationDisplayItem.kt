/*
 * Holds vacation dates, day counts, warning flags and nested period items as one serializable
 * value.
 */
package ru.vk.doc.redux.events.displayItems

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The flag isShowRangeWithHolidaysInfo uses the serial key sShowRangeWithHolidaysInfo, and fields
 * with defaults can be missing from decoded input.
 */
@Serializable
data class EventVacationDisplayItem(
    val startDate: String,
    val endDate: String,
    val daysCountTitle: String,
    val daysCount: String,
    val additionalVacationsPeriodBadgeCount: Int? = null,
    @SerialName("sShowRangeWithHolidaysInfo")
    val isShowRangeWithHolidaysInfo: Boolean = false,
    val isShowExceedingVacationLimitWarning: Boolean = false,
    val sumOfVacationDays: Int,
    val availableVacationDays: Int,
    val vacationPeriods: List<EventDatesDisplayItem> = emptyList(),
)
