/*
 * Builds the event detail screen's display items and handles back navigation and the user's name
 * for event actions. UpdateEventDetail wraps its fields in a DetailEvent and maps it through item
 * factories. Which factories run depends on whether the event is a sign verification or sits at a
 * blocking or approval node. It then dispatches the user name and the new item list before the
 * action continues. ExecuteCurrentBackAction runs the back handler kept in state or pops the
 * screen, clears the handler, and is consumed as Unit.
 */
package ru.vk.doc.redux.events.middlewares.sync

import ru.vk.doc.data.events.models.Action
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.DetailEvent
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.displayItems.EventActionDisplayItem
import ru.vk.doc.redux.events.displayItems.EventCommentsDisplayItem
import ru.vk.doc.redux.events.displayItems.EventCompetencyViewDisplayItem
import ru.vk.doc.redux.events.displayItems.EventCurrentActionDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDetailDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDocumentDisplayItem
import ru.vk.doc.redux.events.displayItems.EventHeaderDisplayItem
import ru.vk.doc.redux.events.displayItems.EventSignVerificationDisplayItem
import ru.vk.doc.redux.events.displayItems.EventTrivioBookingDisplayItem
import ru.vk.doc.redux.events.displayItems.EventTrivioSystemDisplayItem
import ru.vk.doc.redux.events.displayItems.LinkedEventsDisplayItems
import ru.vk.doc.services.UserInfoInterface
import ru.vk.doc.utils.extensions.getFormattedUserName

class EventDetailUIMiddleware(
    private val userInfoService: UserInfoInterface
) : SyncMiddleware<EventsState> {
    /**
     * The factories are shared objects, and the order in which mapToDisplayItems calls them is the
     * order of items on screen.
     */
    private val headerItemFactory = EventHeaderDisplayItem.Factory
    private val signVerificationItemFactory = EventSignVerificationDisplayItem.Factory
    private val currentActionItemFactory = EventCurrentActionDisplayItem.Factory
    private val eventCommentsItemFactory = EventCommentsDisplayItem.Factory
    private val eventActionItemFactory = EventActionDisplayItem.Factory
    private val eventDocumentsItemFactory = EventDocumentDisplayItem.Factory
    private val linkedEventsItemsFactory = LinkedEventsDisplayItems.Factory
    private val eventTrivioSystemItemFactory = EventTrivioSystemDisplayItem.Factory
    private val eventTrivioBookingItemFactory = EventTrivioBookingDisplayItem.Factory
    private val competencyFactory = EventCompetencyViewDisplayItem.Factory

    //Список нод ТриВио, на которых блокируется работа с событием
    private val trivioBlockingNodes = listOf(
        Action.Type.systemBookingTripCreate,
        Action.Type.systemBookingTripLimitApproved,
        Action.Type.systemBookingHook
    )

    //Список нод ТриВио, на которых требуется подтверждение
    private val trivioApproveNodes = listOf(
        Action.Type.systemBookingLimitsExceededApprove,
        Action.Type.systemBookingApprove
    )

    override fun handle(
        action: Any,
        state: EventsState,
        dispatch: (Any) -> Unit,
        next: (Any, EventsState, (Any) -> Unit) -> UIAction
    ): UIAction {
        val updatedAction = when (action) {
            is EventAction.UpdatePolicyList -> {
                setUserName(dispatch)
                action
            }

            is EventAction.ExecuteCurrentBackAction -> {
                // A stored handler replaces the default pop. After either one runs, the handler is
                // cleared so it cannot fire on the next back press.
                state.handleBackAction?.invoke() ?: dispatch(NavigationAction.PopScreen)
                dispatch(EventAction.SetBackActions(null))
                // Returning Unit keeps later middlewares and the reducer from handling the back
                // action again.
                Unit
            }

            is EventAction.UpdateEventDetail -> {
                val displayItems = mapToDisplayItems(
                    detailEvent = DetailEvent(
                        event = action.eventDetail,
                        validators = action.validators,
                        isLoading = action.isLoading,
                        isRefreshing = action.isRefreshing,
                        isSignVerification = action.isSignVerification
                    ),
                    state = state
                )
                // The name is dispatched before the items, so both are dispatched before the
                // original action reaches next.
                setUserName(dispatch)
                dispatch(EventAction.SetDisplayItems(displayItems))
                action
            }

            else -> action
        }

        return next(updatedAction, state, dispatch)
    }

    /**
     * The header always comes first. A sign verification adds only its verification item.
     * Otherwise a blocking node adds the system item, an approval node adds the system and
     * documents items, and the default case adds the full factory list. Factories returning null
     * add nothing, so a blocking-node event may show only the header.
     */
    private fun mapToDisplayItems(
        detailEvent: DetailEvent,
        state: EventsState
    ): List<EventDetailDisplayItem> {
        return buildList {
            add(headerItemFactory.createDisplayItem(detailEvent, state))

            if (detailEvent.isSignVerification) {
                add(signVerificationItemFactory.createDisplayItem(detailEvent, state))
            } else {
                // The null-safe chain gives null when the event or its node list is missing, and
                // the == true check treats that as no match.
                val hasTrivioBlockingNode =
                    detailEvent.event?.activeNodes?.any { it.action.type in trivioBlockingNodes }
                if (hasTrivioBlockingNode == true) {
                    eventTrivioSystemItemFactory.createDisplayItem(detailEvent, state)?.let { add(it) }
                    // Leaves the buildList lambda early, so blocking nodes take precedence over
                    // approval nodes and the default items.
                    return@buildList
                }

                val hasTrivioApproveNode =
                    detailEvent.event?.activeNodes?.any { it.action.type in trivioApproveNodes }
                if (hasTrivioApproveNode == true) {
                    listOf(
                        eventTrivioSystemItemFactory,
                        eventDocumentsItemFactory
                    ).forEach { factory ->
                        factory.createDisplayItem(detailEvent, state)?.let { add(it) }
                    }
                    return@buildList
                }

                // Default layout for an event with no blocking or approval node; reordering this
                // list reorders the screen.
                listOf(
                    eventCommentsItemFactory,
                    eventActionItemFactory,
                    eventTrivioBookingItemFactory,
                    linkedEventsItemsFactory,
                    currentActionItemFactory,
                    competencyFactory,
                    eventDocumentsItemFactory
                ).forEach { factory ->
                    factory.createDisplayItem(detailEvent, state)?.let { add(it) }
                }
            }
        }
    }

    /**
     * When no user is stored, no SetFullUserName is dispatched at all.
     */
    private fun setUserName(dispatch: (Any) -> Unit) {
        userInfoService.getStoredUser()?.let { storedUser ->
            dispatch(
                EventAction.SetFullUserName(
                    storedUser.lastName.getFormattedUserName(
                        firstName = storedUser.firstName,
                        middleName = storedUser.middleName,
                    )
                )
            )
        }
    }
}
