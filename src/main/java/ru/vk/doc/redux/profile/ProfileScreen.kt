/*
 * Lists the destinations the profile flow's coordinator can navigate between.
 */
package ru.vk.doc.redux.profile

import ru.vk.doc.navigation.base.Screen

enum class ProfileScreen : Screen {
    PROFILE,
    COMPANIES,
    NOTIFICATION_SETTINGS,
    BROWSER,
    SIGNS,
    CHAT,
    APP_INFO,
}
