/*
 * Lists the app-level navigation destinations as a sealed Screen hierarchy, so a when over
 * AppScreen can be checked for exhaustiveness.
 */
package ru.vk.doc.redux.app

import ru.vk.doc.navigation.base.Screen

sealed class AppScreen : Screen {
    object Home : AppScreen()
    object Pincode : AppScreen() {
        data class PincodeParameters(val logoutFromProfile: Boolean)
    }
    object Authorization : AppScreen()
    object Unep : AppScreen()
    object ServiceUnavailable : AppScreen()
    object InternalError : AppScreen()
    object OldVersionBlock : AppScreen()
}
