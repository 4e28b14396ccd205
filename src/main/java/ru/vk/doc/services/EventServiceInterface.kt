/*
 * Sets out the event operations. These cover reading creation options and lists, creating and
 * cancelling events, and moving an event through its nodes by accepting, declining, returning,
 * uploading, generating and signing. The interface also manages a local event cache. Remote calls
 * wrap their payload in ContentResponse, and state-changing calls wrap a SuccessResponse.
 * Node-level calls take an eventId and nodeId pair, usually with string attribute maps and
 * FileAttributeDTO file maps. The local cache members return plain models and skip the
 * ContentResponse wrapper.
 */
package ru.vk.doc.services

import io.ktor.utils.io.ByteReadChannel
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.AssignedRole
import ru.vk.doc.data.events.models.CacheFileResponse
import ru.vk.doc.data.events.models.CancelEventRequest
import ru.vk.doc.data.events.models.CancelReasonListResponse
import ru.vk.doc.data.events.models.CompanyEmployeeFilterValueItem
import ru.vk.doc.data.events.models.CreateEventBatchDocumentZipResponse
import ru.vk.doc.data.events.models.CreateEventOptionsEventTypes
import ru.vk.doc.data.events.models.CreateEventResponse
import ru.vk.doc.data.events.models.CreateEventTypeOptions
import ru.vk.doc.data.events.models.CreateEventTypeParticipantOptions
import ru.vk.doc.data.events.models.Event
import ru.vk.doc.data.events.models.EventCatalogAttributes
import ru.vk.doc.data.events.models.EventListRequest
import ru.vk.doc.data.events.models.EventListResponse
import ru.vk.doc.data.events.models.GetEventBatchDocumentZipResponse
import ru.vk.doc.data.events.models.GetEventEmployeesResponse
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.events.models.ReturnRequest
import ru.vk.doc.data.events.models.ValidatorInner
import ru.vk.doc.data.home.EmployeeResponse
import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.db.dto.EventDTO
import ru.vk.doc.db.entity.EventPersistenceModel
import ru.vk.doc.network.DTO.FileAttributeDTO
import ru.vk.doc.network.DTO.UploadBatchRequestDTO

interface EventServiceInterface {
    suspend fun getEventTypes(): ContentResponse<CreateEventOptionsEventTypes>

    /**
     * parentEventId is nullable, so creation options can be asked for with no parent event.
     */
    suspend fun getCreationOptionsByEventType(
        eventTypeId: String,
        parentEventId: String?
    ): ContentResponse<CreateEventTypeOptions>

    /**
     * limit and offset page the participant search inside one role of the given event type.
     */
    suspend fun searchEventTypeParticipant(
        eventTypeId: String,
        roleId: String,
        searchText: String,
        limit: Int,
        offset: Int
    ): ContentResponse<CreateEventTypeParticipantOptions>

    suspend fun searchEventCompanyEmployee(
        searchText: String,
        limit: Int,
        offset: Int
    ): ContentResponse<List<CompanyEmployeeFilterValueItem>>

    /**
     * The defaults return the first page of up to 50 employees; callers get later pages by raising
     * offset.
     */
    suspend fun getEventEmployees(
        eventId: String,
        query: String,
        limit: Int = 50,
        offset: Int = 0
    ): ContentResponse<GetEventEmployeesResponse>


    /**
     * A null parentEventId creates an event with no parent. assignedRoles carries the role
     * assignments sent at creation.
     */
    suspend fun createNewEvent(
        eventTypeId: String,
        assignedRoles: List<AssignedRole>?,
        parentEventId: String?
    ): ContentResponse<CreateEventResponse>

    suspend fun getDetailEvent(eventId: String): ContentResponse<Event>

    suspend fun getEventList(filter: EventListRequest): ContentResponse<EventListResponse>

    suspend fun getEventCancelReasons(): ContentResponse<CancelReasonListResponse>

    /**
     * Only eventId identifies the target, so this cancels the whole event rather than a single
     * node.
     */
    suspend fun cancelEvent(eventId: String, values: CancelEventRequest): ContentResponse<SuccessResponse>

    /**
     * These two are not suspending and return plain responses without ContentResponse, so they can
     * be called outside a coroutine.
     */
    fun getUserInfo(): UserResponse?
    fun getEmployeeInfo(): EmployeeResponse?

