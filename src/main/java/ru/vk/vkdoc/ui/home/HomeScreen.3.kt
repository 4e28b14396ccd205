/*
 * Builds the home screen's collapsing header and its pull-to-refresh scrolling content inside a
 * MotionLayout scope. MotionLayoutContent draws the toolbar pieces, then a PullToRefreshBox whose
 * scrolling column shows either a skeleton or the body. Each composable is tagged with a layoutId
 * such as "scrollView", "nameText" or "avatarImage", which ties it to the motion scene; sizes,
 * radii, alpha and font sizes are read back from that scene's custom attributes. User input leaves
 * only through the onRefreshPullDown, onPayslipClicked and onActionClicked callbacks.
 */
package ru.vk.vkdoc.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.MotionLayoutScope
import ru.vk.doc.redux.home.HomeDisplayItem
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.shimmerLoading
import ru.vk.vkdoc.ui.components.CompanyAvatarRectComponent

/**
 * The caller owns scrollState, so the same scroll position can drive the motion progress from
 * outside. The toolbar and the refresh box are siblings in the motion scope, not nested.
 */
@Composable
private fun MotionLayoutScope.MotionLayoutContent(
    scrollState: ScrollState,
    showSkeleton: Boolean,
    isRefreshing: Boolean,
    userName: String,
    dismissalDate: String?,
    avatar: HomeScreenState.HomeAvatar?,
    displayItems: List<HomeScreenState.HomeDisplayItems>,
    onRefreshPullDown: () -> Unit,
    onPayslipClicked: (Map<Int, List<HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem>>) -> Unit,
    onActionClicked: (HomeScreenActions) -> Unit
) {
    ToolbarContent(
        userName = userName,
        avatar = avatar,
        onActionClicked = onActionClicked
    )

    // The radius is a custom attribute of the "scrollView" constraint, so it follows the current
    // motion progress on each recomposition. It is only used by Body; the skeleton does not
    // receive it.
    val cornerRadius = customInt("scrollView", "radiusAttribute").dp
    // One state object is shared by the box and its indicator, so the indicator follows the same
    // pull distance the box tracks.
    val pullToRefreshState = rememberPullToRefreshState()

    // The "scrollView" layoutId must match the scene's constraint id, or the box gets no motion
    // constraints and the radius lookup above has no matching attribute.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefreshPullDown,
        modifier = Modifier
            .layoutId("scrollView")
            .fillMaxSize()
            .background(Theme.color.backgroundPrimary),
        state = pullToRefreshState,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = pullToRefreshState,
                isRefreshing = isRefreshing,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .size(32.dp),
                containerColor = Theme.color.backgroundPrimary,
                color = Theme.color.textPrimary
            )
        },
        content = {
            val screenModifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)

            Column(
                modifier = screenModifier,
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // The skeleton takes precedence: while showSkeleton is true, displayItems and
                // dismissalDate are not rendered at all.
                when {
                    showSkeleton -> Skeleton()

                    else -> Body(
                        dismissalDate,
                        displayItems,
                        cornerRadius,
                        onPayslipClicked,
                        onActionClicked
                    )
                }
            }
        }
    )
}

/**
 * Draws the header parts as separate layout-id children, so the motion scene alone decides their
 * positions and sizes at each progress value.
 */
@Composable
private fun MotionLayoutScope.ToolbarContent(
    userName: String,
    avatar: HomeScreenState.HomeAvatar?,
    onActionClicked: (HomeScreenActions) -> Unit
) {
    // An empty box that only supplies the shadowed header background; its bounds come entirely
    // from the "backgroundBox" constraint.
    Box(
        modifier = Modifier
            .layoutId("backgroundBox")
            .shadow(8.dp)
            .background(Theme.color.backgroundPrimary)
    )

    UiKit.Text.Caption(
        text = "Привет,",
        color = Theme.color.textTetriary,
        modifier = Modifier
            .layoutId("helloText")
            .padding(start = 16.dp)
            .wrapContentWidth()
    )

    // The name's font size is read from the "nameText" scene attributes, so the title can scale as
    // the header collapses.
    UiKit.Text.PrimaryTitleBold(
        text = userName,
        textSize = customFontSize("nameText", "nameTextSize"),
        textAlign = TextAlign.Start,
        modifier = Modifier
            .layoutId("nameText")
            .padding(start = 16.dp)
            .wrapContentSize()
    )

    // A null avatar and an avatar without companyAvatar both get the placeholder. It keeps the
    // "avatarImage" id, so the scene positions it exactly where the real avatar would appear.
    when {
        // Shimmer placeholder while the company avatar is not available
        avatar?.companyAvatar == null -> Box(
            modifier = Modifier
                .layoutId("avatarImage")
                .padding(end = 16.dp)
                .size(48.dp)
                .clip(Theme.shape.dynamic.shapeL)
                .shimmerLoading()
        )

        else -> UserAvatar(
            avatar = avatar,
            onActionClicked = onActionClicked
        )
    }

    // An empty child that gives the motion scene a "bottomSpacer" reference to anchor other
    // constraints.
    Spacer(modifier = Modifier.layoutId("bottomSpacer"))
}

/**
 * Reads all avatar and badge styling from the scene's "avatarImage" custom attributes, so corners,
 * badge and alpha change with motion progress. A click is reported as AvatarAction.
 */
@Composable
private fun MotionLayoutScope.UserAvatar(
    avatar: HomeScreenState.HomeAvatar,
    onActionClicked: (HomeScreenActions) -> Unit
) {
    // The caller already checks companyAvatar, but that check does not carry into this function,
    // so it is repeated here; a null value draws nothing.
    val companyAvatar = avatar.companyAvatar ?: return
    val cornerRadius = customInt("avatarImage", "cornerAttribute").dp
    val badgeSize = customDistance("avatarImage", "badgeSize")
    val badgePaddingStart = customDistance("avatarImage", "badgePaddingStart")
    val badgePaddingEnd = customDistance("avatarImage", "badgePaddingEnd")
    val badgePaddingBottom = customDistance("avatarImage", "badgePaddingBottom")
    val alpha = customFloat("avatarImage", "alphaAttribute")
    val badgeTextSize = customFontSize("avatarImage", "badgeTextSize")
    val showBadge = avatar.isShowBadge
    val badgeText = avatar.badgeText

    CompanyAvatarRectComponent(
        companyAvatar = companyAvatar,
        isShowBadge = showBadge,
        badgeText = badgeText,
        cornerRadius = cornerRadius,
        badgeSize = badgeSize,
        badgePaddingStart = badgePaddingStart,
        badgePaddingEnd = badgePaddingEnd,
        badgePaddingBottom = badgePaddingBottom,
        alpha = alpha,
        badgeTextSize = badgeTextSize,
        onClick = { onActionClicked(HomeScreenActions.AvatarAction) },
        modifier = Modifier.layoutId("avatarImage"),
        Modifier.layoutId("avatarImage")
    )
}
