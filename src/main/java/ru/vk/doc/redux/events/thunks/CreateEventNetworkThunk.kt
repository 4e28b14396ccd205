/*
 * Turns event creation, per-event-type creation options and the list of creatable event types into
 * thunks: functions that take a dispatch callback and the current EventsState and report results
 * only by dispatching actions. Each thunk may dispatch preparatory actions at once, then starts
 * the network request in a coroutine in networkScope, so it returns before the response arrives.
 * Responses from the event service and home service go through the same steps. Common HTTP errors
 * first become their own actions and are then cleared. Content, when present, becomes success
 * actions. Any error still left is logged and shown as a message.
 */
package ru.vk.doc.redux.events.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.AssignedRole
import ru.vk.doc.data.events.models.CreateEventResponse
import ru.vk.doc.data.events.models.CreateEventTypeOptions
import ru.vk.doc.data.events.models.EventCollectionType
import ru.vk.doc.data.events.models.EventTypeGroup
import ru.vk.doc.data.events.models.EventTypeItem
import ru.vk.doc.data.home.CreateEventOptionsList
import ru.vk.doc.data.home.Employee
import ru.vk.doc.data.home.EmployeeResponse
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.redux.events.EventTypesCollectionGroup
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.displayItems.mapToDisplayItem
import ru.vk.doc.services.EventServiceInterface
import ru.vk.doc.services.HomeServiceInterface
import ru.vk.doc.utils.UUIDRandom
import ru.vk.doc.utils.mappers.mapToDisplayItem
import ru.vk.doc.utils.providers.Providers

/**
 * The service calls are suspend-capable calls made inside coroutines launched here. The default
 * scope uses a SupervisorJob, so a failing request coroutine does not cancel the other coroutines
 * started from the same scope.
 */
class CreateEventNetworkThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val eventService: EventServiceInterface,
    private val homeService: HomeServiceInterface,
) {
    /**
     * The returned lambda ignores the state argument. On success it dispatches, in order, the
     * creation result (with isShowDetailScreen and parentEventId passed through), a request for
     * the new event's details and an analytics event. When assignedRoles and parentEventId are
     * omitted, they reach the service as null.
     */
    fun createNewEvent(eventTypeId: String, isShowDetailScreen: Boolean, assignedRoles:List<AssignedRole>? = null, parentEventId: String? = null): ((Any) -> Unit, EventsState) -> Unit =
        { dispatch, _ ->

            networkScope.launch {
                // The request runs inside the launched coroutine, so everything below happens
                // after the lambda has already returned to its caller.
                val response = eventService.createNewEvent(eventTypeId, assignedRoles, parentEventId)
                val receivedError = response.errorResponse

                // Common HTTP errors are dispatched as their own actions and then cleared from the response
                val errorType = ErrorType.Network
                // A lost connection to the internal host takes priority over any status-code
                // mapping and is reported as its own error action.
                if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
                    dispatch(ErrorAction.OnPremiseConnectionError)
                    // Clearing errorResponse means the failure branch further down logs the
                    // response but dispatches no ShowErrorMessage, so the user sees only the
                    // specific error action.
                    response.errorResponse = null
                } else {
                    val error = response.errorResponse
                    if (error != null) {
                        // The error code is looked up in errorMap, and the result is compared with
                        // the entries for 500, 503 and 401. Codes that match none of these keep
                        // their errorResponse and reach the generic message below.
                        when (NetworkConstants.errorMap[error.code]) {
                            NetworkConstants.errorMap[500] -> {
                                if (errorType == ErrorType.Event) {
                                    dispatch(EventAction.SMSCountdownTimerFinish)
                                    dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                    dispatch(
                                        EventAction.SetEventFormError(
                                            EventFormError(
                                                "Что-то пошло не так. Напишите в чат поддержки и\u00A0сообщите код ошибки",
                                                "Код ошибки: " + error.traceId
                                            )
                                        )
                                    )
                                } else {
                                    dispatch(ErrorAction.InternalServerError(error))
                                }
                                // As in the other handled branches, nulling the error here stops a
                                // second, generic message from being shown for the same failure.
                                response.errorResponse = null
                            }

                            NetworkConstants.errorMap[503] -> {
                                dispatch(ErrorAction.ServiceUnavailable(error))
                                response.errorResponse = null
                            }

                            NetworkConstants.errorMap[401] -> {
                                dispatch(ErrorAction.Unauthorized(error))
                                response.errorResponse = null
                            }
                        }
                    }
                }

                // The success path depends only on content being present, whatever happened to
                // errorResponse above.
                if (response.content != null) {
                    ((response.content ?: SuccessResponse()) as CreateEventResponse).also {
                        // The eventId from the response is used both to finish the creation flow
                        // and to load the event's details.
                        dispatch(EventAction.HandleSuccessEventCreating(isShowDetailScreen,it.eventId, parentEventId))
                        dispatch(EventAction.GetDetailEvent(it.eventId))
                        dispatch(AnalyticsAction.CreateEvent())
                    }

                } else {
                    val errorMessage = receivedError?.message
                    val code = receivedError?.code
                    val localError = receivedError?.errorCode
                    // Example: message "Bad", code 400 and errorCode "E1" give "HTTP Error: Bad |
                    // 400 Code: E1". The parts come from the error as received, also after it has
                    // been cleared above.
                    val fullError = "HTTP Error: $errorMessage | $code Code: $localError"
                    // The console log is written only outside release builds, while the crash
                    // reporter receives the event in every build if a reporter is set.
                    if (Platform.configuration != PlatformConfiguration.RELEASE) Napier.e(fullError, tag = "HTTP ERROR")
                    Providers.crashReporter?.logEvent("HTTP Error", fullError)
                    // This runs only for errors that were not turned into a common error action
                    // above.
                    response.errorResponse?.let {
                        dispatch(EventAction.ShowErrorMessage(it.message))
                    }
                }
            }
        }

    /**
     * Before any request is made, the chosen type id and title are stored and the previous role
     * and copy settings are cleared. The button keeps the title already in state, so stale options
     * from an earlier type are not shown while loading. Unlike the other thunks, errors here skip
     * the common error actions and always go to ShowErrorMessage.
     */
    fun getEventTypeCreateOptions(eventTypeId: String, eventTitle: String, parentEventId: String?): ((Any) -> Unit, EventsState) -> Unit =
        { dispatch, state ->
            dispatch(EventAction.SetEventTypeId(eventTypeId, eventTitle))
            dispatch(EventAction.SetEventTypeSettings(null, null, title = state.createEventDisplayItem.createEventButtonTitle))

            networkScope.launch {

                // parentEventId is passed through unchanged and may be null.
                val response = eventService.getCreationOptionsByEventType(eventTypeId, parentEventId)

                if (response.content != null) {
                    ((response.content ?: SuccessResponse()) as CreateEventTypeOptions).let { createOptions ->
                        val rolesToAssignOptions = createOptions
                            .takeIf { it.assignableRoles.required.isNotEmpty() || it.assignableRoles.optional.isNotEmpty() }
                            ?.let {
                                // Role options are built only when at least one required or
                                // optional assignable role exists; otherwise the value stays null.
                                it.assignableRoles.mapToDisplayItem()
                            }

                        // Copy options are built when either attributes or documents can be
                        // copied, and both lists are passed together as a pair.
                        val copyInfoOptions = createOptions
                            .takeIf { it.copyAttributes.isNotEmpty() || it.copyDocuments.isNotEmpty() }
                            ?.let {
                                (it.copyAttributes to it.copyDocuments).mapToDisplayItem()
                            }

                        // Any extra step (roles to assign or information to copy) makes the button
                        // read "Продолжить". With neither, the button reads "Создать заявку" and
                        // creation can go straight ahead.
                        val eventTypeButtonTitle = if (rolesToAssignOptions != null || copyInfoOptions != null) {
                            "Продолжить"
                        } else {
                            "Создать заявку"
                        }
                        // Null display items here tell the state that the matching step is absent
                        // for this event type.
                        dispatch(
                            EventAction.SetEventTypeSettings(
                                assignableRolesDisplayItem = rolesToAssignOptions,
                                copyEventInfoDisplayItem = copyInfoOptions,
                                title = eventTypeButtonTitle
                            )
                        )
                    }

                } else {
                    val errorMessage = response.errorResponse?.message
                    val code = response.errorResponse?.code
                    val localError = response.errorResponse?.errorCode
                    val fullError = "HTTP Error: $errorMessage | $code Code: $localError"
                    if (Platform.configuration != PlatformConfiguration.RELEASE) Napier.e(
                        fullError,
                        tag = "HTTP ERROR"
                    )
                    Providers.crashReporter?.logEvent("HTTP Error", fullError)
                    response.errorResponse?.let {
                        dispatch(EventAction.ShowErrorMessage(it.message))
                    }
                }

                // Runs after both the success and the failure branch, so the create button is
                // shown again however the request ended.
                dispatch(EventAction.ShowCreateEventButton(true))
            }
        }

    /**
     * The list is first reset to empty with the flag set to true, and the employee info is stored.
     * After that, two child coroutines run at the same time: one loads the company avatar and one
     * loads the event types. Their dispatches can arrive in either order.
     */
    fun fetchEventTypes(employeeInfo: EmployeeResponse?, parentEventId: String?): ((Any) -> Unit, EventsState) -> Unit =
        { dispatch, _ ->
            dispatch(EventAction.UpdateEventTypes(emptyList(), true, employeeInfo))

            networkScope.launch {

                launch {
                    // The avatar is requested only when the employee has a company; with null
                    // employeeInfo or company, nothing is dispatched.
                    employeeInfo?.company?.let { company ->
                        dispatch(
                            EventAction.SetCompanyAvatar(
                                homeService.getCompanyAvatar(
                                    company.id,
                                    company.name
                                )
                            )
                        )
                    }
                }

                launch {
                    // A null first argument is passed with parentEventId, and the response holds
                    // option groups, each with a list of employees.
                    val response = homeService.createOptions(null, parentEventId)
                    val receivedError = response.errorResponse

                    // Common HTTP errors are dispatched as their own actions and then cleared from the response
                    val errorType = ErrorType.Network
                    // The common error steps are the same as in createNewEvent. A handled error is
                    // cleared, so the failure branch below does not reset the list or show a
                    // message again.
                    if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
                        dispatch(ErrorAction.OnPremiseConnectionError)
                        response.errorResponse = null
                    } else {
                        val error = response.errorResponse
                        if (error != null) {
                            when (NetworkConstants.errorMap[error.code]) {
                                NetworkConstants.errorMap[500] -> {
                                    if (errorType == ErrorType.Event) {
                                        dispatch(EventAction.SMSCountdownTimerFinish)
                                        dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                        dispatch(
                                            EventAction.SetEventFormError(
                                                EventFormError(
                                                    "Что-то пошло не так. Напишите в чат поддержки и\u00A0сообщите код ошибки",
                                                    "Код ошибки: " + error.traceId
                                                )
                                            )
                                        )
                                    } else {
                                        dispatch(ErrorAction.InternalServerError(error))
                                    }
                                    response.errorResponse = null
                                }

                                NetworkConstants.errorMap[503] -> {
                                    dispatch(ErrorAction.ServiceUnavailable(error))
                                    response.errorResponse = null
                                }

                                NetworkConstants.errorMap[401] -> {
                                    dispatch(ErrorAction.Unauthorized(error))
                                    response.errorResponse = null
                                }
                            }
                        }
                    }

                    if (response.content != null) {
                        ((response.content ?: SuccessResponse()) as CreateEventOptionsList).items.let {
                            // The employees from every group are merged into one list. If items is
                            // null, the list stays empty, which leads to an empty set of event
                            // types.
                            val employees = mutableListOf<Employee>()
                            it?.forEach { group ->
                                employees.addAll(group.employees)
                            }
                            // Only event types of the employee whose id matches employeeInfo.id
                            // are kept, and the lists from all matching entries are concatenated.
                            employees
                                .filter { it.id == employeeInfo?.id }
                                .map { it.eventTypes }
                                .flatten()
                        }.orEmpty().let { eventTypes ->

                            val eventGroups = eventTypes
                                .filter { it.type == EventCollectionType.GROUP }
                                .filterIsInstance<EventTypeGroup>()

                            // Entries typed ITEM are ungrouped event types. Entries with a type
                            // other than GROUP or ITEM are dropped from both lists.
                            val eventTypesIsMap = eventTypes
                                .filter { it.type == EventCollectionType.ITEM }
                                .filterIsInstance<EventTypeItem>()

                            dispatch(
                                EventAction.UpdateEventTypes(
                                    eventTypes = when {
                                        // With no groups, every ungrouped item goes into one
                                        // unnamed collection with a fresh random key. This happens
                                        // even when there are no items, which gives one empty
                                        // collection.
                                        eventGroups.isEmpty() -> {
                                            listOf(
                                                EventTypesCollectionGroup(
                                                    id = UUIDRandom(),
                                                    sectionHeader = null,
                                                    items = eventTypesIsMap
                                                )
                                            )
                                        }

                                        else -> {
                                            // Each server group keeps its own id and label.
                                            // Example: groups G1 and G2 plus three ungrouped items
                                            // give G1, G2 and then a named collection of the three
                                            // items, in that order.
                                            eventGroups.map { eventGroup ->
                                                EventTypesCollectionGroup(
                                                    id = eventGroup.id,
                                                    sectionHeader = eventGroup.label,
                                                    items = eventGroup.items
                                                )
                                            } + if (eventTypesIsMap.isEmpty()) {
                                                // When there are no ungrouped items, only the server
                                                // groups are dispatched, with no extra empty
                                                // collection.
                                                listOf()
                                            } else {
                                                listOf(
                                                    EventTypesCollectionGroup(
                                                        id = UUIDRandom(),
                                                        sectionHeader = "Заявки без группировки по коллекциям",
                                                        items = eventTypesIsMap
                                                    )
                                                )
                                            }
                                        }
                                    },
                                    isEmptyEventTypesLocalState = false,
                                    employeeAuthInfo = employeeInfo
                                )
                            )
                        }
                    } else {
                        val errorMessage = receivedError?.message
                        val code = receivedError?.code
                        val localError = receivedError?.errorCode
                        val fullError = "HTTP Error: $errorMessage | $code Code: $localError"
                        if (Platform.configuration != PlatformConfiguration.RELEASE) Napier.e(
                            fullError,
                            tag = "HTTP ERROR"
                        )
                        Providers.crashReporter?.logEvent("HTTP Error", fullError)
                        // The list is reset to its empty, flagged state only when an unhandled
                        // error remains, and then the error message is shown.
                        response.errorResponse?.let {
                            dispatch(EventAction.UpdateEventTypes(emptyList(), true, employeeInfo))
                            dispatch(EventAction.ShowErrorMessage(it.message))
                        }
                    }
                }
            }
        }
}
