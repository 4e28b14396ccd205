/*
 * The current action of an event's active node, as shown in lists and details. Type starts with
 * the entries of NodeAction.Type in the same order (toActionType maps by position), followed by
 * the states that only an active node reports.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type has no default, so a JSON action without a type fails to decode. A missing name becomes an
 * empty string.
 */
@Serializable
data class Action(
    val type: Type,
    val name: String = "",
) {
    /**
     * Each entry's value equals its SerialName, so value gives the wire string. Order matters.
     * Entries at ordinals 0 to 25 (accept through systemBookingTripOrdering) line up with
     * NodeAction.Type, which has 26 entries. For example, NodeAction.Type.return_ is ordinal 17
     * and lands on `return`, also ordinal 17. Inserting or moving an entry above completed shifts
     * every mapping after it.
     */
    @Serializable
    enum class Type(val value: String) {
        @SerialName("accept") accept("accept"),
        @SerialName("decline") decline("decline"),
        @SerialName("decline_sign") declineSign("decline_sign"),
        @SerialName("upload") upload("upload"),
        @SerialName("upload_batch") uploadBatch("upload_batch"),
        @SerialName("generate_document_from_template") generateDocumentFromTemplate("generate_document_from_template"),
        @SerialName("pep_sign") pepSign("pep_sign"),
        @SerialName("pep_sign_batch") pepSignBatch("pep_sign_batch"),
        @SerialName("unep_sign") unepSign("unep_sign"),
        @SerialName("unep_sign_batch") unepSignBatch("unep_sign_batch"),
        @SerialName("ukep_sign") ukepSign("ukep_sign"),
        @SerialName("ukep_sign_batch") ukepSignBatch("ukep_sign_batch"),
        @SerialName("employee_sign") employeeSign("employee_sign"),
        @SerialName("employee_sign_batch") employeeSignBatch("employee_sign_batch"),
        @SerialName("company_sign") companySign("company_sign"),
        @SerialName("company_sign_batch") companySignBatch("company_sign_batch"),
        @SerialName("competency_eval") competencyEval("competency_eval"),
        /**
         * Written in backticks because return is a Kotlin keyword. NodeAction.Type spells it
         * return_, but both use the wire name "return".
         */
        @SerialName("return") `return`("return"),
        @SerialName("system") system("system"),
        @SerialName("system_booking_approve") systemBookingApprove("system_booking_approve"),
        @SerialName("system_booking_hook") systemBookingHook("system_booking_hook"),
        @SerialName("system_booking_limits_exceeded_approve") systemBookingLimitsExceededApprove("system_booking_limits_exceeded_approve"),
        @SerialName("system_booking_trip_create") systemBookingTripCreate("system_booking_trip_create"),
        @SerialName("system_booking_trip_limit") systemBookingTripLimit("system_booking_trip_limit"),
        @SerialName("system_booking_trip_limit_approved") systemBookingTripLimitApproved("system_booking_trip_limit_approved"),
        @SerialName("system_booking_trip_ordering") systemBookingTripOrdering("system_booking_trip_ordering"),
        /**
         * These seven entries start at ordinal 26. NodeAction.Type ends at ordinal 25, so no node
         * action maps onto them.
         */
        @SerialName("completed") completed("completed"),
        @SerialName("canceled") canceled("canceled"),
        @SerialName("canceled_to_paper") canceledToPaper("canceled_to_paper"),
        @SerialName("in_paper") inPaper("in_paper"),
        @SerialName("declined") declined("declined"),
        @SerialName("declined_sign") declinedSign("declined_sign"),
        @SerialName("system_validate_sign") systemValidateSign("system_validate_sign"),
    }
}
