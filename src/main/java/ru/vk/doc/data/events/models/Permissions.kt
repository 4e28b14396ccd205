package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Доступ к действиям для участника мероприятия
@Serializable
@Suppress("SERIALIZER_TYPE_INCOMPATIBLE")
data class Permissions(

    @SerialName(value = "company_sign")
    val companySign: List<CompanySignPermission>,
) {

}
