/*
 * Captures the screen state so that one lazy-list item can draw the company card from the avatar,
 * name, position and unit fields.
 */
package ru.vk.vkdoc.ui.requests.selecteventtype

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.vk.vkdoc.ui.requests.selecteventtype.model.SelectEventTypeState

internal class CompanyItemContent(private val state: SelectEventTypeState) {

    @Composable
    fun LazyItemScope.invoke() {
        // The state is fixed at construction, so new company data needs a new instance.
        CompanyItem(state.companyAvatar, state.companyName, state.companyPosition, state.companyUnit)
    }

}
