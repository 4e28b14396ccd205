/*
 * Relative paths of the user endpoints; the two docs paths become full document links in AppURLS.
 */
package ru.vk.doc.services

object UserServiceURL {
    const val USER_INFO_URL = "/user"
    const val CHAT_CREDENTIALS_URL = "/chat/support/credentials"
    const val INIT_TELEGRAM_URL = "/user/telegram/init"
    const val DISCONNECT_TELEGRAM_URL = "/user/telegram/clear"
    const val AGREEMENT_DOCS_URL = "/docs/user_agreement"
    const val CONFIDENTIALITY_DOCS_URL = "/docs/policy_confidentiality"
}
