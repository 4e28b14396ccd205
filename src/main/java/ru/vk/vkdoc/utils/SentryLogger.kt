/*
 * Implements SentryLoggerProvider on the Sentry Android SDK. init configures the SDK, and the
 * other methods send exceptions, messages, breadcrumbs and the user to the global Sentry API. For
 * these reports to be delivered, init must run first.
 */
package ru.vk.vkdoc.utils

import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User

import ru.vk.doc.utils.providers.SentryConfiguration
import ru.vk.doc.utils.providers.SentryLogLevel
import ru.vk.doc.utils.providers.SentryLoggerBreadcumbCategory
import ru.vk.doc.utils.providers.SentryLoggerProvider
import ru.vk.vkdoc.HRTekApplication

class SentryLogger(
    val application: HRTekApplication
) : SentryLoggerProvider {
    override fun init(configuration: SentryConfiguration) {
        SentryAndroid.init(application) { options ->
            options.dsn = configuration.dsn
            options.isDebug = configuration.debug
            options.environment = configuration.environment.value
            options.tracesSampleRate = configuration.tracesSampleRate
            // A view hierarchy snapshot is attached to events, and events go out through
            // SentryRedirectTransportFactory instead of the default transport.
            options.isAttachViewHierarchy = true
            options.setTransportFactory(SentryRedirectTransportFactory())
        }
    }

    override fun capture(exception: Throwable) {
        Sentry.captureException(exception)
    }

    override fun message(message: String) {
        Sentry.captureMessage(message)
    }

    override fun breadcumb(
        category: SentryLoggerBreadcumbCategory,
        message: String,
        logLevel: SentryLogLevel
    ) {
        val breadcrumb = Breadcrumb()
        breadcrumb.message = message
        breadcrumb.category = category.value
        // valueOf matches by enum name, so every SentryLogLevel name must equal a SentryLevel
        // constant such as ERROR; otherwise it throws IllegalArgumentException.
        breadcrumb.level = SentryLevel.valueOf(logLevel.name)
        Sentry.addBreadcrumb(breadcrumb)
    }

    override fun setUserId(id: String) {
        val user = User().apply {
            this.id = id
        }
        Sentry.setUser(user)
    }
}
