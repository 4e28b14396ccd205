/*
 * One action of a workflow node: what the actor may do (type), its label, whether it is the node's
 * primary action, the documents (and the one an upload asks for) and responsible roles involved, the form it asks for, the state
 * of a signature in progress, whether the employee is the actor, which signature it takes and
 * which UNEP provider signs it.
 * Type lists the same entries, in the same order, as the first entries of Action.Type, since
 * toActionType maps one to the other by position.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.vk.doc.data.home.SignType
import ru.vk.doc.data.home.UnepType

@Serializable
data class NodeAction(
    val type: Type,
    val name: String = "",
    @SerialName("is_primary") val isPrimary: Boolean = false,
    val documents: List<Document>? = null,
    val document: DocumentItem? = null,
    val responsible: List<NodeActionResponsible>? = null,
    val extra: NodeActionExtra? = null,
    @SerialName("form_attributes") val formAttributes: List<FormAttribute> = emptyList(),
    @SerialName("form_meta") val formMeta: List<FormMetaAbstractObject>? = null,
    @SerialName("signature_status") val signatureStatus: SignatureStatus? = null,
    @SerialName("signature_detailed_error") val signatureDetailedError: SignatureDetailedError? = null,
    @SerialName("two_factor_auth") val twoFactorAuth: TwoFactorAuth? = null,
    @SerialName("is_employee") val isEmployee: Boolean = false,
    @SerialName("sign_type") val signType: SignType? = null,
    @SerialName("unep_type") val unepType: UnepType? = null,
) {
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
        @SerialName("return") return_("return"),
        @SerialName("system") system("system"),
        @SerialName("system_booking_approve") systemBookingApprove("system_booking_approve"),
        @SerialName("system_booking_hook") systemBookingHook("system_booking_hook"),
        @SerialName("system_booking_limits_exceeded_approve") systemBookingLimitsExceededApprove("system_booking_limits_exceeded_approve"),
        @SerialName("system_booking_trip_create") systemBookingTripCreate("system_booking_trip_create"),
        @SerialName("system_booking_trip_limit") systemBookingTripLimit("system_booking_trip_limit"),
        @SerialName("system_booking_trip_limit_approved") systemBookingTripLimitApproved("system_booking_trip_limit_approved"),
        @SerialName("system_booking_trip_ordering") systemBookingTripOrdering("system_booking_trip_ordering"),
    }

    @Serializable
    enum class SignatureStatus {
        new, processing, canceled, error
    }

    @Serializable
    data class SignatureDetailedError(
        val code: String? = null,
        val message: String? = null,
    )

    @Serializable
    enum class TwoFactorAuth {
        @SerialName("no_sms") noSMS,
        @SerialName("sms") sms,
    }
}
