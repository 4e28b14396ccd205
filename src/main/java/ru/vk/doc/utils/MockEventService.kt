/*
 * Stands in for the event service with fixed in-memory answers, so code that depends on
 * EventServiceInterface can run without a network or local database. Request-style methods ignore
 * their arguments and wrap an empty SuccessResponse, list queries return either empty lists or
 * small fixed lists, and the local-storage methods do nothing and report no stored events. No
 * state is shared between calls, so call order never matters and repeated calls return equal data,
 * except createNewEvent, which returns whatever id UUIDRandom produces each time.
 */
package ru.vk.doc.utils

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
import ru.vk.doc.data.events.models.EventCatalogAttributesItem
import ru.vk.doc.data.events.models.EventListRequest
import ru.vk.doc.data.events.models.EventListResponse
import ru.vk.doc.data.events.models.GetEventBatchDocumentZipResponse
import ru.vk.doc.data.events.models.GetEventEmployeeResponseItem
import ru.vk.doc.data.events.models.GetEventEmployeesResponse
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.events.models.ReturnRequest
import ru.vk.doc.data.events.models.ValidatorInner
import ru.vk.doc.data.home.CompanyResponse
import ru.vk.doc.data.home.EmployeePermissions
import ru.vk.doc.data.home.EmployeeResponse
import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.db.dto.EventDTO
import ru.vk.doc.db.entity.EventPersistenceModel
import ru.vk.doc.network.DTO.FileAttributeDTO
import ru.vk.doc.network.DTO.UploadBatchRequestDTO
import ru.vk.doc.services.EventServiceInterface

class MockEventService: EventServiceInterface {
    /**
     * Returns an empty event list for any filter; the second EventListResponse argument is fixed
     * at 20 whatever the filter asks for, so code reading it sees that value alongside zero items.
     */
    override suspend fun getEventList(filter: EventListRequest): ContentResponse<EventListResponse> =
        ContentResponse(EventListResponse(emptyList(), 20))

    /**
     * Not suspending; builds a new EmployeeResponse on each call from the same literals, with a
     * company made of two empty strings and a null, and permissions fixed as (false, true).
     */
    override fun getEmployeeInfo(): EmployeeResponse {
        return EmployeeResponse(
            CompanyResponse("", "", null),
            "9ac53267-abfa-42d4-ac7b-76078098431a",
            "Manager",
            "00001111",
            "XY",
            EmployeePermissions(false, true),
            1
        )
    }

    override suspend fun getEventTypes(): ContentResponse<CreateEventOptionsEventTypes> {
        TODO("Not yet implemented")
    }

    /**
     * The event type, roles and parent id are never read; the returned id comes from UUIDRandom on
     * every call, so tests must take it from the response rather than expect a fixed value.
     */
    override suspend fun createNewEvent(
        eventTypeId: String,
        assignedRoles: List<AssignedRole>?,
        parentEventId: String?,
    ): ContentResponse<CreateEventResponse> {
        return ContentResponse(
            CreateEventResponse(
                UUIDRandom()
            )
        )
    }

    override suspend fun getDetailEvent(eventId: String): ContentResponse<Event> {
        TODO("Not yet implemented")
    }

    override suspend fun signDocumentsWithUnepNoSMS(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type,
    ): ContentResponse<SuccessResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun getEventCancelReasons(): ContentResponse<CancelReasonListResponse> {
        TODO("Not yet implemented")
    }

    /**
     * Like the upload, cancel, return, sign, accept and decline methods below, this ignores its
     * arguments and reports success, so nothing is recorded and callers always take their success
     * branch.
     */
    override suspend fun markDocumentRead(
        eventId: String,
        documentId: String,
    ): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    override suspend fun cacheFile(
        eventId: String,
        attributeId: String,
        cacheFile: FileAttributeDTO,
    ): ContentResponse<CacheFileResponse> {
        TODO("Not yet implemented")
    }

