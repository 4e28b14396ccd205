/*
 * Declares the closed set of screens in the authorization flow as singleton objects of a sealed
 * class that implements Screen. Because each screen is a single object, comparisons are by
 * identity, and a `when` over AuthScreen can cover every case without an else branch. A screen
 * added here becomes a new case that such exhaustive `when` expressions must handle.
 */
package ru.vk.doc.redux.authorization

import ru.vk.doc.navigation.base.Screen

/**
 * Список экранов, используемых в процессе авторизации.
 */

sealed class AuthScreen : Screen {
    /**
     * Окно оболочки авторизации.
     */
    object HOME : AuthScreen()

    /**
     * Окно с каруселью при запуске
     */
    object INTRO : AuthScreen()

    /**
     * Окно с ошибкой блокировки.
     */
    object BLOCKED_ERROR : AuthScreen()

    /**
     * Окно авторизации через логин + пароль.
     */
    object LOGIN_INIT : AuthScreen()

    /**
     * Окно подтверждения телефона.
     */
    object VERIFY_PHONE : AuthScreen()

    /**
     * Окно авторизации через биометрию.
     */
    object BIOMETRICS : AuthScreen()

    /**
     * Окно авторизации через пинкод.
     */
    object PINCODE_VALIDATE : AuthScreen()

    /**
     * Окно создания пинкода.
     */
    object PINCODE_CREATE : AuthScreen()

    /**
     * Окно проверки приглашения.
     */
    object VERIFY_INVITE : AuthScreen()

    /**
     * Промежуточное окно создания УНЭП.
     */
    object UNEP_CREATING : AuthScreen()

    /**
     * Окно регистрации пользователя.
     */
    object REGISTER_INIT : AuthScreen()

    /**
     * Окно смены пароля.
     */
    object PASSWORD_CHANGE_INIT : AuthScreen()

    /**
     * A separate object from PASSWORD_CHANGE_INIT, so the two are never equal.
     */
    object PASSWORD_CHANGE : AuthScreen()

    /**
     * Окно ввода пароля.
     */
    object PASSWORD : AuthScreen()

    object DELETE_ACCOUNT : AuthScreen()

    object DELETE_ACCOUNT_INIT : AuthScreen()

    /**
     * The three account-deletion screens are distinct objects.
     */
    object DELETE_ACCOUNT_SUCCESS : AuthScreen()

    object ADDITIONAL_AUTH_LIST : AuthScreen()

    object REGISTER_OAUTH2_INIT : AuthScreen()

    object OAUTH_ENTER : AuthScreen()

    object PHONE_CHANGE : AuthScreen()

    object PHONE_CHANGE_SUCCESS : AuthScreen()
}
