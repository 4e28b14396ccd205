/*
 * Policy-document network actions, each exposed as a thunk of type (dispatch, state) -> Unit. The
 * thunk first dispatches loader actions on the caller's thread, then launches a coroutine on
 * networkScope that calls the policy service. Global failures (on-premise host unreachable, 500,
 * 503, 401) are turned into ErrorAction dispatches, and the error is cleared so the
 * method-specific branch that follows does not report it again. The accept flow runs acceptPolicy,
 * then checkNeedConfirmForPolicy, then either the sign screen or handleSuccessConfirmedAccept; the
 * SMS-code confirmation runs confirmAcceptPolicy into handleSuccessConfirmedAccept or
 * handleErrorConfirmedAccept. The only state shared between calls is networkScope and helper.
 */
package ru.vk.doc.redux.events.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ErrorResponse
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.policy.PolicyAcceptResponse
import ru.vk.doc.data.events.models.policy.PolicyEmployeeRequest
import ru.vk.doc.data.events.models.policy.PolicyFiltersRequest
import ru.vk.doc.data.events.models.policy.PolicyListRequest
import ru.vk.doc.data.events.models.policy.PolicyListResponse
import ru.vk.doc.data.events.models.policy.PolicyPaginationRequest
import ru.vk.doc.data.events.models.policy.PolicyResponse
import ru.vk.doc.data.events.models.policy.PolicySignatureType
import ru.vk.doc.data.events.models.policy.PolicyStatus
import ru.vk.doc.data.events.models.policy.getShortDisplayName
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.common.middlewares.feedback.FeedbackAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.helpers.EventMiddlewareHelper
import ru.vk.doc.redux.events.mappers.PolicyListMapper
import ru.vk.doc.services.EventServiceInterface
import ru.vk.doc.services.PolicyServiceInterface
import ru.vk.doc.services.UserInfoInterface
import ru.vk.doc.utils.providers.Providers

/**
 * The default scope uses a SupervisorJob, so one failing launched request does not cancel other
 * requests running on the same scope.
 */
