/*
 * Immutable screen state for choosing an event type, holding company details, the button label and
 * flags, messages and list rows.
 */
package ru.vk.vkdoc.ui.requests.selecteventtype.model

import ru.vk.doc.redux.home.CompanyAvatar

data class SelectEventTypeState(
    val companyName: String = "",
    val companyPosition: String = "",
    val companyUnit: String = "",
    val companyAvatar: CompanyAvatar? = null,
    val buttonText: String = "",
    val isCreateButtonEnabled: Boolean = false,
    val showAttentionMessage: Boolean = false,
    val showFiredMessage: Boolean = false,
    val firedMessage: String = "",
    val items: List<SelectEventTypeItem> = emptyList()
)
