/*
 * Builds two composable lambdas once and shares them with every caller: a placeholder card for
 * lazy list items while loading, and a sample call of ScreenContent. The sample shows a
 * refreshing, error-free screen with a letter avatar, a capped "99+" counter, empty event lists
 * and handlers that do nothing.
 */
package ru.vk.vkdoc.ui.event_list.employee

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
 * Because each lambda is held in a val, one instance serves every call. The item lambda ignores
 * its Int index, so all placeholders look the same. Padding is applied before the 140 dp height,
 * so the height applies to the card inside the padding. clip comes before shimmerLoading, so the
 * shimmer is drawn inside the rounded shape.
 */
object ComposableSingletonsEmployeeEventListScreenKt {
    // Shimmer placeholder shown for a list item while loading
    internal val lambda_1: @Composable LazyItemScope.(Int) -> Unit =
        { _: Int ->
        Box(Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .height(140.dp)
            .fillMaxWidth()
            .clip(Theme.shape.dynamic.shapeL)
            .shimmerLoading()
        )
    }

    // Screen content filled with sample data and no-op callbacks
    internal val lambda_2: @Composable () -> Unit =
        {
        val avatar = EmployeeEventListScreenState.EmployeeEventListAvatar(
            needShow = true,
            counterText = "99+",
            avatar = CompanyAvatar.CompanyAvatarLetters("PB")
        )
        ScreenContent(
            isRefreshing = true,
            hasError = false,
            avatar = avatar,
            upcomingMeetedList = emptyList(),
            meetedList = emptyList(),
            onUpcomingCLick = {},
            onUpcomingDetailsClick = {},
            onHistoryItemClick = {},
            onRefresh = {}
        )
    }
}
