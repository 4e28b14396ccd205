/*
 * UI actions tied to deep links: an invite code with its subdomain, showing an event, verifying an
 * OAuth2 code, setting a base URL or subdomain, and resetting the auth status.
 */
package ru.vk.doc.redux.app

import ru.vk.doc.redux.common.UIAction

sealed class DeeplinkAction : UIAction {
    data class SetSubDomain(val subdomain: String) : DeeplinkAction()
    data class InviteCode(val inviteCode: String, val subdomain: String) : DeeplinkAction()
    data class ShowEvent(val eventId: String) : DeeplinkAction()
    data class VerifyOAuth2Code(val code: String) : DeeplinkAction()
    data object ResetAuthStatus : DeeplinkAction()
    data class SetBaseURL(val baseURL: String) : DeeplinkAction()
}
