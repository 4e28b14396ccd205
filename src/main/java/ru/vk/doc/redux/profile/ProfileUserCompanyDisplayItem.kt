/*
 * Bundles a company's profile fields for display; only companyName and dismissalText are var, so
 * they alone can change after construction.
 */
package ru.vk.doc.redux.profile

import ru.vk.doc.data.home.SignType

data class ProfileUserCompanyDisplayItem(
        var companyName: String,
        var dismissalText: String,
        val number: String,
        val email: String,
        val phone: String,
        val position: String,
        val department: String,
        val manager: String,
        val signType: SignType,
        val isNotificationsEnabled: Boolean
)
