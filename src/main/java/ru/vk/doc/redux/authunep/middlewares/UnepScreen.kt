/*
 * A closed set of UNEP screen destinations for NavigationAction.PushScreen. Each is a singleton
 * object, so equal screens are the same instance.
 */
package ru.vk.doc.redux.authunep.middlewares

import ru.vk.doc.navigation.base.Screen

sealed class UnepScreen : Screen {
    object Home : UnepScreen()

    object Registration : UnepScreen()

    object UnepVerifySms : UnepScreen()

    object UnepVerifying : UnepScreen()

    object UnepVerifyEsia : UnepScreen()

    object UnepPreviewCert : UnepScreen()

    object PreRelease : UnepScreen()

    object ReleasePaused : UnepScreen()

    object BlockedError : UnepScreen()
}
