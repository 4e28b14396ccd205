/*
 * Holds one entry of the home employee list; isSelected marks the entry whose id matches the
 * chosen employee.
 */
package ru.vk.doc.redux.home

import ru.vk.doc.data.CompanyAvatarResource

data class HomeUserEmployeeDisplayItem(
    val id: String,
    val avatar: CompanyAvatarResource? = null,
    val companyBadgeCount: Int,
    val companyName: String,
    val employeePosition: String,
    val isSelected: Boolean,
    val dismissalText: String? = null,
    val companyId: String? = null
)
