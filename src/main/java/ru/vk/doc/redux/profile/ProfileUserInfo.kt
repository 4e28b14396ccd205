/*
 * Holds the user's personal profile fields as read-only strings together with a CompanyAvatar.
 */
package ru.vk.doc.redux.profile

import ru.vk.doc.redux.home.CompanyAvatar

data class ProfileUserInfo(
        val snils: String,
        val phone: String,
        val fullName: String,
        val birthDate: String,
        val avatar: CompanyAvatar
)
