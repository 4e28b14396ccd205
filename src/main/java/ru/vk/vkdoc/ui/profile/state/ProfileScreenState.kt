/*
 * Immutable state for the profile screen; by default it holds blank user info with an empty letter
 * avatar, and hides both the notification dot and the chat.
 */
package ru.vk.vkdoc.ui.profile.state

import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.redux.profile.ProfileUserInfo

data class ProfileScreenState(
    val userInfo: ProfileUserInfo = ProfileUserInfo(
        snils = "",
        phone = "",
        fullName = "",
        birthDate = "",
        avatar = CompanyAvatar.CompanyAvatarLetters(value = "")
    ),
    val showNotificationDot : Boolean = false,
    val showChat : Boolean = false
)
