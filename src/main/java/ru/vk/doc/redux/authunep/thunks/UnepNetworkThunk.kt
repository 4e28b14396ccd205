/*
 * Wraps the UNEP verification flow in thunks: each public method returns a function that takes
 * `dispatch` and the current `UnepState`, ignores the state, and launches its network call on
 * `networkScope`. The calls are `initUnepVerify`, `verifyUnepCert`, `getUnepCertificate` and
 * `getUserInfo`, and each response goes through the same error triage. Shared errors (no
 * on-premise connection, 500, 503, 401) are sent as global `ErrorAction`s and then cleared from
 * the response. An error left after that is logged and sent as `UnepAction.Error`. A success
 * dispatches the flow-specific `UnepAction`, and the certificate PDF is streamed into a cache
 * file.
 */
package ru.vk.doc.redux.authunep.thunks

import io.github.aakira.napier.Napier
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyTo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.home.CertificateStatus
import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.authunep.UnepAction
import ru.vk.doc.redux.authunep.UnepSMSFieldState
import ru.vk.doc.redux.authunep.UnepState
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.services.AuthServiceInterface
import ru.vk.doc.services.UserInfoInterface
import ru.vk.doc.utils.extensions.actionOnFlushAndClose
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.filemanager.FileManagerInterface
import ru.vk.doc.utils.providers.Providers

/**
 * The default scope uses a `SupervisorJob`, so one failed request coroutine does not cancel the
 * others started from the same thunk instance.
 */
