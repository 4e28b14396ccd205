/*
 * Enumerates the authorization flow states. Each state carries a lowercase string value that
 * spells its own name, for storing or comparing the status as text.
 */
package ru.vk.doc.redux.authorization

/**
 * статусы авторизации
 */
enum class AuthStatus(val value: String) {
    IDLE("idle"),

    LOADING("loading"),

    COMPLETE("complete"),

    RESTORE_PASSWORD("restore_password"),

    CHANGE_PHONE("change_phone"),

    ALREADY_REGISTERED("already_registered"),

    DELETE_ACCOUNT("delete_account"),

    FAILED("failed"),

    OAUTH("oauth"),

    REGISTRATION("registration"),
}
