/*
 * Gathers app-wide hosts, the URL scheme, the support contact and fixed external links as
 * constants. The two policy functions build their links on each call by passing the relative paths
 * from UserServiceURL through makeServiceDocURL, so they follow whatever base that extension uses.
 */
package ru.vk.doc.utils

import ru.vk.doc.services.UserServiceURL
import ru.vk.doc.utils.extensions.makeServiceDocURL

object AppURLS {
    const val productionBaseURL = "api.service.example"
    const val appURLScheme = "vkdoc"
    const val mainHost = "service.example"
    const val supportEmail = "support@company.example"
    const val sentryTunnelUrlString = "https://service.example/sentry-tunnel"
    const val gosKeyLanding = "https://goskey.ru"

    const val esiaVerifyAccountFaq = "https://www.gosuslugi.ru/help/faq/popular/1"
    fun userPolicyURL(): String = UserServiceURL.AGREEMENT_DOCS_URL.makeServiceDocURL()
    fun privacyPolicyURL(): String = UserServiceURL.CONFIDENTIALITY_DOCS_URL.makeServiceDocURL()
}
