/*
 * Intercepts policy-related event actions, turns them into follow-up dispatches, and passes
 * everything on down the chain. Detail requests are mirrored into state and forwarded unchanged.
 * Start, mark-read, refresh and confirm actions trigger work through PolicyNetworkThunk and are
 * replaced by Unit before next runs, so later middlewares and the reducer see Unit in their place.
 * Accepting a policy takes two steps: startAcceptFlow stores the versions and either opens a sign
 * screen or accepts at once, and confirmAcceptPolicy finishes the flow for the screen-based and
 * code-based signature types.
 */
package ru.vk.doc.redux.events.middlewares

import ru.vk.doc.data.events.models.policy.PolicyEmployeeRequest
import ru.vk.doc.data.events.models.policy.PolicySignatureType
import ru.vk.doc.data.events.models.policy.getShortDisplayName
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.mappers.PolicyListMapper.PolicyListDisplayItem
import ru.vk.doc.redux.events.thunks.PolicyNetworkThunk

/** Middleware для обработки принятия политик */
class PolicyMiddleware(
    private val networkThunk: PolicyNetworkThunk
) : SyncMiddleware<EventsState> {

    override fun handle(
        action: Any,
        state: EventsState,
        dispatch: (Any) -> Unit,
        next: (Any, EventsState, (Any) -> Unit) -> UIAction
    ): UIAction {
        // Cases that consume an action return Unit so it is not handled again downstream, while
        // GetPolicyDetail and unmatched actions pass through as they are.
        val updatedAction = when (action) {
            is EventAction.GetPolicyDetail -> {
                // The policy is pushed into state by a separate dispatch, and the original action
                // still continues, so both reach the chain.
                dispatch(EventAction.UpdatePolicyDetail(action.policy))
                action
            }

            is EventAction.StartAcceptFlow -> {
                startAcceptFlow(
                    currentPolicy = action.currentPolicy,
                    versions = action.policyVersions,
                    dispatch = dispatch
                )
                Unit
            }

            is EventAction.MarkPolicyRead -> {
                dispatch(networkThunk.markPolicyRead(action.currentPolicy))
                Unit
            }

            is EventAction.RefreshPolicyDetail -> {
                dispatch(networkThunk.refreshPolicyDetail(action.policyVersionId))
                Unit
            }

            is EventAction.ConfirmAcceptPolicy -> {
                confirmAcceptPolicy(
                    currentPolicy = action.currentPolicy,
                    code = action.code,
                    versions = action.policyVersions,
                    dispatch = dispatch
                )
                Unit
            }

            else -> action
        }

        // Always called, even for consumed actions, so the chain goes on with either the original
        // action or Unit.
        return next(updatedAction, state, dispatch)
    }

    /**
     * Resets the button loader and stores the versions first, then branches on signature type.
     * GOSKEY and CRYPTO_PRO open the same sign screen, differing only in entityType. KONTUR,
     * LEGACY_UNEP and PEP accept at once. Any other type stops after the first two dispatches.
     */
    private fun startAcceptFlow(
        currentPolicy: PolicyListDisplayItem,
        versions: List<PolicyEmployeeRequest>,
        dispatch: (Any) -> Unit
    ) {
        dispatch(EventAction.ShowButtonLoader(isLoading = false))
        dispatch(EventAction.SetPolicyState(versions))

        when (currentPolicy.signatureType) {
            PolicySignatureType.GOSKEY -> {
                val policyTitle =
                    "Способ подтверждения: усиленная неквалифицированная электронная подпись ${currentPolicy.signatureType.getShortDisplayName()}"
                dispatch(
                    EventAction.ShowPolicySignScreen(
                        header = "Подтверждение ознакомления",
                        title = policyTitle,
                        documentList = listOf(currentPolicy.name),
                        type = EventAction.EntityType.policy_goskey
                    )
                )
            }

            PolicySignatureType.CRYPTO_PRO -> {
                val policyTitle =
                    "Способ подтверждения: усиленная неквалифицированная электронная подпись ${currentPolicy.signatureType.getShortDisplayName()}"
                dispatch(
                    EventAction.ShowPolicySignScreen(
                        "Подтверждение ознакомления",
                        policyTitle,
                        listOf(currentPolicy.name),
                        EventAction.EntityType.policy_crypto_pro
                    )
                )
            }

            PolicySignatureType.KONTUR,
            PolicySignatureType.LEGACY_UNEP,
            PolicySignatureType.PEP -> {
                // These types need no sign screen here, so the accept request is dispatched right
                // away with the versions as passed in.
                dispatch(networkThunk.acceptPolicy(currentPolicy, versions))
            }

            else -> return
        }
    }

    /**
     * Second step of acceptance, reached from ConfirmAcceptPolicy; unlike startAcceptFlow,
     * versions here are plain id strings.
     */
    private fun confirmAcceptPolicy(
        currentPolicy: PolicyListDisplayItem,
        code: String?,
        versions: List<String>,
        dispatch: (Any) -> Unit
    ) {
        // GOSKEY and CRYPTO_PRO accept through acceptPolicy with request objects built from the
        // version ids and the current policy's employee, and KONTUR and LEGACY_UNEP confirm with
        // the code. PEP and any other type dispatch nothing.
        when (currentPolicy.signatureType) {
            PolicySignatureType.GOSKEY,
            PolicySignatureType.CRYPTO_PRO -> {
                val signatures = versions.map { versionId ->
                    PolicyEmployeeRequest(versionId, currentPolicy.employeeId ?: "")
                }
                dispatch(networkThunk.acceptPolicy(currentPolicy, signatures))
            }

            PolicySignatureType.KONTUR,
            PolicySignatureType.LEGACY_UNEP -> {
                // With a null code nothing is dispatched, so the confirmation is skipped without
                // any error action.
                code?.let {
                    dispatch(networkThunk.confirmAcceptPolicy(currentPolicy, it, versions))
                }
            }

            else -> return
        }
    }
}
