/*
 * Pairs the company fields with an avatar resource and a badge count for display.
 */
package ru.vk.doc.data.home

import ru.vk.doc.data.CompanyAvatarResource

data class CompanyEventDisplayItem(
    val activeOnUserCount: Int,
    val companyId: String,
    val companyName: String,
    val totalCount: Int,
    val hasLogo: Boolean? = null,
    val avatar: CompanyAvatarResource,
    val avatarBadgeCount: Int,
)
