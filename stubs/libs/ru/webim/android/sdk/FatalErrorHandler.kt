/*
 * Stand-in for the Webim chat SDK (ru.webim.android.sdk, not served): receives the errors after
 * which a session can't go on.
 */
package ru.webim.android.sdk

interface FatalErrorHandler {
    fun onError(error: WebimError<FatalErrorType>)

    enum class FatalErrorType { WRONG_PROVIDED_VISITOR_HASH, UNKNOWN }
}
