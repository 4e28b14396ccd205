package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Данные о сотруднике.
 */
@Serializable
data class EmployeeResponse(
    val company: CompanyResponse,

    val id: String,

    val position: String,

    @SerialName("personnel_number")
    val personnelNumber: String,

    val unit: String,

    val permissions: EmployeePermissions,

    @SerialName("active_events_count")
    val activeEventsCount: Int,

    val manager: EmployeeManager? = null,

    val email: String? = null,

    @SerialName("dismissed_at")
    val dismissedAt: String? = null,

    @SerialName("vacation_days")
    val vacationDays: Int? = null,

    @SerialName("import_vacation_days")
    val importVacationDays: Boolean = false,

    @SerialName("unep_type")
    val unepType: UnepType = UnepType.kontur,

    @SerialName("sign_type")
    val signType: SignType = SignType.kontur
)
