/*
 * Holds a download request id and the document's status, decoded by kotlinx.serialization with
 * download_id mapped to downloadId and the status string mapped to a Status constant.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Идентификация запроса на скачивание документа
 */
@Serializable
data class EventDocumentDownload(

    /**
     * ID запроса на скачивание
     */
    @SerialName("download_id") val downloadId: String,

    /**
     * Статус документа
     */
    val status: Status
) {

    /**
     * Статус документа
     *
     * Возможные значения:
     *   • `in_progress`
     *   • `done`
     *   • `expired`
     *   • `error`
     */
    @Serializable
    enum class Status(val value: String) {

        /**
         * Each SerialName equals the constant's value, so the JSON name and value agree; any other
         * status string fails decoding.
         */
        @SerialName("in_progress")
        inProgress("in_progress"),

        @SerialName("done")
        done("done"),

        @SerialName("expired")
        expired("expired"),

        @SerialName("error")
        error("error")
    }
}