    /**
     * The attribute and file maps are never read, so empty and full maps behave alike.
     */
    override suspend fun uploadDocumentEvent(
        eventId: String,
        nodeId: String,
        document: FileAttributeDTO,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>,
    ): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    override suspend fun uploadBatchDocumentEvent(
        eventId: String,
        nodeId: String,
        requestDTO: UploadBatchRequestDTO,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>,
    ): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    override suspend fun generateDocumentEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>,
        progressBlock: ((Float) -> Unit)?,
    ): ContentResponse<SuccessResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun cancelEvent(eventId: String, values: CancelEventRequest): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    override suspend fun returnEvent(
        values: ReturnRequest,
        eventId: String,
        nodeId: String,
    ): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    /**
     * Not suspending; returns a new UserResponse with the same fixed value on every call.
     */
    override fun getUserInfo(): UserResponse {
        return UserResponse("test")
    }

    override suspend fun getValidators(eventId: String, nodeId: String): ContentResponse<List<ValidatorInner>> {
        TODO("Not yet implemented")
    }

    /**
     * Succeeds without producing or storing any code, so signDocumentsWithUnep below accepts any
     * code string, including an empty one.
     */
    override suspend fun sendSignCode(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type,
    ): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    override suspend fun signDocumentsWithUnep(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type,
        attributes: Map<String, String>,
        code: String?,
        files: Map<String, FileAttributeDTO>,
    ): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    override suspend fun signBatchDocumentsWithPep(eventId: String): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    override suspend fun signDocumentWithPep(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>,
    ): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    override suspend fun acceptEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>,
    ): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    override suspend fun declineEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
    ): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    override suspend fun generateDocumentPreview(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
    ): ContentResponse<ByteReadChannel> {
        TODO("Not yet implemented")
    }

    override suspend fun createEventsBatchZip(eventsId: List<String>): ContentResponse<CreateEventBatchDocumentZipResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun getEventBatchZipState(eventId: String): ContentResponse<GetEventBatchDocumentZipResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun getCreationOptionsByEventType(
        eventTypeId: String,
        parentEventId: String?,
    ): ContentResponse<CreateEventTypeOptions> {
        TODO("Not yet implemented")
    }

    override suspend fun searchEventTypeParticipant(
        eventTypeId: String,
        roleId: String,
        searchText: String,
        limit: Int,
        offset: Int,
    ): ContentResponse<CreateEventTypeParticipantOptions> {
        TODO("Not yet implemented")
    }

    /**
     * Returns an empty list for any search text, limit or offset, so a paging loop over it stops
     * after the first request.
     */
    override suspend fun searchEventCompanyEmployee(
        searchText: String,
        limit: Int,
        offset: Int,
    ): ContentResponse<List<CompanyEmployeeFilterValueItem>> {
        return ContentResponse(emptyList())
    }

    override suspend fun declineSignEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, FileAttributeDTO>,
        comment: String?,
    ): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    /**
     * Query, limit and offset are ignored, so filtering or paging always yields the same catalog
     * holding one item.
     */
    override suspend fun getEventCatalogAttributes(
        eventId: String,
        attributeId: String,
        query: String,
        limit: Int,
        offset: Int,
    ): ContentResponse<EventCatalogAttributes> {
        return ContentResponse(
            EventCatalogAttributes(
                "a17691cf-c6f9-4b76-9eff-f61a4c4861ba",
                listOf(EventCatalogAttributesItem("1", "string")),
                "name",
                1
            )
        )
    }

    /**
     * Empty body, so an inserted event is never read back; selectLocalEvent below returns null
     * even right after this call.
     */
    override suspend fun insertOrUpdateLocalEvent(eventDTO: EventDTO) {
    }

    override suspend fun deleteEvent(eventId: String) {
    }

    override suspend fun clearEventCache() {
    }

    /**
     * Reports success for any list of competency pairs, including an empty one.
     */
    override suspend fun competencyEval(
        eventId: String,
        nodeId: String,
        competencyValues: List<Pair<String, String>>,
    ): ContentResponse<SuccessResponse> {
        return ContentResponse(SuccessResponse())
    }

    /**
     * Returns the same two employees for any query, limit or offset; a limit of 1 or an offset of
     * 5 still yields both items.
     */
    override suspend fun getEventEmployees(
        eventId: String,
        query: String,
        limit: Int,
        offset: Int,
    ): ContentResponse<GetEventEmployeesResponse> =
        ContentResponse(
            GetEventEmployeesResponse(
                listOf(
                    GetEventEmployeeResponseItem("1", "John"),
                    GetEventEmployeeResponseItem("2", "Dave")
                )
            )
        )

    /**
     * Returns null rather than an empty list, so callers always meet their null case.
     */
    override suspend fun getAllEventCacheDebugInfo(): List<EventPersistenceModel>? {
        return null
    }

    /**
     * Returns null for every id, consistent with insertOrUpdateLocalEvent storing nothing.
     */
    override suspend fun selectLocalEvent(eventId: String): EventPersistenceModel? {
        return null
    }
}
