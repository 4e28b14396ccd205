/*
 * Acts as the navigation coordinator for the events section. Each incoming event action is either
 * mapped to a navigation action that replaces it in the chain, or it triggers extra dispatches
 * while the original action travels on. Screens that need data get a parameters object built from
 * the action or from the current EventsState, such as the names of documents to sign. Detail and
 * listing screens also get an onBackToScreen closure that is stored through SetBackActions and
 * also passed in the screen parameters. Navigation in the main section goes through the main store
 * instead of the local dispatch.
 */
package ru.vk.doc.redux.events.middlewares

import io.github.aakira.napier.Napier
import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.navigation.base.popWhile
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.doc.redux.events.EventPopupStyle
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.koin.MainStoreComponent
import ru.vk.doc.redux.koin.UserPreferenceComponent
import ru.vk.doc.redux.main.MainScreen
import ru.vk.doc.redux.main.MainStore

class EventCoordinatorMiddleware : SyncMiddleware<EventsState> {

    /**
     * Looked up through inject on every access rather than held in a field.
     */
    private val userPreference: UserPreferenceInterface
        get() = UserPreferenceComponent.inject()

    /**
     * Also looked up on every access. It is used where navigation must change the main store's own
     * stack: opening the event type picker and popping back to its root.
     */
    private val mainStore: MainStore
        get() = MainStoreComponent.inject()

