/*
 * Names the HTTP query parameters for event requests: paging, search text, filter ids and a zip
 * download id.
 */
package ru.vk.doc.services

object EventHttpParams {
    const val LIMIT = "limit"
    const val OFFSET = "offset"
    const val QUERY = "query"
    const val EVENT_TYPE_ID = "event_type_id"
    const val SEARCH = "search"
    const val COMPANY_ID = "company_id"
    const val ROLE_ID = "role_id"
    const val PARENT_EVENT_ID = "parent_event_id"
    const val ZIP_DOWNLOAD_ID = "download_id"
}
