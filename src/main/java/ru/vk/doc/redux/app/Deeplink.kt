/*
 * Parses an incoming link URL once, in the constructor, into an optional DeeplinkAction, a flag
 * saying whether that action needs an authorized user, the link's host and, for host links, a
 * whitelisted API base URL. Branches are tested in order and the first match wins, so a link whose
 * last segment is invite is never treated as an event link. The event branch also writes the
 * current user role into the injected user preferences while the object is being built.
 */
package ru.vk.doc.redux.app

import io.github.aakira.napier.Napier
import io.ktor.http.Url
import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.koin.UserPreferenceComponent
import ru.vk.doc.utils.providers.Providers
import ru.vk.doc.utils.providers.SentryLogLevel
import ru.vk.doc.utils.providers.SentryLoggerBreadcumbCategory

class Deeplink(urlString: String) {
    val action: DeeplinkAction?
    val isAuthorizedAction: Boolean
    val subDomain: String
    var baseURL: String? = null

    private val userPreferenceManager: UserPreferenceInterface = UserPreferenceComponent.inject()

    init {
        Napier.d { "DEEPLINK RECEIVED WITH $urlString" }
        Providers.sentry?.breadcumb(
            SentryLoggerBreadcumbCategory.EVENTS,
            "DEEPLINK RECEIVED WITH $urlString",
            SentryLogLevel.INFO
        )
        val urlFactory = Url(urlString)
        subDomain = urlFactory.host
        if (urlFactory.pathSegments.lastOrNull() == LinkConstant.INVITE) {
            action = urlFactory.parameters[LinkConstant.TOKEN]?.let {
                DeeplinkAction.InviteCode(it, subDomain)
            }
            isAuthorizedAction = false
        } else if (urlFactory.pathSegments.contains(LinkConstant.EVENTS)) {
            // Role precedence is an employee segment, then a company segment, then a non-empty
            // fragment; if none is present the stored role is left unchanged.
            if (urlFactory.pathSegments.contains(LinkConstant.EMPLOYEE)) {
                userPreferenceManager.currentUserRole = LinkConstant.EMPLOYEE
            } else if (urlFactory.pathSegments.contains(LinkConstant.COMPANY)) {
                userPreferenceManager.currentUserRole = LinkConstant.COMPANY
            } else if (urlFactory.encodedFragment.isNotEmpty()) {
                userPreferenceManager.currentUserRole = urlFactory.encodedFragment
            }
            // The id is the last path segment, so /events/employee/42 gives ShowEvent("42").
            action = DeeplinkAction.ShowEvent(urlFactory.pathSegments.lastOrNull().orEmpty())
            isAuthorizedAction = true
        } else if (urlFactory.pathSegments.contains(LinkConstant.AUTH_RESULT)
            && urlFactory.protocol.name == "vkdoc"
        ) {
            // This branch needs both a redirect segment and the vkdoc scheme; a missing auth_code
            // leaves action null.
            action = urlFactory.parameters[LinkConstant.AUTH_CODE]?.let {
                DeeplinkAction.VerifyOAuth2Code(it)
            }
            isAuthorizedAction = false
        } else if (urlFactory.parameters.contains(LinkConstant.API_HOST)) {
            val baseURLFactory = urlFactory.parameters[LinkConstant.API_HOST] ?: "web-api.app.example"
            // Only hosts from the whitelist are accepted; anything else leaves baseURL null
            baseURL = runCatching {
                require(
                    NetworkConstants.API_HOST_WHITELIST
                        .any {
                            // An entry that includes subdomains matches itself or any host ending
                            // in a dot plus the entry: example.org accepts example.org and
                            // api.example.org, but not badexample.org.
                            if (it.includeSubdomains) {
                                baseURLFactory == it.urlHost ||
                                    baseURLFactory.endsWith("." + it.urlHost.removePrefix("."))
                            } else {
                                // Without subdomains, only an exact string match passes.
                                it.urlHost == baseURLFactory
                            }
                        }
                )
                return@runCatching baseURLFactory
            }.getOrNull()
            // Host links carry no action; their result is read from baseURL.
            action = null
            isAuthorizedAction = false
        } else {
            action = null
            isAuthorizedAction = false
        }
    }

    /**
     * Path segments, query parameter names and role values compared against the parsed URL.
     */
    object LinkConstant {
        const val EVENTS = "events"
        const val COMPANY = "company"
        const val EMPLOYEE = "employee"
        const val INVITE = "invite"
        const val TOKEN = "token"
        const val AUTH_RESULT = "redirect"
        const val AUTH_CODE = "auth_code"
        const val API_HOST = "host"
    }
}