    override fun handle(
        action: Any,
        state: EventsState,
        dispatch: (Any) -> Unit,
        next: (Any, EventsState, (Any) -> Unit) -> UIAction
    ): UIAction {
        // The when picks what continues down the chain. That is the original action, a
        // NavigationAction that stands in for it, or Unit where a branch ends in a dispatch call.
        return next(
            when (action) {
                is EventAction.ShowEventSignScreen -> {
                    // Both sign flows are normalized into ShowSignAcceptCodeScreen, which is
                    // dispatched anew and mapped to a PushScreen by its own branch below; the
                    // original action still goes on to next.
                    dispatch(
                        EventAction.ShowSignAcceptCodeScreen(
                            action.header,
                            action.title,
                            action.documentList,
                            action.type,
                            action.skipSMS,
                        )
                    )
                    action
                }
                is EventAction.ShowPolicySignScreen -> {
                    // Same as the event sign flow but without skipSMS, so the constructor's
                    // default for that field applies.
                    dispatch(
                        EventAction.ShowSignAcceptCodeScreen(
                            action.header,
                            action.title,
                            action.documentList,
                            action.type,
                        )
                    )
                    action
                }
                is EventAction.ShowCreateLinkedEvent -> {
                        // This branch's value is the Unit returned by dispatch, so next receives
                        // Unit. The ShowEventTypesForNewEvent branch of this middleware opens the
                        // type picker. The company-side warning flag is read from preferences at
                        // this moment.
                        dispatch(EventAction.ShowEventTypesForNewEvent(
                            isLinkedEvent = true,
                            isShowCreateEventByCompanyWarning = userPreference.hasCompanySide
                        ))
                    }
                is EventAction.ShowDetailEvent -> NavigationAction.PushScreen(EventScreen.EVENT_DETAIL)
                is EventAction.ShowSuccessPopup -> NavigationAction.PushScreen(EventScreen.EVENT_SUCCESS_POPUP)
                is EventAction.ShowSignAcceptCodeScreen -> {
                        // The signing texts and document list travel with the route as
                        // SignParametrs, built field by field from the action.
                        NavigationAction.PushScreen(
                            newScreen = EventScreen.EVENT_SIGN_ACCEPT_CODE,
                            data = EventScreen.EVENT_SIGN_ACCEPT_CODE.SignParametrs(
                                header = action.header,
                                title = action.title,
                                documentsToSign = action.documentList,
                                type = action.type,
                                skipSMS = action.skipSMS,
                            )
                        )
                    }
                is EventAction.ShowPepSignScreen -> {
                        // The PEP sign screen reuses the accept-code parameter type with fixed
                        // texts. Its document list comes from the current state's documentsToSign
                        // type names, not from the action, and skipSMS is left at its default.
                        NavigationAction.PushScreen(
                            newScreen = EventScreen.EVENT_PEP_SIGN,
                            data = EventScreen.EVENT_SIGN_ACCEPT_CODE.SignParametrs(
                                header = "Подписание",
                                title = "Вы подтверждаете подписание документов простой электронной подписью",
                                documentsToSign = state.documentsToSign.map { it.documentTypeName },
                                type = EventAction.EntityType.event,
                            )
                        )
                    }
                is EventAction.ShowDeclineSignScreen -> {
                        // The decline screen gets the same documentsToSign type names taken from
                        // state.
                        NavigationAction.PushScreen(
                            newScreen = EventScreen.EVENT_DECLINE_SIGN,
                            data = EventScreen.EVENT_DECLINE_SIGN.Parameters(state.documentsToSign.map { doc -> doc.documentTypeName })
                        )
                    }
                is EventAction.HideSignAcceptCodeScreen -> NavigationAction.PopScreen
                is EventAction.ShowEventCancelReasons -> NavigationAction.PushScreen(EventScreen.EVENT_CANCEL)
                is EventAction.ShowCancelFeedbackForm -> NavigationAction.PushScreen(EventScreen.EVENT_CANCEL_FEEDBACK)
                is EventAction.ShowFeedbackForm -> NavigationAction.PushScreen(EventScreen.EVENT_RETURN)
                is EventAction.ShowDetailPolicy -> NavigationAction.PushScreen(EventScreen.POLICY_DETAIL)
                is EventAction.RedirectToGoskey -> NavigationAction.PushScreen(EventScreen.GOSKEY_REDIRECT)
                is EventAction.ShowTemplatePreview -> NavigationAction.PushScreen(EventScreen.EVENT_PREVIEW)
                is EventAction.ShowGenerateTemplateError -> NavigationAction.PushScreen(EventScreen.GENERATE_ERROR)
                is EventAction.ShowAssignCompanySelector -> NavigationAction.PushScreen(EventScreen.FILTER_ASSIGN_COMPANY_SEARCH)
                is EventAction.ShowAssignGroupSelector -> NavigationAction.PushScreen(EventScreen.FILTER_ASSIGN_GROUP_SEARCH)

                is EventAction.ShowChildrenEventsListing -> {
                    // Going back from the children list first reloads the parent event's detail
                    // and then pops the listing.
                    val onBackToScreen = {
                        dispatch(EventAction.GetDetailEvent(action.parentEventId))
                        dispatch(NavigationAction.PopScreen)
                    }
                    // The same closure is stored in state and handed to the screen, so either path
                    // runs identical back logic.
                    dispatch(EventAction.SetBackActions(onBackToScreen))
                    // parentProfile carries the current user role string read from preferences.
                    val parameters = EventScreen.CHILDREN_EVENT_LIST.Parameters(
                        handleBackAction = onBackToScreen,
                        parentEventId = action.parentEventId,
                        parentEventTypeName = action.parentEventTypeName,
                        userRole = userPreference.currentUserRole
                    )

                    dispatch(
                        NavigationAction.PushScreen(
                            newScreen = EventScreen.CHILDREN_EVENT_LIST,
                            data = parameters
                        )
                    )
                    // The push was dispatched separately, so the original action continues down
                    // the chain unchanged.
                    action
                }

                is EventAction.ShowEventTypesForNewEvent -> {
                        // A child event type is picked on a screen in the events stack whose close
                        // callback pops one screen locally. A new top-level event uses the main
                        // store's EVENT_TYPES screen, whose close callback pops the main stack to
                        // its root.
                        if (action.isLinkedEvent) {
                            dispatch(
                                NavigationAction.PushScreen(
                                    newScreen = EventScreen.CREATE_EVENT,
                                    data = EventScreen.CREATE_EVENT.Parameters(
                                        navigationTitle = "Тип дочерней заявки",
                                        isShowCreateEventByCompanyWarning = action.isShowCreateEventByCompanyWarning
                                    ) {
                                        dispatch(NavigationAction.PopScreen)
                                    }
                                )
                            )
                        } else {
                            mainStore.dispatch(
                                NavigationAction.PushScreen(
                                    newScreen = MainScreen.EVENT_TYPES,
                                    data = EventScreen.CREATE_EVENT.Parameters(
                                        navigationTitle = "Выберите тип заявки",
                                        isShowCreateEventByCompanyWarning = action.isShowCreateEventByCompanyWarning
                                    )  {
                                        mainStore.dispatch(NavigationAction.PopToRootScreen)
                                    }
                                )
                            )
                        }
                        // Returns from handle here, so the outer next call is skipped and the
                        // chain continues with Unit instead of this action.
                        return next(Unit, state, dispatch)
                    }

                is EventAction.HandleSuccessEventCreating -> {
                        // When a detail screen is wanted, a null parentEventId selects the
                        // standalone-event route and a non-null one the child-event route. Both
                        // are dispatched as actions that branches of this same middleware handle.
                        if (action.isShowDetailScreen) {
                            if (action.parentEventId == null) {
                                dispatch(EventAction.PushCommonEventDetailScreen(action.eventId))
                            } else {
                                dispatch(EventAction.PushLinkedEventDetailScreen(action.eventId, action.parentEventId))
                            }
                        } else {
                            // Without a detail screen, the action is returned from handle directly
                            // and next is not called for it.
                            return action
                        }
                        action
                    }

                is EventAction.ShowParentEvent -> {
                        // The order is reversed from the children listing: pop first, then reload
                        // the child event the user came from.
                        val onBackToScreen = {
                            dispatch(NavigationAction.PopScreen)
                            dispatch(EventAction.GetDetailEvent(eventId = action.childEventId))
                        }
                        dispatch(EventAction.SetBackActions(onBackToScreen))

                        // The parent is shown on the LINKED_EVENT_DETAIL route with parentEventId
                        // null, because it is the event being viewed rather than a child.
                        dispatch(
                            NavigationAction.PushScreen(
                                newScreen = EventScreen.LINKED_EVENT_DETAIL,
                                data = EventScreen.EVENT_DETAIL.Parameters(
                                    eventId = action.parentEventId,
                                    parentEventId = null,
                                    handleBackAction = onBackToScreen
                                )
                            )
                        )
                        // Loads the parent's details after the push. The child id is used again
                        // only by the back closure.
                        dispatch(EventAction.GetDetailEvent(eventId = action.parentEventId))
                        action
                    }
                is EventAction.PushCommonEventDetailScreen -> {
                        // The helpers dispatch the navigation themselves, so the original action
                        // still goes on to next.
                        pushCommonEventDetailScreen(action.pushedEventId, dispatch, state)
                        action
                    }
                is EventAction.PushLinkedEventDetailScreen -> {
                        pushLinkedEventDetailScreen(action.pushedEventId, action.parentEventId, dispatch, state)
                        action
                    }
                is EventAction.PushPaymentDocumentDetailScreen -> {
                        // The document metadata, nodeId and documentIndex are copied from the
                        // action into the route data unchanged.
                        dispatch(
                            NavigationAction.PushScreen(
                                newScreen = EventScreen.PAYMENT_DOC_DETAIL,
                                data = EventScreen.PAYMENT_DOC_DETAIL.Parameters(
                                    formAttributeDisplayItem = action.documentMetaItem,
                                    nodeId = action.nodeId,
                                    documentIndex = action.documentIndex
                                )
                            )
                        )
                        action
                    }
                else -> action
            },
            state,
            dispatch
        )
    }

