/*
 * Shows the home screen by collecting the view model's screen state, splitting it into plain
 * values and passing them, with the view model's handlers, down to a stateless layer. HomeScreen
 * reads the state and connects the handlers. ScreenContent places everything in a themed Scaffold
 * and gives its top inset to Content. User events go back to the view model only through the three
 * function references.
 */
package ru.vk.vkdoc.ui.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.vk.doc.redux.home.HomeDisplayItem
import ru.vk.vkdoc.design.style.Theme

private const val MOTION_SCROLL_SPEED = 500.0f

@Composable
fun HomeScreen(viewModel: HomeViewModel) {
    // The delegated read recomposes HomeScreen on each new state, and collection pauses while the
    // lifecycle is below STARTED.
    val state by viewModel.screenState.collectAsStateWithLifecycle()
    val showSkeleton = state.showSkeleton
    val isRefreshing = state.isRefreshing
    val userFullName = state.userFullName
    val dismissalDate = state.dismissalDate
    val avatar = state.homeAvatar
    val displayItems = state.homeDisplayItems

    ScreenContent(
        showSkeleton = showSkeleton,
        isRefreshing = isRefreshing,
        userFullName = userFullName,
        dismissalDate = dismissalDate,
        avatar = avatar,
        displayItems = displayItems,
        onPullRefresh = viewModel::onSwipeRefreshPulled,
        onPayslipClicked = viewModel::showPayslips,
        onActionClicked = viewModel::onActionClicked
    )
}

@Composable
private fun ScreenContent(
    showSkeleton: Boolean,
    isRefreshing: Boolean,
    userFullName: String,
    dismissalDate: String,
    avatar: HomeScreenState.HomeAvatar,
    displayItems: List<HomeScreenState.HomeDisplayItems>,
    onPullRefresh: () -> Unit,
    onPayslipClicked: (Map<Int, List<HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem>>) -> Unit,
    onActionClicked: (HomeScreenActions) -> Unit,
    modifier: Modifier = Modifier
) {
    // The background comes from Theme.color.backgroundPrimary, so the screen matches the design
    // theme.
    Scaffold(
        modifier = modifier,
        containerColor = Theme.color.backgroundPrimary
    ) { paddingValues ->
        Content(
            userFullName = userFullName,
            showSkeleton = showSkeleton,
            isRefreshing = isRefreshing,
            dismissalDate = dismissalDate,
            avatar = avatar,
            displayItems = displayItems,
            onPullRefresh = onPullRefresh,
            onPayslipClicked = onPayslipClicked,
            onActionClicked = onActionClicked,
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .fillMaxSize()
        )
    }
}
