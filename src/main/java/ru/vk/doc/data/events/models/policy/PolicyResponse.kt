package ru.vk.doc.data.events.models.policy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.vk.doc.data.events.models.NodeAction

/**
 * @param employeeId id сотрудника
 * @param readAt дата прочтения ДО
 * @param signatureDetailedError При ошибке подписания — детали ошибки
 * @param hideIfAccepted скрывать ли ДО, если оно уже принято
 */
@Serializable
data class PolicyResponse(
    var accepted: Boolean,
    val company: PolicyCompanyResponse,
    val name: String,
    @SerialName("policy_id")
    val policyId: String,
    @SerialName("policy_version_id")
    val policyVersionId: String,
    @SerialName("employee_id")
    val employeeId: String? = null,
    var status: PolicyStatus = PolicyStatus.NOT_SIGNED,
    @SerialName("signature_type")
    val signatureType: PolicySignatureType = PolicySignatureType.PEP,
    @SerialName("read_at")
    val readAt: String? = null,
    @SerialName("signature_detailed_error")
    val signatureDetailedError: NodeAction.SignatureDetailedError? = null,
    @SerialName("hide_if_accepted")
    val hideIfAccepted: Boolean = false
)
