/*
 * Builds the request body that filters an event list. Optional fields are sent under snake_case
 * names set by SerialName, and the nested enums fix the allowed status and cancel-reason strings.
 * buildFilterRequest in the companion turns a selected EventAvailableFilterModel, the current role
 * and the chosen ids into this class, filling only some of the fields.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.vk.doc.data.home.FinishedAtRequest
import ru.vk.doc.redux.events.EventAvailableFilterModel

/**
 * Модель тела запроса фильтра списка событий.
 */
@Serializable
data class EventListRequestFilters(
    val actor: String? = null,
    @SerialName("event_type_group") val eventTypeGroup: String? = null,
    val company: List<String>? = null,
    @SerialName("unit_id") val unitId: String? = null,
    @SerialName("parent_event_id") val parentEventId: String? = null,
    @SerialName("employee_id") val employeeId: String? = null,
    @SerialName("employee_ids") val employeeIds: List<String>? = null,
    @SerialName("personnel_number") val personnelNumber: String? = null,
    @SerialName("finished_at") val finishedAt: FinishedAtRequest? = null,
    val deadline: FinishedAtRequest? = null,
    val status: List<Status>? = null,
    @SerialName("cancel_reason_type") val cancelReasonType: List<CancelReasonType>? = null,
    @SerialName("event_batch_id") val eventBatchId: String? = null
) {
    /**
     * Each entry carries its wire string twice: SerialName sets the JSON form, and value keeps the
     * same string for direct use.
     */
    @Serializable
    enum class Status(val value: String) {
        @SerialName("upload") upload("upload"),
        @SerialName("sign") sign("sign"),
        @SerialName("accept") accept("accept"),
        @SerialName("finished") finished("finished"),
        @SerialName("canceled") canceled("canceled"),
        @SerialName("canceled_to_paper") canceledToPaper("canceled_to_paper"),
        @SerialName("in_paper") inPaper("in_paper")
    }

    /**
     * The same pattern as Status: SerialName and value hold one identical string per cancel
     * reason.
     */
    @Serializable
    enum class CancelReasonType(val value: String) {
        @SerialName("deadline") deadline("deadline"),
        @SerialName("manual_employee") manualEmployee("manual_employee"),
        @SerialName("manual_company") manualCompany("manual_company"),
        @SerialName("workflow_change") workflowChange("workflow_change"),
        @SerialName("dismiss") dismiss("dismiss")
    }

    companion object {
        fun buildFilterRequest(
            selectedFilterModel: EventAvailableFilterModel,
            selectedEmployeeId: String?,
            selectedCompanyId: String?,
            currentUserRole: String,
            parentEventId: String?
        ): EventListRequestFilters {
            // The actor filter is the string value of the selected filter type.
            val actor = selectedFilterModel.type.value
            // The company is sent only when the role is exactly "company" and a company id is
            // selected; otherwise it is null.
            val companyRequest = if (currentUserRole == "company" && selectedCompanyId != null) {
                listOf(selectedCompanyId)
            } else null
            // For the company role, the ids come from every employee display item, so the list may
            // be empty. For any other role, it is a one-element list holding the selected employee
            // id, or "" when that id is null.
            val employeeIds = if (currentUserRole == "company") {
                selectedFilterModel.employeeFilterDisplayItem.map { it.employeeId }
            } else listOf(selectedEmployeeId ?: "")
            val eventTypeGroup = selectedFilterModel.eventType.eventTypeId
            // When the deadline display item is null, deadline is null. When the item is present
            // but finishedAtRequest is null, the result is a range with both bounds null.
            val deadline = selectedFilterModel.eventDeadlineFilterDisplayItem?.let { filter ->
                FinishedAtRequest(start = filter.finishedAtRequest?.start, end = filter.finishedAtRequest?.end)
            }
            // finishedAt, status, cancelReasonType, unitId, employeeId, personnelNumber and
            // eventBatchId keep their null defaults.
            return EventListRequestFilters(
                actor = actor,
                eventTypeGroup = eventTypeGroup,
                company = companyRequest,
                parentEventId = parentEventId,
                employeeIds = employeeIds,
                deadline = deadline
            )
        }
    }
}
