/*
 * Connects a document-signing screen to SyncEventStore. A collector started at construction copies
 * each store state's SMS error and timer text into LiveData. The sign, resend-code and policy
 * methods pass screen input straight to the store. Navigation comes through the inherited routing
 * hooks: a GOSKEY_REDIRECT screen sets goskeyIntent instead of producing a route, and the view
 * clears that flag with consumeGoskeyIntent.
 */
package ru.vk.vkdoc.ui.requests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.launch
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.navigation.base.CoordinatorDirection
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.mappers.PolicyListMapper
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.doc.utils.filemanager.File
import ru.vk.vkdoc.ui.base.Back
import ru.vk.vkdoc.ui.base.Routable
import ru.vk.vkdoc.ui.base.Route

class SignEventViewModel(
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore
) : BaseEventsViewModel(eventStore) {

    private val timerMutable = MutableLiveData<String>()
    val timerData: LiveData<String> = timerMutable

    /**
     * Starts false and stays true once set until consumeGoskeyIntent runs. LiveData replays its
     * latest value to new observers, so the view must reset it after acting or it will act again.
     */
    private val goskeyIntentMutable = MutableLiveData(false)
    val goskeyIntent: LiveData<Boolean> = goskeyIntentMutable

    init {
        // Runs until the ViewModel is cleared and viewModelScope is cancelled. Each emitted state
        // overwrites both error and timer values.
        viewModelScope.launch {
            eventStore.observeState().collect { state ->
                errorMessageMutable.value = state.smsErrorMessage
                timerMutable.value = state.smsTimerText
            }
        }
    }

    fun consumeGoskeyIntent() {
        goskeyIntentMutable.value = false
    }

    override fun getRouteForState(state: EventsState): Routable? =
        when (state.coordinatorState.coordinatorDirection) {
            // getDirectionForState here always returns null, so PUSH always yields a null route;
            // only POP produces navigation.
            CoordinatorDirection.PUSH -> {
                getDirectionForState(state)?.let { Route(it.actionId) }
            }
            CoordinatorDirection.POP -> Back()
        }

    override fun getDirectionForState(state: EventsState): NavDirections? {
        // The Goskey redirect screen is handled by an intent instead of navigation
        if (state.coordinatorState.currentScreen is EventScreen.GOSKEY_REDIRECT) {
            // Set as a side effect of the direction lookup, so the flag rises whenever the routing
            // hooks see this screen.
            goskeyIntentMutable.value = true
        }
        return null
    }

    fun dismissError() {
        eventStore.dismissError()
    }

    /**
     * Signing a document event
     */
    fun signDocument(
        eventId: String,
        nodeId: String,
        documentNames: List<String>,
        attributes: Map<String, String>,
        code: String?,
        files: Map<String, File>,
        nodeActionType: NodeAction.Type
    ) {
        // The action type moves from last to third position to match the store's parameter order.
        eventStore.signDocumentsWithSMSCode(
            eventId,
            nodeId,
            nodeActionType,
            documentNames,
            attributes,
            code,
            files
        )
    }

    fun signUnepNoSMS(
        eventId: String,
        nodeId: String,
        nodeActionType: NodeAction.Type?,
        documentNames: List<String>
    ) {
        viewModelScope.launch {
            // A null action type makes the call do nothing; run passes the non-null type in as
            // this.
            nodeActionType?.run {
                eventStore.signDocumentNoSMS(
                    eventId,
                    nodeId,
                    this,
                    documentNames
                )
            }
        }
    }

    fun requestNewCode(eventId: String, nodeId: String, nodeActionType: NodeAction.Type?) {
        viewModelScope.launch {
            nodeActionType?.run {
                // Like signUnepNoSMS, no code is requested when the action type is null.
                eventStore.retrySMSSignCode(eventId, nodeId, this)
            }
        }
    }

    /**
     * Signing a PEP document event
     */
    fun signPepDocuments(
        eventId: String,
        nodeId: String,
        documentsName: List<String>,
        attributes: Map<String, String>,
        files: Map<String, File>,
        nodeActionType: NodeAction.Type
    ) {
        // Same argument reordering as signDocument, without an SMS code.
        eventStore.signPepDocuments(
            eventId,
            nodeId,
            nodeActionType,
            documentsName,
            attributes,
            files
        )
    }

    fun signUnepPolicy(
        currentPolicyResponse: PolicyListMapper.PolicyListDisplayItem,
        code: String,
        policyVersions: ArrayList<String>
    ) {
        eventStore.confirmAcceptPolicy(
            currentPolicyResponse,
            code,
            policyVersions
        )
    }
}
