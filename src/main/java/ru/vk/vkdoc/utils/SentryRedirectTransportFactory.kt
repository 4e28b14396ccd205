/*
 * Routes every Sentry event to the app's tunnel URL instead of the DSN endpoint, adding the DSN's
 * project id as a header. Sending itself is left to Sentry's own async HTTP transport, together
 * with its rate limiter and transport gate.
 */
package ru.vk.vkdoc.utils

import io.sentry.ITransportFactory
import io.sentry.RequestDetails
import io.sentry.SentryOptions
import io.sentry.transport.AsyncHttpTransport
import io.sentry.transport.ITransport
import io.sentry.transport.RateLimiter
import ru.vk.doc.network.AppEnvsConfigurator
import ru.vk.doc.utils.providers.SentryTunnelHeaders

class SentryRedirectTransportFactory : ITransportFactory {
    override fun create(options: SentryOptions, requestDetails: RequestDetails): ITransport {
        // The project id is the last path segment of the DSN
        requestDetails.headers.apply {
        this[SentryTunnelHeaders.MOBILE_SDK_PROJECT_ID.value] = options.dsn?.split("/")?.lastOrNull() ?: ""
        }

        // The header map, including the one just added, is kept as is; only the target URL
        // changes.
        val newRequestDetails = RequestDetails(
            AppEnvsConfigurator.sentryTunnelUrl,
            requestDetails.headers
        )
        return AsyncHttpTransport(
            options,
            RateLimiter(options),
            options.transportGate,
            newRequestDetails
        )
    }
}