    /**
     * Opens a standalone event's detail screen and registers a back action that tears down the
     * detail-related state before leaving.
     */
    private fun pushCommonEventDetailScreen(
        pushedEventId: String,
        dispatch: (Any) -> Unit,
        state: EventsState
    ) {
        // The back action runs in a fixed order. It clears display items, policy detail and form
        // error, cancels the job, drops cached files, saves the event to cache and clears the
        // processing-document marker. It then pops the events stack to root, hides the popup and
        // pops the main store to root. Finally it reloads the list for the role: "company" uses
        // the company filter, "employee" the employee filter, and any other role reloads nothing.
        // The filters come from the state captured when this screen was pushed.
        val onBackToScreen = {
            dispatch(EventAction.SetDisplayItems(emptyList()))
            dispatch(EventAction.UpdatePolicyDetail(policy = null))
            dispatch(EventAction.SetEventFormError(error = null))
            dispatch(EventAction.CancelJob)
            dispatch(EventAction.UpdateCachedFiles(wrapper = null))
            dispatch(EventAction.SaveEventToCache)
            dispatch(EventAction.SetFormMetaProcessingDocumentState(processingDocumentStateIndex = null, formMetaDocumentBlockDisplayItem = null))

            dispatch(NavigationAction.PopToRootScreen)
            dispatch(EventAction.UpdatePopupState(EventPopupDisplayItem(false, EventPopupStyle.SUCCESS_ACTION, null)))
            mainStore.dispatch(NavigationAction.PopToRootScreen)

            when (userPreference.currentUserRole) {
                "company" -> dispatch(EventAction.GetCompanyEventList(filterModel = state.companyCurrentEventsListFilter))
                "employee" -> dispatch(EventAction.GetEventList(filterModel = state.currentEventsListFilter))
            }
        }

        dispatch(EventAction.SetBackActions(onBackToScreen))

        dispatch(
            NavigationAction.PushScreen(
                newScreen = EventScreen.EVENT_DETAIL,
                data = EventScreen.EVENT_DETAIL.Parameters(
                    eventId = pushedEventId,
                    parentEventId = null,
                    handleBackAction = onBackToScreen
                )
            )
        )
    }

