/*
 * Backs the event-type picker by mirroring SyncEventStore state into SelectEventTypeState, turning
 * user actions into store calls and mapping the store's coordinator screen to navigation
 * directions. The init block subscribes to the store for the ViewModel's lifetime and rebuilds the
 * flat list of section titles and selectable items on every emission. Navigation arguments enter
 * through handleArguments, which can select a type, create an event without navigation and jump
 * straight to roles or details. selectEventType must run before the create actions or
 * getDirectionForState can pass a type id on.
 */
package ru.vk.vkdoc.ui.requests.selecteventtype

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventTypes
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.displayItems.CopyEventInfoDisplayItem
import ru.vk.doc.redux.events.displayItems.CreateEventDisplayItem
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.ui.base.Route
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModel
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModelDelegate
import ru.vk.vkdoc.ui.requests.BaseEventsViewModel
import ru.vk.vkdoc.ui.requests.selecteventtype.model.SelectEventTypeItem
import ru.vk.vkdoc.ui.requests.selecteventtype.model.SelectEventTypeState

class SelectEventTypeViewModel(
    val eventStore: SyncEventStore
) :  BaseEventsViewModel(eventStore),
    StateAwareViewModel<SelectEventTypeState> by StateAwareViewModelDelegate(SelectEventTypeState()) {

    /**
     * Cached from the latest store emission so onFiredInfoClick can build its dialog without
     * reading the store again; it is null until the first emission arrives.
     */
    private var copyEventInfoDisplayItem: CopyEventInfoDisplayItem? = null
    var parentEventId: String? = null
    /**
     * Id and name of the chosen type, where first is the id used by the create and direction
     * methods; while it is null, both create helpers do nothing.
     */
    private var selectedEventId: Pair<String, String>? = null
    /**
     * Set once handleArguments has acted on a type id, so any later call carrying a type id
     * navigates back instead of repeating the selection and navigation.
     */
    private var usedValues = false

    /** Builds a view model whose state starts from the args' company details. */
    class Factory(private val eventStore: SyncEventStore) {
        fun create(args: SelectEventTypeArgs) = SelectEventTypeViewModel(eventStore).apply {
            updateState { copy(companyName = args.companyName, companyPosition = args.companyPosition, companyUnit = args.companyUnit, companyAvatar = args.companyAvatar) }
        }
    }

    init {
        eventStore
            .observeState()
            .onEach { state ->
                val isCreateButtonEnabled = !state.createEventDisplayItem.isDisabledCreateButton &&
                    !state.selectedEventType.isNullOrEmpty()
                copyEventInfoDisplayItem = state.createEventDisplayItem.copyEventInfoDisplayItem
                updateState {
                    // Each company field falls back to its current value when employeeInfo or that
                    // field is null, so an emission without employee data keeps what is already
                    // shown.
                    copy(
                        companyName = state.eventTypes.employeeInfo?.company?.name
                            ?: companyName,
                        companyPosition = state.eventTypes.employeeInfo?.position
                            ?: companyPosition,
                        companyUnit = state.eventTypes.employeeInfo?.unit
                            ?: companyUnit,
                        companyAvatar = state.companyAvatar,
                        buttonText = state.createEventDisplayItem.createEventButtonTitle,
                        isCreateButtonEnabled = isCreateButtonEnabled,
                        showAttentionMessage = state.companies.isNotEmpty(),
                        showFiredMessage = state.createEventDisplayItem.isDisabledCreateButton,
                        firedMessage = copyEventInfoDisplayItem?.errorTitle.orEmpty(),
                        items = state.eventTypes.mapSelectEventTypeItems(
                            selectedEventType = state.selectedEventType
                        )
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    fun handleArguments(args: SelectEventTypeComposeFragmentArgs) {
        val eventTypeId = args.eventTypeId
        // Three cases: with no type id, only parentId and title are applied; when values were
        // already used, it goes back and returns early, skipping the parentId and title updates;
        // otherwise it selects, routes and marks the values used.
        when {
            eventTypeId == null -> {
                // DO NOTHING
            }
            usedValues -> {
                navigateBack()
                return
            }
            else -> {
                parentEventId = args.parentId
                // Selection comes first because createNewEventWithoutNavigation reads
                // selectedEventId, which only selectEventType sets.
                if (args.needCreate) {
                    selectEventType(eventTypeId, args.eventTypeName.toString())
                }
                if (args.hasRoles) {
                    navigateToSelectRoles(eventTypeId)
                } else {
                    if (args.needCreate) {
                        createNewEventWithoutNavigation()
                    }
                    // Resets the store's createEventDisplayItem to its default before moving to
                    // details.
                    changeButtonStateOnBack()
                    navigateToDetails(eventTypeId)
                }
                // Set only in this branch, so a call with a null type id never blocks later
                // handling.
                usedValues = true
            }
        }
        // companyName becomes the title, or empty when the title is null; later store emissions
        // replace it whenever employeeInfo carries a company name.
        parentEventId = args.parentId
        updateState {
            copy(
                companyName = args.title.orEmpty()
            )
        }
    }

    fun onBackClicked() {
        navigateBack()
        // Clears the store's selection after leaving the screen.
        eventStore.setEventTypeSelected(eventTypeId = null)
    }

    fun onCreateButtonClick() {
        createNewEventOrNavigate()
    }

    fun onEventItemClick(item: SelectEventTypeItem.Item) {
        selectEventType(item.id, item.text)
    }

    fun onFiredInfoClick() {
        val errorTitle = copyEventInfoDisplayItem?.title.orEmpty()
        val errorDescription = copyEventInfoDisplayItem?.errorDescription.orEmpty()
        // Each entry is prefixed with a bullet; the list stays null when the copy info or its
        // document list is missing, and that null is handed on to JSON encoding.
        val copiedDocumentList = copyEventInfoDisplayItem?.copiedDocumentList?.documentList?.map {
            "•  $it"
        }
        val copiedDocumentListTitle = copyEventInfoDisplayItem?.copiedDocumentList?.title.orEmpty()

        val copiedAttributeList = copyEventInfoDisplayItem?.copiedAttributeList
            ?.attributeList?.map { "•  $it" }
        val copiedAttributeListTitle =
            copyEventInfoDisplayItem?.copiedAttributeList?.title.orEmpty()
        showLinkedEventsAttention(
            title = errorTitle,
            descriptions = errorDescription,
            instructions = copiedDocumentList,
            instructionsTitle = copiedDocumentListTitle,
            instructionsSecond = copiedAttributeList,
            instructionsTitleSecond = copiedAttributeListTitle
        )
    }

    /**
     * EVENT_DETAIL and LINKED_EVENT_DETAIL both lead to the request template; EVENT_SETTINGS takes
     * the navigation title from the route context only when its data is Parameters, otherwise
     * null. Every other screen yields null.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? =
        when (state.coordinatorState.currentScreen) {
            is EventScreen.EVENT_DETAIL -> {
                SelectEventTypeComposeFragmentDirections.actionSelectEventTypeFragmentToRequestTemplateFragment(
                    selectedEventId?.first
                )
            }
            is EventScreen.EVENT_SETTINGS -> {
                SelectEventTypeComposeFragmentDirections.actionSelectEventTypeFragmentToCreateRequestFragment(
                    (((state.coordinatorState.currentRouteContext?.data as? EventScreen.EVENT_SETTINGS.Parameters)?.navigationTitle)),
                    selectedEventId?.first,
                    parentEventId
                )
            }
            is EventScreen.LINKED_EVENT_DETAIL -> {
                SelectEventTypeComposeFragmentDirections.actionSelectEventTypeFragmentToRequestTemplateFragment(
                    selectedEventId?.first
                )
            }
            else -> null
        }

    private fun selectEventType(
        id: String,
        name: String
    ) {
        // The store fetches create options and records the selection, and the pair is kept locally
        // for the later create and direction calls.
        eventStore.getEventTypeCreateOptions(id, name)
        eventStore.setEventTypeSelected(id)
        selectedEventId = Pair(id, name)
    }

    private fun createNewEventOrNavigate() {
        // Does nothing when no type has been selected.
        selectedEventId?.let {
            eventStore.eventTypeSelectedButtonTapped(it.first)
        }
    }

    private fun createNewEventWithoutNavigation() {
        selectedEventId?.let {
            eventStore.createNewEventWithoutNavigation(it.first)
        }
    }

    private fun showLinkedEventsAttention(
        title: String,
        descriptions: String,
        instructions: List<String>? = null,
        instructionsTitle: String = "",
        instructionsSecond: List<String>? = null,
        instructionsTitleSecond: String = ""
    ) {
        // The lists travel as JSON strings in navigation arguments, and a null list encodes as the
        // JSON literal null. If encoding fails, the error goes to sentry when that provider
        // exists, is logged, and an empty string is passed instead.
        val instructionsString = runCatching {
            Json.encodeToString(instructions)
        }.onFailure {
            Providers.sentry?.capture(it)
            Napier.d("Json#toStringOrNull ${it.message}")
        }.getOrNull().orEmpty()

        val instructionsStringSecond = runCatching {
            Json.encodeToString(instructionsSecond)
        }.onFailure {
            Providers.sentry?.capture(it)
            Napier.d("Json#toStringOrNull ${it.message}")
        }.getOrNull().orEmpty()

        navigate(
            SelectEventTypeComposeFragmentDirections.actionSelectEventTypeFragmentToCopyInstructionFragment(
                title,
                descriptions,
                instructionsString,
                instructionsTitle,
                instructionsStringSecond,
                instructionsTitleSecond
            )
        )
    }

    private fun navigateToDetails(id: String) {
        val directions =
            SelectEventTypeComposeFragmentDirections.actionSelectEventTypeFragmentToRequestTemplateFragment(id)
        // Navigates with a Route built from the action id and arguments of the generated
        // directions rather than with the directions object itself.
        navigate(Route(directions.actionId, false, directions.arguments))
    }

    private fun navigateToSelectRoles(id: String) {
        val directions =
            SelectEventTypeComposeFragmentDirections.actionSelectEventTypeFragmentToCreateRequestFragment(
                null,
                id,
                parentEventId
            )
        // Passes no title, so the create-request screen gets null for it, along with the type id
        // and the current parentEventId.
        navigate(Route(directions.actionId, false, directions.arguments))
    }

    private fun changeButtonStateOnBack() {
        eventStore.apply {
            setCreateEventDisplayItem(CreateEventDisplayItem())
        }
    }

    /**
     * Flattens the types in order: a Title for each type whose sectionHeader is non-empty,
     * followed by its items. For example, a type with header "A" and items x and y, then a type
     * with a null header and item z, gives [Title A, Item x, Item y, Item z]. Only items whose id
     * equals selectedEventType are marked selected.
     */
    private fun EventTypes.mapSelectEventTypeItems(
        selectedEventType: String?
    ): List<SelectEventTypeItem> {
        val outputList = mutableListOf<SelectEventTypeItem>()
        this.createEventTypes.forEach { type ->
            val listItem = mutableListOf<SelectEventTypeItem>()
            type.sectionHeader?.let {
                if (it.isNotEmpty()) {
                    listItem.add(
                        SelectEventTypeItem.Title(
                            id = type.id,
                            title = it
                        )
                    )
                }
            }
            listItem.addAll(
                type.items.map { item ->
                    SelectEventTypeItem.Item(
                        id = item.id,
                        text = item.name,
                        isSelected = item.id == selectedEventType
                    )
                }
            )
            outputList.addAll(listItem)
        }
        return outputList
    }
}

/** The company details and sample request the screen's preview opens with. */
data class SelectEventTypeArgs(
    val documentId: String,
    val subject: String,
    val needShowWarningMessage: Boolean,
    val companyAvatar: CompanyAvatar?,
    val companyName: String,
    val companyPosition: String,
    val companyUnit: String,
)
