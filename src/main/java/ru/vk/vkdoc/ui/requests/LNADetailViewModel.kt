/*
 * Backs a policy detail screen by turning the shared event store's state into LiveData and
 * navigation routes. A collector started in init publishes the selected policy and routes any
 * shown popup to an error or success screen. Downloaded policy files are collected in a map keyed
 * by policy id. Signing runs in two steps: signPolicy fills answerData and starts the store's
 * accept flow, and once the coordinator reaches the sign-accept screen, getDirectionForState
 * serializes answerData into the arguments for the sign screen.
 */
package ru.vk.vkdoc.ui.requests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import io.github.aakira.napier.Napier
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.events.models.policy.PolicyEmployeeRequest
import ru.vk.doc.data.events.models.policy.PolicySignatureType
import ru.vk.doc.data.home.SignType
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.doc.redux.events.EventPopupDisplayModel
import ru.vk.doc.redux.events.EventPopupStyle
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventScreen.EVENT_SIGN_ACCEPT_CODE.SignParametrs
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.mappers.PolicyListMapper.PolicyListDisplayItem
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.doc.services.UserService
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.filemanager.FileService
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.ui.base.Route

class LNADetailViewModel(
    val eventStore: SyncEventStore,
    val fileService: FileService,
    val userService: UserService,
    val appThemeStore: AppThemeStore,
) : BaseEventsViewModel(eventStore) {
    /**
     * Shared mutable state: signPolicy must run before the coordinator reaches
     * EVENT_SIGN_ACCEPT_CODE, or the serialized answer carries the initial empty values.
     */
    val answerData: EventPreviewFragment.AnswerData = EventPreviewFragment.AnswerData("", "")
    private val policyResponseMutable = MutableLiveData<PolicyListDisplayItem?>()
    val policyResponse: LiveData<PolicyListDisplayItem?> = policyResponseMutable
    private val documentsMutable: MutableLiveData<MutableMap<String, File>> = MutableLiveData(mutableMapOf())
    val documents: LiveData<MutableMap<String, File>> = documentsMutable
    private val goskeyIntentMutable: MutableLiveData<Boolean> = MutableLiveData(false)
    val goskeyIntent: LiveData<Boolean> = goskeyIntentMutable
    init {
        viewModelScope.launch {
            // A new selection is published only when it is not refreshing, differs from the
            // current value and has no file attached, so repeated identical emissions do not
            // notify observers again.
            eventStore.observeState().collect { state ->
                if (state.selectedPolicy?.isRefreshing != true && policyResponseMutable.value != state.selectedPolicy && state.selectedPolicy?.file == null) {
                    policyResponseMutable.value = state.selectedPolicy
                }

                // Every emission that has isShow set navigates again, so the popup has to be
                // dismissed in the store for navigation to stop.
                if (state.popupState.isShow) {
                    val direction = when (state.popupState.style) {
                        EventPopupStyle.ERROR_NEXT_NODE -> {
                            // The error screen receives only the nullable meta model, while the
                            // success screen receives the whole popup state; if encoding fails, an
                            // empty string is passed.
                            LNADetailFragmentDirections.actionPolicyDetailFragmentToGenerateErrorFragment(
                                Json.toStringOrNull(EventPopupDisplayModel.serializer().nullable, state.popupState.meta) ?: "",
                            )
                        }
                        else -> {
                            LNADetailFragmentDirections.actionPolicyDetailFragmentToSuccessEventFragment(
                                Json.toStringOrNull(EventPopupDisplayItem.serializer(), state.popupState) ?: "",
                            )
                        }
                    }

                    navigate(
                        Route(
                            navDirectionId = direction.actionId,
                            arguments = direction.arguments,
                        )
                    )
                }
            }
        }
    }

    var localRefreshing: Boolean = true

    fun getDocument(policyId: String, policyVersion: String) {
        viewModelScope.launch {
            // Only a successful download reaches putDocument, keyed by policyId rather than by
            // version, so a later version of the same policy replaces the earlier entry.
            fileService.getPolicy(policyId, policyVersion, { putDocument(policyId, it) }, { Napier.e("Policy document download failed: $policyId $policyVersion") })
        }
    }

    fun getSelfSignature(): String? {
        // Returns null when no user is stored; the name parts are joined in first, last, middle
        // order with single spaces.
        return userService.getStoredUser()?.run { "${this.firstName} ${this.lastName} ${this.middleName}" }
    }

    fun showNodeEventDetails(activeNode: PolicyListDisplayItem) {
        val direction =
            LNADetailFragmentDirections.actionPolicyDetailFragmentToEventNodeInfoFragment(
                Json.toStringOrNull(PolicyListDisplayItem.serializer(), activeNode) ?: "",
            )

        // The popup is dismissed first, or the popup branch of the state collector would keep
        // navigating.
        eventStore.dismissPopup()
        navigate(
            Route(
                navDirectionId = direction.actionId,
                arguments = direction.arguments,
            )
        )
    }

    /**
     * The same map instance is changed in place and then set again, because assigning the LiveData
     * value notifies observers even when the reference is unchanged.
     */
    fun putDocument(fileId: String, answer: File) {
        val documentsMap = documentsMutable.value
        documentsMap?.set(fileId, answer)

        if (documentsMap != null) {
            documentsMutable.value = documentsMap
        }
    }

    fun markPolicyRead(currentPolicyResponse: PolicyListDisplayItem) {
        eventStore.markPolicyRead(currentPolicyResponse)
    }

    fun signPolicy(currentPolicyResponse: PolicyListDisplayItem, policyVersion: String) {
        answerData.policyResponse = currentPolicyResponse
        answerData.policyVersions = arrayListOf(policyVersion)
        answerData.nodeActionType = NodeAction.Type.unepSign
        answerData.documentsName = arrayListOf(currentPolicyResponse.name)
        // Only KONTUR maps to a sign type; any other type, or a missing signatureType, leaves
        // unepType null.
        answerData.unepType = currentPolicyResponse.signatureType?.let {
            when (it) {
                PolicySignatureType.KONTUR -> SignType.kontur
                else -> null
            }
        }
        eventStore.startAcceptPolicyFlow(
            currentPolicy = currentPolicyResponse,
            policyVersions = arrayListOf(PolicyEmployeeRequest(policyVersion, currentPolicyResponse.employeeId ?: "")),
        )
    }

    /**
     * Reads the coordinator's current screen and returns a direction only for the sign-accept
     * screen; every other screen returns null.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        var direction: NavDirections? = null
        when (state.coordinatorState.currentScreen) {
            is EventScreen.GOSKEY_REDIRECT -> {
                // No direction is returned here; the flag stays true until consumeGoskeyIntent
                // resets it, so observers act on it once.
                goskeyIntentMutable.value = true
            }
            is EventScreen.EVENT_SIGN_ACCEPT_CODE -> {
                // A safe cast: when the screen data is not SignParametrs, the default header,
                // title and skipSMS = false are used.
                val parametrs: SignParametrs? = state.coordinatorState.currentScreenData as? SignParametrs
                // This replaces the single policy name set by signPolicy with the store's list of
                // documents to sign, and leaves the list empty when the parameters give none.
                answerData.documentsName = ArrayList<String>().also { array ->
                    parametrs?.documentsToSign?.let {
                        array.addAll(it)
                    }
                }
                val stringAnswer = Json.toStringOrNull(EventPreviewFragment.AnswerData.serializer(), answerData)
                // If encoding fails, direction stays null and no navigation to the sign screen is
                // returned.
                if (stringAnswer != null) {
                    direction = LNADetailFragmentDirections.actionPolicyDetailFragmentToSignFragment(
                        parametrs?.header
                            ?: "Вы подтверждаете подписание документов простой электронной подписью",
                        parametrs?.title
                            ?: "Подписание",
                        stringAnswer,
                        parametrs?.skipSMS
                            ?: false,
                        parametrs?.type?.value.toString(),
                    )
                }
            }
            else -> {}
        }
        return direction
    }

    fun consumeGoskeyIntent() {
        goskeyIntentMutable.value = false
    }

    fun onSwipeRefreshPulled(policyVersion: String) {
        // Clearing the value first lets the collector's inequality check pass for the refreshed
        // policy, even when it equals the one shown before.
        policyResponseMutable.value = null
        eventStore.refreshPolicyDetail(policyVersion)
    }
}

// Encodes the value; a failure is reported to Sentry and the log, and null is returned.
private fun <T> StringFormat.toStringOrNull(serializer: SerializationStrategy<T>, value: T): String? =
    runCatching { encodeToString(serializer, value) }
        .onFailure { error ->
            Providers.sentry?.capture(error)
            // The message is written at debug level, and the caller receives null and falls back
            // to its own default.
            Napier.d("Json#toStringOrNull ${error.message}")
        }
        .getOrNull()
