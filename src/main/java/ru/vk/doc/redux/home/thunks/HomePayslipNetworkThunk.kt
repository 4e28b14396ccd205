/*
 * Builds a thunk that downloads a payslip PDF. It turns the loader on and creates the target file
 * right away, then fetches the bytes in a background coroutine. Failures are logged and reported.
 * On success it streams the body into the file, then dispatches the file and turns the loader off.
 */
package ru.vk.doc.redux.home.thunks

import io.github.aakira.napier.Napier
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.redux.home.HomeAction
import ru.vk.doc.redux.home.HomeState
import ru.vk.doc.services.HomeServiceInterface
import ru.vk.doc.utils.extensions.actionOnFlushAndClose
import ru.vk.doc.utils.filemanager.FileServiceInterface
import ru.vk.doc.utils.providers.Providers

/**
 * The supervisor job keeps one failed launch on this shared scope from cancelling the other
 * launches on it.
 */
class HomePayslipNetworkThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val homeService: HomeServiceInterface,
    private val fileService: FileServiceInterface
) {
    /**
     * The store calls the returned function with its dispatch and state, and the state is ignored;
     * for id 42 it asks for a file named payslip_42 in pdf format.
     */
    fun getPayslipFile(
        payslipId: String
    ): (dispatch: (Any) -> Unit, state: HomeState) -> Unit = { dispatch, _ ->
        dispatch(HomeAction.SetPayslipLoader(true))
        val payslipFile =
            fileService.createNewDocumentFile(fileName = "payslip_$payslipId", fileExtension = "pdf")
        networkScope.launch {
            val response = homeService.getPayslipFile(payslipId)
            // A null content ends the coroutine after logging, without writing anything into the
            // file.
            response.content ?: run {
                val message = "HTTP Error: ${response.errorResponse?.message} | " +
                    "${response.errorResponse?.code} Code: ${response.errorResponse?.errorCode}"
                // Console logging is skipped in release builds, but the crash reporter event is
                // sent in every configuration when a reporter is set.
                if (Platform.configuration != PlatformConfiguration.RELEASE) {
                    Napier.e(message, tag = "HTTP ERROR")
                }
                Providers.crashReporter?.logEvent("HTTP Error", message)
                // The error screen and the loader reset are dispatched whether or not an error body
                // is present.
                dispatch(HomeAction.ShowPayslipErrorScreen)
                dispatch(HomeAction.SetPayslipLoader(false))
                return@launch
            }
            val content = (response.content ?: SuccessResponse()) as ByteReadChannel
            // Shows the error screen and clears the loader if the file gives no write channel.
            val channel = payslipFile.byteWriteChannel() ?: run {
                dispatch(HomeAction.ShowPayslipErrorScreen)
                dispatch(HomeAction.SetPayslipLoader(false))
                return@launch
            }
            try {
                content.copyTo(channel)
            } catch (e: Exception) {
                channel.actionOnFlushAndClose {
                    dispatch(HomeAction.ShowPayslipErrorScreen)
                    dispatch(HomeAction.SetPayslipLoader(false))
                }
                return@launch
            }
            // The file is published and the loader cleared inside the flush-and-close callback,
            // after the whole body has been copied.
            channel.actionOnFlushAndClose {
                dispatch(HomeAction.UpdateCurrentPayslipFile(file = payslipFile))
                dispatch(HomeAction.SetPayslipLoader(false))
            }
        }
    }
}
