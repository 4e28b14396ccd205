/*
 * Builds the relative HTTP paths for the event API. Fixed endpoints are constants, and per-event
 * or per-node paths are functions that drop identifiers into the path. Node-level paths follow the
 * form "/event/{eventId}/{nodeId}/{suffix}", and attribute paths follow
 * "/event/{eventId}/attribute/{attributeId}/{suffix}". Identifiers are inserted exactly as passed,
 * with no escaping, so any slash inside an id adds an extra path segment. The one exception
 * outside "/event" is the policy file path.
 */
package ru.vk.doc.services

import ru.vk.doc.data.events.models.NodeAction

object EventHttpUrls {

    const val CREATE_EVENT = "/event"
    const val EVENT_LIST = "/event/list"
    const val EVENT_TYPES = "/event/create_options/event_types"
    const val CREATE_OPTIONS = "/event/create_options/event_type"
    const val SEARCH_PARTICIPANT = "/event/create_options/event_type/participant_options"
    /**
     * Ends with a slash so that a caller can append the event id directly; for example, appending
     * "42" gives "/event/42".
     */
    const val DETAIL_EVENT = "/event/"
    const val SEARCH_COMPANY_EMPLOYEE = "/event/available_filters/employee_options"
    const val CANCEL_REASONS = "/event/cancel_reasons"

    const val BATCH_ZIP_STATE = "/event/batch/document/zip"
    const val BATCH_ZIP_DOWNLOAD = "/event/batch/document/zip/download"
    const val PEP_BATCH_EVENT = "/event/batch/pep_sign"

    fun getEventEmployeesPath(eventId: String) = "/event/$eventId/employees"

    fun getPolicyFilePath(policyId: String, policyVersionId: String) = "/policy/$policyId/version/$policyVersionId/file"
    fun getCancelEventPath(eventId: String) = "/event/$eventId/cancel"
    fun markDocumentRead(eventId: String, documentId: String) = "/event/$eventId/document/$documentId/mark_read"
    fun getReturnEventPath(eventId: String, nodeId: String) = "/event/$eventId/$nodeId/return"
    /**
     * The action segment comes from nodeAction.value. getSignPath builds the same path without the
     * trailing "/code".
     */
    fun getSignCodePath(eventId: String, nodeId: String, nodeAction: NodeAction.Type) =
        "/event/$eventId/$nodeId/${nodeAction.value}/code"

    fun getEventValidators(eventId: String, nodeId: String) = "/event/$eventId/$nodeId/validators"

    /**
     * The parameters come in a different order from getSignCodePath (action before node), but the
     * built path still puts nodeId before the action value.
     */
    fun getSignPath(eventId: String, nodeAction: NodeAction.Type, nodeId: String) =
        "/event/$eventId/$nodeId/${nodeAction.value}"

    fun generateDocumentPath(eventId: String, nodeId: String) =
        "/event/$eventId/$nodeId/generate_document_from_template"

    fun getUploadDocumentPath(eventId: String, nodeId: String) =
        "/event/$eventId/$nodeId/upload"

    fun getUploadBatchDocumentPath(eventId: String, nodeId: String) =
        "/event/$eventId/$nodeId/upload_batch"

    fun getAcceptEventPath(eventId: String, nodeId: String) =
        "/event/$eventId/$nodeId/accept"

    fun getDeclineEventPath(eventId: String, nodeId: String) =
        "/event/$eventId/$nodeId/decline"

    fun getDeclineSignEventPath(eventId: String, nodeId: String) =
        "/event/$eventId/$nodeId/decline_sign"
    fun generatePreviewPath(eventId: String, nodeId: String) =
        "/event/$eventId/$nodeId/generate_document_preview"

    fun getCacheFilePath(eventId: String, attributeId: String) =
        "/event/$eventId/attribute/$attributeId/cache_file"

    fun getEventAttributeCatalog(eventId: String, attributeId: String) =
        "/event/$eventId/attribute/$attributeId/options"

    fun competencyEvalPath(eventId: String, nodeId: String) =
        "/event/$eventId/$nodeId/competency_eval"

    /**
     * Returns urlString unchanged, so callers pass in a path or URL they already hold.
     */
    fun generateDocumentFilePath(urlString: String) = urlString
}
