/*
 * Turns each UI event into a single dispatch on a synchronous store, either a plain UnepAction or
 * a thunk from UnepNetworkThunk for the network steps. The reducer and middlewares passed to
 * SyncStore then produce the new UnepState.
 */
package ru.vk.doc.redux.authunep

import ru.vk.doc.redux.authunep.thunks.UnepNetworkThunk
import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.SyncStore

class UnepStore(
    initialState: UnepState,
    reducer: Reducer<UnepState>,
    middlewares: List<SyncMiddleware<UnepState>>,
    private val networkThunk: UnepNetworkThunk
) : SyncStore<UnepState>(
    initialState = initialState,
    reducer = reducer,
    middlewares = middlewares
) {

    fun initUnep() {
        // A new thunk is built on each call rather than reused.
        dispatch(networkThunk.initUnep())
    }

    fun initUnepVerification() {
        dispatch(UnepAction.SetSMSCountdownTimer)
    }

    fun initUnepPreview() {
        dispatch(networkThunk.downloadCertificate())
    }

    fun smsConfirm(code: String) {
        // The entered code is handed on exactly as given, with no trimming or checks here.
        dispatch(networkThunk.checkSMSConfirm(code))
    }

    fun previewFile() {
        dispatch(UnepAction.UserDidPressOnPreview)
    }

    fun sendCodeAgain() {
        dispatch(networkThunk.sendSMSCodeAgain())
    }

    fun dismissPreviewCert() {
        dispatch(UnepAction.UserDidClosePreview)
    }

    fun registrationDidAppear() {
        dispatch(UnepAction.RegistrationCheckNeedVerifyStatus)
    }

}
