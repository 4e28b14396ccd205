/*
 * Stand-in for the Webim chat SDK (ru.webim.android.sdk, not served): one visitor's session on
 * an account's conversation. A destroyed session's stream no longer hears of new messages.
 */
package ru.webim.android.sdk

import org.json.JSONException
import org.json.JSONObject

class WebimSession internal constructor(
    val stream: MessageStream,
    private val visitorFieldsJson: String?,
    private val errorHandler: FatalErrorHandler?
) {
    private var resumed = false

    /** Visitor fields that are not a JSON object end the session with a fatal error. */
    fun resume() {
        if (resumed) return
        resumed = true
        if (visitorFieldsJson != null) {
            try {
                JSONObject(visitorFieldsJson)
            } catch (e: JSONException) {
                stream.close()
                errorHandler?.onError(
                    WebimError(FatalErrorHandler.FatalErrorType.WRONG_PROVIDED_VISITOR_HASH, e.message ?: "")
                )
            }
        }
    }

    fun pause() {
        resumed = false
    }

    fun destroy() {
        resumed = false
        stream.close()
    }
}