    /**
     * Opens a child event's detail screen. Unless it was opened from the children list, the route
     * stack is trimmed first. A back action is registered that refreshes whatever screen the user
     * returns to.
     */
    private fun pushLinkedEventDetailScreen(
        pushedEventId: String,
        parentEventId: String,
        dispatch: (Any) -> Unit,
        state: EventsState
    ) {
        // The cast requires the coordinator's current screen to be an EventScreen; any other
        // screen type throws ClassCastException here.
        val currentScreen = state.coordinatorState.currentScreen as EventScreen
        // Coming from the children list, the stack is left as is and the child is pushed on top of
        // the listing.
        if (currentScreen != EventScreen.CHILDREN_EVENT_LIST) {
            // Drop routes until the parent event's detail screen is on top
            val updatedRedux = state.coordinatorState.routes.popWhile { stack ->
                val parameters = stack.data as? EventScreen.EVENT_DETAIL.Parameters
                // A route matches the pop condition unless its data is EVENT_DETAIL.Parameters for
                // the parent. Other data yields null, which never equals the non-null
                // parentEventId. For example, with parent "A", a route holding eventId "B"
                // matches, while the one holding "A" does not.
                parameters?.eventId != parentEventId
            }
            // Logs the trimmed stack at debug level before it replaces the navigation stack.
            Napier.d(message = { "[UPDATED ROUTEs] $updatedRedux" })
            dispatch(
                NavigationAction.SetStack(updatedRedux)
            )
        }

        // currentScreen was read before the stack was changed. Back therefore reloads the children
        // listing when the user came from there, and otherwise reloads the parent's detail.
        val onBackToScreen = {
            dispatch(EventAction.UpdatePopupState(EventPopupDisplayItem(false, EventPopupStyle.SUCCESS_ACTION, null)))
            dispatch(NavigationAction.PopScreen)
            if (currentScreen == EventScreen.CHILDREN_EVENT_LIST) {
                dispatch(EventAction.GetChildrenEventsListing(parentEventId, true))
            } else {
                dispatch(EventAction.GetDetailEvent(parentEventId))
            }
        }
        dispatch(EventAction.SetBackActions(onBackToScreen))

        // Child events use the LINKED_EVENT_DETAIL route with the EVENT_DETAIL parameter type,
        // carrying the parent id alongside the child's.
        dispatch(
            NavigationAction.PushScreen(
                newScreen = EventScreen.LINKED_EVENT_DETAIL,
                data = EventScreen.EVENT_DETAIL.Parameters(
                    eventId = pushedEventId,
                    parentEventId = parentEventId,
                    handleBackAction = onBackToScreen
                )
            )
        )
    }
}
