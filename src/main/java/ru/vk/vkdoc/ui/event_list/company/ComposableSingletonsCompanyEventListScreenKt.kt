/*
 * Keeps composable content for the company event list screen as lambda-valued fields of one
 * object: a shimmer list item and a preview. Neither lambda captures outer state, so each field is
 * built once and the same instance is reused. The shimmer item ignores its Int index, so every
 * loading row gets the same 140 dp height, padding of 16, 12 and 16 dp on start, top and end with
 * none at the bottom, and the theme's large shape. The preview renders ScreenContent with loading
 * and paging enabled, empty filters and events, and callbacks that do nothing.
 */
package ru.vk.vkdoc.ui.event_list.company

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.shimmerLoading

/**
 * Suppressing ClassName stops the naming inspection from flagging this object's name.
 */
@Suppress("ClassName")
object ComposableSingletonsCompanyEventListScreenKt {
    // Shimmer placeholder for a list item while events are loading
    internal val `lambda-1`: @Composable LazyItemScope.(Int) -> Unit = {
        Box(
            modifier = Modifier
                .padding(16.dp, 12.dp, 16.dp)
                .height(140.dp)
                .fillMaxWidth()
                .clip(Theme.shape.dynamic.shapeL)
                .shimmerLoading()
        )
    }

    // Preview content of the screen
    internal val `lambda-2`: @Composable () -> Unit = {
        ScreenContent(companyName = "ООО «Ромашка»",
            totalText = "Всего заявок: 0",
            isLoading = true,
            canLoadMore = true,
            hasManyCompanies = false,
            avatar = CompanyEventListScreenState.CompanyEventListAvatar(
                isShowBadge = true, badgeText = "99+",
                companyAvatar = CompanyAvatar.CompanyAvatarLetters(initials = "PB"),
            ),
            filters = emptyList(),
            events = emptyList(),
            loadMore = {
            },
            onFilterIconClick = {
            },
            onEventClick = {},
            onFilterClick = {},
            onAvatarClick = {})
    }
}