class PolicyNetworkThunk(
	private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
	private val userService: UserInfoInterface,
	private val policyService: PolicyServiceInterface,
	eventService: EventServiceInterface
) {
	/**
	 * Built from eventService; it is used only by handleErrorConfirmedAccept to report signing
	 * errors for the non-PEP signature types.
	 */
	private val helper = EventMiddlewareHelper(eventService)

	/**
	 * Starts an acceptance of the given policy versions using the policy's signature type.
	 * Successful content goes to checkNeedConfirmForPolicy, which picks the next step. An error
	 * not already handled globally shows the accept-error popup. Both loaders are switched off at
	 * the end on every path.
	 */
	fun acceptPolicy(
		currentPolicy: PolicyListMapper.PolicyListDisplayItem,
		versions: List<PolicyEmployeeRequest>
	): ((Any) -> Unit, EventsState) -> Unit = { dispatch: (Any) -> Unit, state: EventsState ->
		dispatch.invoke(EventAction.ShowButtonLoader(isLoading = true, null))
		networkScope.launch {
			val response = policyService.acceptPolicy(policyVersions = versions, signatureType = currentPolicy.signatureType)
			val receivedError = response.errorResponse
			// The code is mapped through NetworkConstants.errorMap and compared by mapped value
			// below, so any code whose entry equals the entry for 500, 503 or 401 takes that
			// branch.
			val networkError = NetworkConstants.errorMap[response.errorResponse?.code]
			// An unreachable on-premise host gets its own action. Setting errorResponse to null
			// marks the error as handled: the else branch further down then only logs, because its
			// popup sits inside errorResponse?.let.
			if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
				dispatch.invoke(ErrorAction.OnPremiseConnectionError)
				response.errorResponse = null
			} else {
				// Codes other than the three below leave errorResponse untouched, so the method's
				// own error handling further down still shows its popup or message.
				response.errorResponse?.let {
					when {
						networkError == NetworkConstants.errorMap[500] -> {
							when (ErrorType.Network) {
								ErrorType.Event -> {
									dispatch.invoke(EventAction.SMSCountdownTimerFinish)
									dispatch.invoke(EventAction.UpdateTemplatePreviewFile(null))
									dispatch.invoke(EventAction.SetEventFormError(
										EventFormError(message = "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки", traceId = "Код ошибки: ${it.traceId}")
									))
								}

								else -> dispatch( ErrorAction.InternalServerError(it))
							}
							// Cleared for the same reason as the host-unreachable case, so the
							// global error action is the only UI reaction.
							response.errorResponse = null
						}

						// Service-unavailable responses are reported globally and then marked
						// handled.
						networkError == NetworkConstants.errorMap[503] -> {
							dispatch(ErrorAction.ServiceUnavailable(it))
							response.errorResponse = null
						}

						// Unauthorized responses are reported globally and then marked handled.
						networkError == NetworkConstants.errorMap[401] -> {
							dispatch( ErrorAction.Unauthorized(it) )
							response.errorResponse = null
						}
					}
				}
			}
			when {
				response.content != null -> {
					// The service is expected to return a PolicyAcceptResponse for this call; any
					// other content type makes the cast throw inside the coroutine.
					val acceptResult = (response.content ?: SuccessResponse()) as PolicyAcceptResponse
					checkNeedConfirmForPolicy(currentPolicy, versions, acceptResult, dispatch)
				}

				else -> {
					// When errorResponse was cleared above, the line is still built and logged
					// from the error as received. Napier logs only outside RELEASE; the crash
					// reporter is used whenever Providers supplies one.
					val errorString = "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
					if (Platform.configuration != PlatformConfiguration.RELEASE) {
						Napier.e(errorString, tag = "HTTP ERROR")
					}
					Providers.crashReporter?.logEvent("HTTP Error", errorString)

					response.errorResponse?.let {
						// Shown only for errors the global handling did not consume.
						dispatch.invoke(EventAction.UpdatePopupState(EventPopupDisplayItem.displayPolicyAcceptErrorPopup(currentPolicy.name)))
					}
				}
			}
			// Switching the loaders off after both branches keeps them from sticking after a
			// handled global error as well.
			dispatch.invoke(EventAction.ShowLoader(isLoading = false))
			dispatch.invoke(EventAction.ShowButtonLoader(isLoading = false, null))
		}
	}

	/**
	 * Запрос на обновление информации по документу.
	 * */
	fun refreshPolicyDetail(policyVersionId: String): ((Any) -> Unit, EventsState) -> Unit = { dispatch: (Any) -> Unit, state: EventsState ->
		// показать, что документ находится в процессе обновления
		state.selectedPolicy?.let {
			// The existing selectedPolicy is copied with isDocumentLoading = true; the flag is
			// replaced once UpdatePolicyDetail arrives with the freshly mapped item.
			dispatch.invoke(EventAction.UpdatePolicyDetail(policy = it.copy(isRefreshing = true)))
		}
		val employeeId = userService.selectedEmployeeId

		val policyRequest = PolicyListRequest(
			filters = PolicyFiltersRequest(tag = "", policyVersionIds = listOf(policyVersionId)),
			pagination = PolicyPaginationRequest(limit = 100, offset = 0)
		)

		networkScope.launch {
			// The request filters by the single policyVersionId with an empty search and a first
			// page of 100. employeeId and the request are built when the thunk runs, before the
			// coroutine starts.
			val response = policyService.getPolicyList(employeeId = employeeId, request = policyRequest)
			val receivedError = response.errorResponse
			// Same global error handling as in acceptPolicy: handled errors are cleared, and the
			// rest reach the error branch below.
			val networkError = NetworkConstants.errorMap[response.errorResponse?.code]
			if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
				dispatch.invoke(ErrorAction.OnPremiseConnectionError)
				response.errorResponse = null
			} else {
				response.errorResponse?.let {
					when {
						networkError == NetworkConstants.errorMap[500] -> {
							when (ErrorType.Network) {
								ErrorType.Event -> {
									dispatch.invoke(EventAction.SMSCountdownTimerFinish)
									dispatch.invoke(EventAction.UpdateTemplatePreviewFile(null))
									dispatch.invoke(EventAction.SetEventFormError(
										EventFormError(message = "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки", traceId = "Код ошибки: ${it.traceId}")
									))
								}

								else -> dispatch( ErrorAction.InternalServerError(it))
							}
							response.errorResponse = null
						}

						networkError == NetworkConstants.errorMap[503] -> {
							dispatch(ErrorAction.ServiceUnavailable(it))
							response.errorResponse = null
						}

						networkError == NetworkConstants.errorMap[401] -> {
							dispatch( ErrorAction.Unauthorized(it) )
							response.errorResponse = null
						}
					}
				}
			}
			when {
				response.content != null -> {
					// Получаем список документов, выделяем из них тот, для которого запросили обновление
					val policyResponse = ((response.content ?: SuccessResponse()) as PolicyListResponse).policies.firstOrNull {
						// The list may hold several entries, so only the one with the requested
						// version id is used. If none matches, only the refreshing flag is reset
						// and no file action is dispatched.
						it.policyVersionId == policyVersionId
					}

					if (policyResponse == null) {
						state.selectedPolicy?.let { dispatch.invoke(EventAction.UpdatePolicyDetail(policy = it.copy(isRefreshing = false))) }
					}
					// Отобразить информацию по документу
					policyResponse?.let {
						dispatch.invoke(EventAction.UpdatePolicyDetail(with(PolicyListMapper) { it.mapPolicyToDisplayItem() }))
						// The document file is requested only after the detail has been replaced,
						// using the ids from the server response.
						dispatch.invoke(EventAction.GetPolicyDocumentFile(it.policyId, it.policyVersionId))
					}
				}

				else -> {
					val errorString = "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
					if (Platform.configuration != PlatformConfiguration.RELEASE) {
						Napier.e(errorString, tag = "HTTP ERROR")
					}
					Providers.crashReporter?.logEvent("HTTP Error", errorString)
					state.selectedPolicy?.let { dispatch.invoke(EventAction.UpdatePolicyDetail(policy = it.copy(isRefreshing = false))) }
					response.errorResponse?.let {
						// Unlike acceptPolicy, this path shows the server message as text rather
						// than a popup and dispatches no loader reset.
						dispatch.invoke(EventAction.ShowErrorMessage(
							it.message
						))
					}
				}
			}
		}
	}

	/**
	 * Confirms an acceptance with the code the user entered. versions here are version id strings,
	 * not the PolicyEmployeeRequest objects sent by acceptPolicy. The previous SMS error text is
	 * reset and the full-screen loader is shown before the request.
	 */
	fun confirmAcceptPolicy(
		currentPolicy: PolicyListMapper.PolicyListDisplayItem,
		code: String,
		versions: List<String>
	): ((Any) -> Unit, EventsState) -> Unit = { dispatch: (Any) -> Unit, _: EventsState ->
		dispatch.invoke(EventAction.ShowSmsErrorMessage(""))
		dispatch.invoke(EventAction.ShowLoader(isLoading = true))
		networkScope.launch {
			// Same global error handling as in acceptPolicy, including clearing errors that have
			// been handled.
			val response = policyService.confirmAcceptPolicy(code = code, policyVersions = versions)
			val receivedError = response.errorResponse
			val networkError = NetworkConstants.errorMap[response.errorResponse?.code]
			if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
				dispatch.invoke(ErrorAction.OnPremiseConnectionError)
				response.errorResponse = null
			} else {
				response.errorResponse?.let {
					when {
						networkError == NetworkConstants.errorMap[500] -> {
							when (ErrorType.Network) {
								ErrorType.Event -> {
									dispatch.invoke(EventAction.SMSCountdownTimerFinish)
									dispatch.invoke(EventAction.UpdateTemplatePreviewFile(null))
									dispatch.invoke(EventAction.SetEventFormError(
										EventFormError(message = "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки", traceId = "Код ошибки: ${it.traceId}")
									))
								}

								else -> dispatch( ErrorAction.InternalServerError(it))
							}
							response.errorResponse = null
						}

						networkError == NetworkConstants.errorMap[503] -> {
							dispatch(ErrorAction.ServiceUnavailable(it))
							response.errorResponse = null
						}

						networkError == NetworkConstants.errorMap[401] -> {
							dispatch( ErrorAction.Unauthorized(it) )
							response.errorResponse = null
						}
					}
				}
			}
			when {
				response.content != null -> {
					val acceptResult = (response.content ?: SuccessResponse()) as SuccessResponse
					// Any non-null content counts as a confirmed acceptance; the next steps depend
					// only on currentPolicy's signature type.
					handleSuccessConfirmedAccept(currentPolicy, dispatch)
				}

				else -> {
					val errorString = "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
					if (Platform.configuration != PlatformConfiguration.RELEASE) {
						Napier.e(errorString, tag = "HTTP ERROR")
					}
					Providers.crashReporter?.logEvent("HTTP Error", errorString)
					response.errorResponse?.let {
						// Unhandled errors are routed per signature type: a popup for PEP, and the
						// shared sign-error handling for the others.
						handleErrorConfirmedAccept(currentPolicy, it, dispatch)
					}
				}
			}
			// Both loaders are reset on every path, including after handleSuccessConfirmedAccept
			// returns, which for GOSKEY happens only after its 3-second delay.
			dispatch.invoke(EventAction.ShowLoader(isLoading = false))
			dispatch.invoke(EventAction.ShowButtonLoader(isLoading = false, null))
		}
	}

	/**
	 * Reports that the given policy version was read. The only UI effect is the loader and, on an
	 * unhandled error, the server message.
	 */
	fun markPolicyRead(
		currentPolicy: PolicyListMapper.PolicyListDisplayItem
	): ((Any) -> Unit, EventsState) -> Unit = { dispatch: (Any) -> Unit, _: EventsState ->
		dispatch.invoke(EventAction.ShowSmsErrorMessage(""))
		dispatch.invoke(EventAction.ShowLoader(isLoading = true))
		networkScope.launch {

			val policyId = currentPolicy.policyId
			val policyVersionId = currentPolicy.policyVersionId

			// Both ids come from the display item captured when the thunk was created, not from
			// the current state.
			val response = policyService.markPolicyRead(
				policyId = policyId,
				policyVersionId = policyVersionId
			)
			val receivedError = response.errorResponse
			val networkError = NetworkConstants.errorMap[response.errorResponse?.code]
			if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
				dispatch.invoke(ErrorAction.OnPremiseConnectionError)
				response.errorResponse = null
			} else {
				response.errorResponse?.let {
					when {
						networkError == NetworkConstants.errorMap[500] -> {
							when (ErrorType.Network) {
								ErrorType.Event -> {
									dispatch.invoke(EventAction.SMSCountdownTimerFinish)
									dispatch.invoke(EventAction.UpdateTemplatePreviewFile(null))
									dispatch.invoke(EventAction.SetEventFormError(
										EventFormError(message = "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки", traceId = "Код ошибки: ${it.traceId}")
									))
								}

								else -> dispatch( ErrorAction.InternalServerError(it))
							}
							response.errorResponse = null
						}

						networkError == NetworkConstants.errorMap[503] -> {
							dispatch(ErrorAction.ServiceUnavailable(it))
							response.errorResponse = null
						}

						networkError == NetworkConstants.errorMap[401] -> {
							dispatch( ErrorAction.Unauthorized(it) )
							response.errorResponse = null
						}
					}
				}
			}
			when {
				response.content != null -> {
					val response = (response.content ?: SuccessResponse()) as SuccessResponse
					// On success the loader is the only thing updated; the returned content is not
					// used further.
					dispatch.invoke(EventAction.ShowLoader(isLoading = false))
				}

				else -> {
					val errorString = "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
					if (Platform.configuration != PlatformConfiguration.RELEASE) {
						Napier.e(errorString, tag = "HTTP ERROR")
					}
					Providers.crashReporter?.logEvent("HTTP Error", errorString)

					// The loader is hidden before the message so the error is not covered by
					// it.
					dispatch.invoke(EventAction.ShowLoader(isLoading = false))
					response.errorResponse?.let {
						dispatch.invoke(EventAction.ShowErrorMessage(
							it.message
						))
					}
				}
			}
		}
	}

	/**
	 * Decides what follows a successful accept call. It first hides the button loader and stores
	 * the accepted versions with SetPolicyState. KONTUR and LEGACY_UNEP open the sign screen only
	 * when needConfirm is non-empty. PEP completes at once only when needConfirm is empty. GOSKEY
	 * and CRYPTO_PRO complete regardless of needConfirm. Any other type stops here.
	 */
	private suspend fun checkNeedConfirmForPolicy(
		currentPolicy: PolicyListMapper.PolicyListDisplayItem,
		versions: List<PolicyEmployeeRequest>,
		acceptResult: PolicyAcceptResponse?,
		dispatch: (Any) -> Unit
	) {
		dispatch.invoke(EventAction.ShowButtonLoader(isLoading = false, null))
		dispatch.invoke(EventAction.SetPolicyState(versions))

		when (currentPolicy.signatureType) {
			PolicySignatureType.KONTUR,
			PolicySignatureType.LEGACY_UNEP -> {
				// A null or empty needConfirm list leaves these types with no further action after
				// SetPolicyState.
				acceptResult?.needConfirm?.let {
					if (it.isNotEmpty()) {
						dispatch.invoke(
							EventAction.ShowPolicySignScreen(
								"Подтверждение ознакомления",
								"Способ подтверждения: усиленная неквалифицированная электронная подпись " + currentPolicy.signatureType.getShortDisplayName(),
								listOf(currentPolicy.name),
								type = EventAction.EntityType.policy
							)
						)
					}
				}
			}

			PolicySignatureType.PEP -> {
				// Comparing with true treats a null needConfirm or null acceptResult as "not
				// empty". For example, needConfirm = [] completes the acceptance, while
				// needConfirm = null does nothing.
				if (acceptResult?.needConfirm?.isEmpty() == true) {
					handleSuccessConfirmedAccept(currentPolicy, dispatch)
				}
			}

			PolicySignatureType.GOSKEY,
			PolicySignatureType.CRYPTO_PRO -> handleSuccessConfirmedAccept(currentPolicy, dispatch)

			else -> {
				/* На случай, если пришел signatureType не из существующего списка */
				return
			}
		}
	}

	/**
	 * Builds a local PolicyResponse that reflects the expected server status without refetching,
	 * then updates the detail and analytics from it. PEP becomes completed and SIGNED with readAt
	 * cleared. The other signature types become IN_PROGRESS and keep readAt. The function is
	 * suspend because the GOSKEY branch waits before redirecting.
	 */
	private suspend fun handleSuccessConfirmedAccept(
		currentPolicy: PolicyListMapper.PolicyListDisplayItem,
		dispatch: (Any) -> Unit
	) {
		when (currentPolicy.signatureType) {
			PolicySignatureType.PEP -> {
				val response = PolicyResponse(
					accepted = true,
					company = currentPolicy.company,
					name = currentPolicy.name,
					policyId = currentPolicy.policyId,
					policyVersionId = currentPolicy.policyVersionId,
					employeeId = currentPolicy.employeeId,
					readAt = null,
					status = PolicyStatus.SIGNED,
					signatureType = currentPolicy.signatureType

				)
				// The success popup is dispatched before the detail update, and no screen is
				// popped for PEP.
				dispatch.invoke(EventAction.UpdatePopupState(EventPopupDisplayItem.displayPolicyAcceptSuccessPopup(currentPolicy.name)))
				updatePolicyDocumentInfo(response, dispatch)
				handleAnalyticsActions(response, dispatch)
			}

			PolicySignatureType.KONTUR,
			PolicySignatureType.LEGACY_UNEP,
			PolicySignatureType.CRYPTO_PRO -> {
				// The current screen is popped first, so the verification popup and the detail
				// update appear on the previous screen.
				dispatch.invoke(NavigationAction.PopScreen)
				dispatch.invoke(EventAction.UpdatePopupState(EventPopupDisplayItem.displayPolicySignVerificationPopup(currentPolicy.name)))
				val response = PolicyResponse(
					accepted = false,
					company = currentPolicy.company,
					name = currentPolicy.name,
					policyId = currentPolicy.policyId,
					policyVersionId = currentPolicy.policyVersionId,
					employeeId = currentPolicy.employeeId,
					readAt = currentPolicy.readAt,
					status = PolicyStatus.IN_PROGRESS,
					signatureType = currentPolicy.signatureType
				)
				updatePolicyDocumentInfo(response, dispatch)
				handleAnalyticsActions(response, dispatch)
			}

			PolicySignatureType.GOSKEY -> {
				// The redirect timer is started before the screen is popped, and
				// RedirectTimerFinish ends it after the wait.
				dispatch.invoke(EventAction.TimerToRedirect(false))

				val response = PolicyResponse(
					accepted = false,
					company = currentPolicy.company,
					name = currentPolicy.name,
					policyId = currentPolicy.policyId,
					policyVersionId = currentPolicy.policyVersionId,
					employeeId = currentPolicy.employeeId,
					readAt = currentPolicy.readAt,
					status = PolicyStatus.IN_PROGRESS,
					signatureType = currentPolicy.signatureType
				)

				dispatch.invoke(NavigationAction.PopScreen)
				// Suspends only this launched coroutine for 3000 ms. The detail update and
				// analytics therefore happen after the redirect to Goskey, not before it.
				delay(3000)
				dispatch.invoke(EventAction.RedirectTimerFinish)
				dispatch.invoke(EventAction.RedirectToGoskey)
				updatePolicyDocumentInfo(response, dispatch)
				handleAnalyticsActions(response, dispatch)
			}

			else -> {
				return
			}
		}
	}

	/**
	 * Maps a failed confirmation to the UI by signature type. PEP shows the accept-error popup.
	 * Signing types delegate to helper with entity type policy and the policy name as file name.
	 * Unknown types are ignored.
	 */
	private fun handleErrorConfirmedAccept(
		currentPolicy: PolicyListMapper.PolicyListDisplayItem,
		errorResponse: ErrorResponse,
		dispatch: (Any) -> Unit,
	) {
		when (currentPolicy.signatureType) {
			PolicySignatureType.PEP -> {
				dispatch.invoke(EventAction.UpdatePopupState(EventPopupDisplayItem.displayPolicyAcceptErrorPopup(currentPolicy.name)))
			}

			PolicySignatureType.KONTUR,
			PolicySignatureType.LEGACY_UNEP,
			PolicySignatureType.GOSKEY,
			PolicySignatureType.CRYPTO_PRO -> {
				helper.handleSignError(
					errorResponse, dispatch,
					type = EventAction.EntityType.policy,
					description = currentPolicy.name
				)
			}
			else -> {
				return
			}
		}
	}

	/**
	 * Shared final step of the success paths: it hides the button loader, replaces the shown
	 * detail with the mapped response, and requests the document file for the same policy and
	 * version ids.
	 */
	private fun updatePolicyDocumentInfo(
		updatedPolicyResponse: PolicyResponse,
		dispatch: (Any) -> Unit
	) {
		dispatch.invoke(EventAction.ShowButtonLoader(isLoading = false, null))
		dispatch.invoke(EventAction.UpdatePolicyDetail(with(PolicyListMapper) { updatedPolicyResponse.mapPolicyToDisplayItem() }))
		dispatch.invoke(EventAction.GetPolicyDocumentFile(updatedPolicyResponse.policyId, updatedPolicyResponse.policyVersionId))
	}

	/**
	 * Chooses the analytics event by signature type. PEP records PolicyAccepted, while KONTUR and
	 * LEGACY_UNEP record PolicySigned. Both of those groups also request feedback. GOSKEY and
	 * CRYPTO_PRO dispatch nothing here.
	 */
	private fun handleAnalyticsActions(
		updatedPolicyResponse: PolicyResponse,
		dispatch: (Any) -> Unit
	) {
		when (updatedPolicyResponse.signatureType) {
			PolicySignatureType.PEP -> {
				dispatch.invoke(AnalyticsAction.PolicyAccepted())
				dispatch.invoke(FeedbackAction.RequestFeedback)
			}

			PolicySignatureType.KONTUR,
			PolicySignatureType.LEGACY_UNEP -> {
				dispatch.invoke(AnalyticsAction.PolicySigned())
				dispatch.invoke(FeedbackAction.RequestFeedback)
			}
			PolicySignatureType.GOSKEY -> Unit
			PolicySignatureType.CRYPTO_PRO -> Unit
			else -> {
				return
			}
		}
	}
}
