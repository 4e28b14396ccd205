/*
 * Stand-in for the Webim chat SDK (ru.webim.android.sdk, not served; the chat's server can't be
 * had): builds sessions on an in-memory conversation per account name.
 */
package ru.webim.android.sdk

import android.content.Context

object Webim {
    @JvmStatic
    fun newSessionBuilder(): SessionBuilder = SessionBuilder()

    enum class PushSystem { FCM, NONE }

    class SessionBuilder internal constructor() {
        private var context: Context? = null
        private var errorHandler: FatalErrorHandler? = null
        private var accountName: String? = null
        private var visitorFieldsJson: String? = null
        private var logger: WebimLog? = null

        fun setContext(context: Context) = apply { this.context = context }
        fun setErrorHandler(errorHandler: FatalErrorHandler) = apply { this.errorHandler = errorHandler }
        fun setAccountName(accountName: String) = apply { this.accountName = accountName }
        /**
         * Title, location, push token and push system are dropped here. The SDK keeps them for the
         * session.
         */
        fun setTitle(title: String) = this
        fun setLocation(location: String) = this
        fun setPushToken(pushToken: String) = this
        fun setPushSystem(pushSystem: PushSystem) = this
        fun setVisitorFieldsJson(visitorFieldsJson: String) = apply { this.visitorFieldsJson = visitorFieldsJson }

        /**
         * The verbosity level is ignored, so every log line reaches the logger.
         */
        fun setLogger(logger: WebimLog, verbosityLevel: WebimLogVerbosityLevel) = apply { this.logger = logger }

        fun build(): WebimSession {
            val context = checkNotNull(context) { "context is not set" }
            val account = checkNotNull(accountName) { "account name is not set" }
            val stream = MessageStream(context, Conversation.of(account)) { logger?.log(it) }
            return WebimSession(stream, visitorFieldsJson, errorHandler)
        }

        enum class WebimLogVerbosityLevel { VERBOSE, DEBUG, INFO, WARNING, ERROR }

        fun interface WebimLog {
            fun log(log: String)
        }
    }
}
