/*
 * Display data for a company entry; avatar and companyId default to null when omitted.
 */
package ru.vk.doc.redux.home

import ru.vk.doc.data.CompanyAvatarResource

data class EventUserCompanyDisplayItem(
    val id: String,
    val avatar: CompanyAvatarResource? = null,
    val companyBadgeCount: Int,
    val companyName: String,
    val isSelected: Boolean,
    val companyId: String? = null,
)
