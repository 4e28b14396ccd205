/*
 * Decodes a company's id and name from JSON; hasLogo reads the logo key and stays null when it is
 * absent.
 */
package ru.vk.doc.data.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompanyResponse(
    val id: String,
    val name: String,
    @SerialName("logo")
    val hasLogo: Boolean? = null
)
