/*
 * Reacts to the end date of a date range being filled in. Before the action moves on unchanged, it
 * computes vacation-day information from the work calendar and soft-validator warnings for the
 * range. Each result is stored through its own dispatched action. Both checks read only the
 * action's fields, never the state.
 */
package ru.vk.doc.redux.events.middlewares

import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.services.EventValidationService
import ru.vk.doc.services.WorkCalendarService

class EventDateRangeAttributeMiddleware(
    private val validationService: EventValidationService,
    private val workCalendarService: WorkCalendarService
) : SyncMiddleware<EventsState> {
    override fun handle(action: Any, state: EventsState, dispatch: (Any) -> Unit, next: (Any, EventsState, (Any) -> Unit) -> UIAction): UIAction {
        // Vacation info is dispatched before the warnings, and both are dispatched before the
        // original action reaches next.
        if (action is EventAction.EndRangeAttributeFilled) {
            checkForHolidaysInVacationRange(action, dispatch)
            checkForSoftValidatorsWarnings(action, dispatch)
        }
        return next(action, state, dispatch)
    }

    /**
     * Counts the range's days excluding holidays and checks whether any holiday falls inside it,
     * then sends both results in one UpdateVacationInfo.
     */
    private fun checkForHolidaysInVacationRange(action: EventAction.EndRangeAttributeFilled, dispatch: (Any) -> Unit) {
        val vacationDays = workCalendarService.countOfDaysRangeWithoutHoliday(
            date1 = action.fromDate,
            date2 = action.toDate
        )
        val holidaysInVacationRange = workCalendarService.isHolidaysInVacationRange(
            date1 = action.fromDate,
            date2 = action.toDate
        )
        dispatch(
            EventAction.UpdateVacationInfo(
                days = vacationDays,
                holidays = holidaysInVacationRange
            )
        )
    }

    /**
     * The warnings are dispatched together with endRangeAttributeId, keying them to the attribute
     * that closes the range.
     */
    private fun checkForSoftValidatorsWarnings(action: EventAction.EndRangeAttributeFilled, dispatch: (Any) -> Unit) {
        val validatorWarnings = validationService.getSoftValidatorWarnings(
            fromDate = action.fromDate,
            toDate = action.toDate,
            validators = action.validators,
            startRangeAttributeId = action.startRangeAttributeId,
            endRangeAttributeId = action.endRangeAttributeId
        )
        dispatch(EventAction.SetSoftValidatorWarnings(warnings = validatorWarnings, endRangeAttributeId = action.endRangeAttributeId))
    }
}