    /**
     * values comes first here, unlike the node methods below, which lead with eventId and nodeId.
     */
    suspend fun returnEvent(values: ReturnRequest, eventId: String, nodeId: String): ContentResponse<SuccessResponse>

    suspend fun getValidators(eventId: String, nodeId: String): ContentResponse<List<ValidatorInner>>

    suspend fun signDocumentWithPep(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>,
    ): ContentResponse<SuccessResponse>

    suspend fun markDocumentRead(eventId: String, documentId: String): ContentResponse<SuccessResponse>

    /**
     * document is the main file; attributes and files carry extra form values sent along with it.
     */
    suspend fun uploadDocumentEvent(
        eventId: String,
        nodeId: String,
        document: FileAttributeDTO,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>,
    ): ContentResponse<SuccessResponse>

    /**
     * The batch form takes an UploadBatchRequestDTO in place of a single document.
     */
    suspend fun uploadBatchDocumentEvent(
        eventId: String,
        nodeId: String,
        requestDTO: UploadBatchRequestDTO,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>,
    ): ContentResponse<SuccessResponse>

    suspend fun acceptEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>,
    ): ContentResponse<SuccessResponse>

    /**
     * When progressBlock is not null it receives progress as a Float; the default of null means no
     * progress is reported.
     */
    suspend fun generateDocumentEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>,
        progressBlock: ((value: Float) -> Unit)? = null
    ): ContentResponse<SuccessResponse>


    /**
     * Returns the preview as a ByteReadChannel stream rather than a parsed model, so the caller
     * reads the bytes itself.
     */
    suspend fun generateDocumentPreview(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
    ): ContentResponse<ByteReadChannel>

    suspend fun deleteEvent(eventId: String)

    /**
     * Asks for a code for the given node and action; signDocumentsWithUnep then takes a code
     * argument.
     */
    suspend fun sendSignCode(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type
    ): ContentResponse<SuccessResponse>


    /**
     * The same action as signDocumentsWithUnep, but with no code, attributes or files arguments.
     */
    suspend fun signDocumentsWithUnepNoSMS(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type,
    ): ContentResponse<SuccessResponse>

    /**
     * Takes only eventId, with no node, unlike the other signing calls.
     */
    suspend fun signBatchDocumentsWithPep(
        eventId: String
    ): ContentResponse<SuccessResponse>


    suspend fun signDocumentsWithUnep(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type,
        attributes: Map<String, String>,
        code: String?,
        files: Map<String, FileAttributeDTO>,
    ): ContentResponse<SuccessResponse>

    /**
     * Takes no files, while declineSignEvent also takes files and an optional comment.
     */
    suspend fun declineEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>
    ): ContentResponse<SuccessResponse>

    suspend fun declineSignEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>,
        comment: String?
    ): ContentResponse<SuccessResponse>


    /**
     * Uploads one file for a single attribute of the event and returns a CacheFileResponse.
     */
    suspend fun cacheFile(
        eventId: String,
        attributeId: String,
        cacheFile: FileAttributeDTO
    ): ContentResponse<CacheFileResponse>


    /**
     * query, limit and offset page through the catalog options of one attribute.
     */
    suspend fun getEventCatalogAttributes(
        eventId: String,
        attributeId: String,
        query: String,
        limit: Int,
        offset: Int
    ): ContentResponse<EventCatalogAttributes>


    /**
     * A list of pairs keeps order and allows repeated keys, which a Map would merge.
     */
    suspend fun competencyEval(
        eventId: String,
        nodeId: String,
        competencyValues: List<Pair<String, String>>,
    ): ContentResponse<SuccessResponse>

    /**
     * Reads the zip state of one event, while createEventsBatchZip takes a list of event ids.
     */
    suspend fun getEventBatchZipState(eventId: String): ContentResponse<GetEventBatchDocumentZipResponse>
    suspend fun createEventsBatchZip(eventsId: List<String>): ContentResponse<CreateEventBatchDocumentZipResponse>

    suspend fun insertOrUpdateLocalEvent(eventDTO: EventDTO)

    /**
     * The return type is non-null, so the signature offers no null result for an event that is
     * missing.
     */
    suspend fun selectLocalEvent(eventId: String): EventPersistenceModel?

    suspend fun clearEventCache()

    suspend fun getAllEventCacheDebugInfo(): List<EventPersistenceModel>?
}
