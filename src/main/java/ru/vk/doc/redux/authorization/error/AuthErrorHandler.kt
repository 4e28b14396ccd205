/*
 * Turns a backend ErrorResponse into a UI action chosen by its error code. Recognized codes
 * produce either an AttentionMessage or a ShowBlockedError for invite problems. Every other code
 * falls through to a generic ToastError carrying the server message. Everything lives in the
 * companion object and keeps no state. The caller passes the response in and gets back the action
 * to dispatch.
 */
package ru.vk.doc.redux.authorization.error

import ru.vk.doc.data.ErrorResponse
import ru.vk.doc.redux.authorization.AuthAction
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.ErrorAction

class AuthErrorHandler {
    companion object {
        /**
         * Shared by both invite-related blocked errors, so changing it updates both dialogs.
         */
        const val BLOCKED_DESCRIPTION =
            "Обратитесь в отдел кадров вашей компании, чтобы получить новое приглашение"

        /**
         * Дополнительно обработаем ошибки, фильтруем
         */
        fun mapBackendErrorToUIAction(error: ErrorResponse): UIAction {
            // Codes are matched by string equality against the constants below. For example, an
            // errorCode of "rate_limit" yields an AttentionMessage holding error.message, while an
            // unlisted code such as "foo" ends in the else branch as ToastError.
            return when (error.errorCode) {
                RATE_LIMIT ->
                    AuthAction.AttentionMessage(error.message)

                // Ignores the server message and shows fixed text, the same text used for
                // NOT_FOUND_USER.
                USER_IS_NOT_REGISTRED ->
                    AuthAction.AttentionMessage(
                        "Мы не нашли такого пользователя. " +
                                "Проверьте введенные данные или уточните, подключены ли вы к сервису\n" +
                                "support@helpdesk.example"
                    )

                INVALID_PASSWORD ->
                    AuthAction.AttentionMessage(error.message)

                // WRONG_INVITE and INCOMPATIBLE_AUTHORIZED_EMPLOYEE_USER produce identical
                // ShowBlockedError actions.
                WRONG_INVITE ->
                    AuthAction.ShowBlockedError("Ошибка в приглашении", BLOCKED_DESCRIPTION)

                NOT_FOUND_USER ->
                    AuthAction.AttentionMessage(
                        "Мы не нашли такого пользователя. " +
                                "Проверьте введенные данные или уточните, подключены ли вы к сервису\n" +
                                "support@helpdesk.example"
                    )

                INCOMPATIBLE_AUTHORIZED_EMPLOYEE_USER ->
                    AuthAction.ShowBlockedError("Ошибка в приглашении", BLOCKED_DESCRIPTION)

                INVITE_INVALID_SNILS ->
                    AuthAction.AttentionMessage(error.message)

                // Fixed local text replaces the server message for this code.
                FORBIDDEN_PASSWORD ->
                    AuthAction.AttentionMessage("Этот пароль уже использовался ранее. Нужно придумать новый пароль")

                INVALID_PHONE ->
                    AuthAction.AttentionMessage(error.message)

                NOTIFY_RATE_LIMIT ->
                    AuthAction.AttentionMessage(error.message)

                INVALID_SOMETHING ->
                    AuthAction.AttentionMessage(error.message)

                else -> ErrorAction.ToastError(error.message)
            }
        }

        // Общий
        const val RATE_LIMIT: String = "rate_limit"
        const val INVALID_SOMETHING: String = "invalid_something"
        const val NOTIFY_RATE_LIMIT: String = "notify_rate_limit"

        // Авторизация
        const val USER_IS_NOT_REGISTRED: String = "user_is_not_registered"
        const val INVALID_PASSWORD: String = "invalid_password"
        /**
         * The constant name differs from the code it matches: INVALID_PHONE equals
         * "invalid_phone_code".
         */
        const val INVALID_PHONE: String = "invalid_phone_code"
        const val FORBIDDEN_PASSWORD: String = "forbidden_password"

        // Авторизация - восстановление
        const val NOT_FOUND_USER: String = "not_found_user"

        // Проверка приглашения
        const val WRONG_INVITE: String = "wrong_invite"
        const val INCOMPATIBLE_AUTHORIZED_EMPLOYEE_USER: String =
            "incompatible_authorized_employee_user"
        /**
         * Matched in the mapping above, where the server message is shown rather than
         * INVALID_SNILS_MESSAGE.
         */
        const val INVITE_INVALID_SNILS: String = "invalid_snils"
        const val INVALID_SNILS_MESSAGE: String =
            "Ошибка при проверке СНИЛС. Обратитесь \nв отдел кадров или администратору КЭДО \nв вашей компании\u00a0"
    }
}
