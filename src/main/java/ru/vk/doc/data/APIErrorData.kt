/*
 * Error detail and code strings, read from the snake_case keys error_details and error_code.
 */
package ru.vk.doc.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class APIErrorData(
    @SerialName("error_details") val errorDetails: String,
    @SerialName("error_code") val errorCode: String
)