class UnepNetworkThunk(
    private val networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val userService: UserInfoInterface,
    private val authService: AuthServiceInterface,
    fileManager: FileManagerInterface
) {

	/**
	 * Resolved once at construction as `<cache dir>/documents`. It is created lazily by
	 * `downloadCertificate`, not here.
	 */
	private val documentsDirectory =
		File(path = fileManager.getCacheDirPath()).appendingPathComponent(component = "documents")

	/**
	 * Turns loading on at once, on the caller's thread, before the request runs. On success it
	 * turns loading off and dispatches `UserDidPressInitUnep`.
	 */
	fun initUnep(): ((Any) -> Unit, UnepState) -> Unit = { dispatch: (Any) -> Unit, _: UnepState ->
		dispatch(UnepAction.SetLoading(isLoading = true))
		networkScope.launch {
			val response = authService.initUnepVerify()
			val receivedError = response.errorResponse
			val type = ErrorType.Network
			// A connection failure to the internal host is reported only as
			// `OnPremiseConnectionError`. Clearing `errorResponse` then stops the later `let`
			// block from also raising `UnepAction.Error`.
			if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
				dispatch(ErrorAction.OnPremiseConnectionError)
				response.errorResponse = null
			} else {
				val error = response.errorResponse
				if (error != null) {
					// Codes are compared through `errorMap` lookups, not directly. A code matches
					// a branch when `errorMap` returns the same entry for it as for 500, 503 or
					// 401. Codes with any other entry fall through and keep `errorResponse` set.
					when (NetworkConstants.errorMap[error.code]) {
						NetworkConstants.errorMap[500] -> {
							if (type == ErrorType.Event) {
								dispatch(EventAction.SMSCountdownTimerFinish)
								dispatch(EventAction.UpdateTemplatePreviewFile(null))
								dispatch(
									EventAction.SetEventFormError(
										EventFormError(
											"Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
											"Код ошибки: ${error.traceId}"
										)
									)
								)
							} else {
								dispatch(ErrorAction.InternalServerError(error))
							}
							// Clearing the error after a global action keeps the screen from
							// showing a second, UNEP-specific error for the same failure.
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
			// Only `content` decides success. A response whose error was cleared above still takes
			// the `else` path, so it is logged but dispatches nothing further.
			if (response.content != null) {
				dispatch(UnepAction.SetLoading(isLoading = false))
				dispatch(UnepAction.UserDidPressInitUnep)
			} else {
				// The message uses the error as received, so a cleared error is still logged with
				// its details.
				val errorMessage =
					"HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
				// Console logging through Napier happens only outside RELEASE builds. The crash
				// reporter gets the event in every build when it is present.
				if (Platform.configuration != PlatformConfiguration.RELEASE) {
					Napier.e(errorMessage, tag = "HTTP ERROR")
				}
				Providers.crashReporter?.logEvent("HTTP Error", errorMessage)
				// Loading is switched off on every error, also after a global error was
				// dispatched; the UNEP error is sent only when an unhandled error remains.
				dispatch(UnepAction.SetLoading(isLoading = false))
				response.errorResponse?.let { error ->
					dispatch(UnepAction.Error(message = error.message))
				}
			}
		}
	}

	/**
	 * Verifies only a complete 6-character code. Any other length, including empty, resets the
	 * field to NORMAL without a request. For example, "12345" gives NORMAL and "123456" gives
	 * LOADING and then a request.
	 */
	fun checkSMSConfirm(smsCode: String): ((Any) -> Unit, UnepState) -> Unit = { dispatch: (Any) -> Unit, _: UnepState ->
		if (smsCode.length == 6) {
			dispatch(UnepAction.SetSMSFieldState(state = UnepSMSFieldState.LOADING))
			networkScope.launch {
				// The code is sent exactly as typed. Its characters are not checked to be digits.
				val response = authService.verifyUnepCert(smsCode = smsCode)
				val receivedError = response.errorResponse
				val type = ErrorType.Network
				if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
					dispatch(ErrorAction.OnPremiseConnectionError)
					response.errorResponse = null
				} else {
					val error = response.errorResponse
					if (error != null) {
						when (NetworkConstants.errorMap[error.code]) {
							NetworkConstants.errorMap[500] -> {
								if (type == ErrorType.Event) {
									dispatch(EventAction.SMSCountdownTimerFinish)
									dispatch(EventAction.UpdateTemplatePreviewFile(null))
									dispatch(
										EventAction.SetEventFormError(
											EventFormError(
												"Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
												"Код ошибки: ${error.traceId}"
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
					dispatch(UnepAction.SMSVerifyDidComplete)
				} else {
					val errorMessage =
						"HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
					if (Platform.configuration != PlatformConfiguration.RELEASE) {
						Napier.e(errorMessage, tag = "HTTP ERROR")
					}
					Providers.crashReporter?.logEvent("HTTP Error", errorMessage)
					// The message is dispatched before the field turns ERROR. A globally handled
					// error leaves the field in LOADING, because neither action is sent.
					response.errorResponse?.let { error ->
						dispatch(UnepAction.Error(message = error.message))
						dispatch(UnepAction.SetSMSFieldState(state = UnepSMSFieldState.ERROR))
					}
				}
			}
		} else dispatch(UnepAction.SetSMSFieldState(state = UnepSMSFieldState.NORMAL))
	}


	/**
	 * Dispatches `UserDidPressSendCodeAgain` before the request, so the UI reacts even if the
	 * resend fails. It uses the same `initUnepVerify` call as `initUnep`, without the loading
	 * flag.
	 */
	fun sendSMSCodeAgain(): ((Any) -> Unit, UnepState) -> Unit = { dispatch: (Any) -> Unit, _: UnepState ->
		dispatch(UnepAction.UserDidPressSendCodeAgain)
		networkScope.launch {
			val response = authService.initUnepVerify()
			val receivedError = response.errorResponse
			val type = ErrorType.Network
			if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
				dispatch(ErrorAction.OnPremiseConnectionError)
				response.errorResponse = null
			} else {
				val error = response.errorResponse
				if (error != null) {
					when (NetworkConstants.errorMap[error.code]) {
						NetworkConstants.errorMap[500] -> {
							if (type == ErrorType.Event) {
								dispatch(EventAction.SMSCountdownTimerFinish)
								dispatch(EventAction.UpdateTemplatePreviewFile(null))
								dispatch(
									EventAction.SetEventFormError(
										EventFormError(
											"Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
											"Код ошибки: ${error.traceId}"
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
				// The countdown restarts only after the server accepted the resend.
				dispatch(UnepAction.SetSMSCountdownTimer)
			} else {
				val errorMessage =
					"HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
				if (Platform.configuration != PlatformConfiguration.RELEASE) {
					Napier.e(errorMessage, tag = "HTTP ERROR")
				}
				Providers.crashReporter?.logEvent("HTTP Error", errorMessage)
				response.errorResponse?.let { error ->
					dispatch(UnepAction.Error(message = error.message))
				}
			}
		}
	}

	/**
	 * Stops the registration timer and shows loading, then prepares the target file
	 * `documents/unep_certificate.pdf` synchronously before the request starts.
	 */
	fun downloadCertificate(): ((Any) -> Unit, UnepState) -> Unit = { dispatch: (Any) -> Unit, _: UnepState ->
		dispatch(UnepAction.RegistrationTimerStop)
		dispatch(UnepAction.SetLoading(isLoading = true))
		if (!documentsDirectory.isExist()) documentsDirectory.createDirectory(true)
		val file = documentsDirectory.appendingPathComponent("unep_certificate").appendingExtension("pdf")
		if (file.isExist()) {
			// Any earlier certificate is replaced by an empty file, so a failed download never
			// leaves stale content at this path.
			file.delete()
			file.createEmptyFile()
		}
		networkScope.launch {
			val response = authService.getUnepCertificate()
			val receivedError = response.errorResponse
			val type = ErrorType.Network
			if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
				dispatch(ErrorAction.OnPremiseConnectionError)
				response.errorResponse = null
			} else {
				val error = response.errorResponse
				if (error != null) {
					when (NetworkConstants.errorMap[error.code]) {
						NetworkConstants.errorMap[500] -> {
							if (type == ErrorType.Event) {
								dispatch(EventAction.SMSCountdownTimerFinish)
								dispatch(EventAction.UpdateTemplatePreviewFile(null))
								dispatch(
									EventAction.SetEventFormError(
										EventFormError(
											"Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
											"Код ошибки: ${error.traceId}"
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
			// On failure loading is turned off. The `let` block runs only when an unhandled error
			// remains: it deletes the prepared file and reports the message.
			if (response.content == null) {
				val errorMessage =
					"HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
				if (Platform.configuration != PlatformConfiguration.RELEASE) {
					Napier.e(errorMessage, tag = "HTTP ERROR")
				}
				Providers.crashReporter?.logEvent("HTTP Error", errorMessage)
				response.errorResponse?.let { error ->
					file.delete()
					dispatch(UnepAction.Error(message = error.message))
				}
				dispatch(UnepAction.SetLoading(isLoading = false))
				// Leaving here keeps the stream code below from running without content.
				return@launch
			}
			// A successful certificate response is expected to carry a raw byte stream, which is
			// cast unchecked.
			val channel = response.content as ByteReadChannel
			// If no write channel can be opened, loading is turned off and the coroutine ends.
			val fileChannel = file.byteWriteChannel() ?: run {
				dispatch(UnepAction.SetLoading(isLoading = false))
				return@launch
			}
			// Suspends until the whole response body has been copied into the file channel.
			try {
				channel.copyTo(fileChannel)
			} catch (e: Exception) {
				fileChannel.actionOnFlushAndClose {
					file.delete()
					dispatch(UnepAction.SetLoading(isLoading = false))
				}
				if (e is CancellationException) throw e
				return@launch
			}
			// The file is published to the state only after its channel is flushed and closed.
			// Readers therefore get complete bytes.
			fileChannel.actionOnFlushAndClose {
				dispatch(UnepAction.SetUnepCertificateFile(file = file))
				dispatch(UnepAction.SetLoading(isLoading = false))
			}
		}
	}

	/** Каждые 5 секунд запрашивает данные пользователя, пока сертификат УНЭП не будет готов. */
	fun pollUserForCertificate(): ((Any) -> Unit, UnepState) -> Unit = { dispatch: (Any) -> Unit, _: UnepState ->
		networkScope.launch {
			// Each poll is a separate request and coroutine. On an unhandled error, polling ends
			// and the registration timer is stopped.
			val response = userService.getUserInfo()
			val receivedError = response.errorResponse
			val type = ErrorType.Network
			if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
				dispatch(ErrorAction.OnPremiseConnectionError)
				response.errorResponse = null
			} else {
				val error = response.errorResponse
				if (error != null) {
					when (NetworkConstants.errorMap[error.code]) {
						NetworkConstants.errorMap[500] -> {
							if (type == ErrorType.Event) {
								dispatch(EventAction.SMSCountdownTimerFinish)
								dispatch(EventAction.UpdateTemplatePreviewFile(null))
								dispatch(
									EventAction.SetEventFormError(
										EventFormError(
											"Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
											"Код ошибки: ${error.traceId}"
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
			if (response.content == null) {
				val errorMessage =
					"HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
				if (Platform.configuration != PlatformConfiguration.RELEASE) {
					Napier.e(errorMessage, tag = "HTTP ERROR")
				}
				Providers.crashReporter?.logEvent("HTTP Error", errorMessage)
				response.errorResponse?.let { error ->
					dispatch(UnepAction.RegistrationTimerStop)
					dispatch(UnepAction.Error(message = error.message))
				}
			} else {
				val user = response.content as UserResponse
				// NEED_VERIFY, ERROR and RELEASED are final for polling, and the user is handed to
				// `HandleUser`. Any other status schedules another round.
				when (user.certificate.status) {
					CertificateStatus.NEED_VERIFY,
					CertificateStatus.ERROR,
					CertificateStatus.RELEASED -> dispatch(UnepAction.HandleUser(userResponse = user))
					else -> {
						// The next round is started by dispatching a fresh thunk from this method
						// after the wait. The current coroutine then finishes instead of looping,
						// so each round runs the full error triage again.
						delay(5000L)
						dispatch(pollUserForCertificate())
					}
				}
			}
		}
	}
}
