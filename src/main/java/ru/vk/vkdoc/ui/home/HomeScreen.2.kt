/*
 * Drives a collapsing home header: a nested scroll connection turns vertical drag deltas into a
 * progress value from 0 to 1, which the MotionLayout reads to animate its scene. The same scroll
 * state is shared by the connection and MotionLayoutContent, so the connection can tell when the
 * inner content sits at its top.
 */
package ru.vk.vkdoc.ui.home

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.MotionLayout
import ru.vk.doc.redux.home.HomeDisplayItem

// Builds the home content area: a motion layout whose progress follows nested scroll gestures.
@Composable
private fun Content(
    name: String,
    showSkeleton: Boolean,
    isRefreshing: Boolean,
    dismissalDate: String,
    avatar: HomeScreenState.HomeAvatar,
    displayItems: List<HomeScreenState.HomeDisplayItems>,
    onPullRefresh: () -> Unit,
    onPayslipClicked: (Map<Int, List<HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem>>) -> Unit,
    onActionClicked: (HomeScreenActions) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered state, so each progress change recomposes MotionLayout with the new value.
    val motionProgress = remember { mutableFloatStateOf(0f) }
    val scrollState = rememberScrollState()
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                return when {
                    // An upward drag has a negative y, so subtracting it raises progress. For
                    // example, at 0.3 a drag of -100 px gives 0.3 + 100/500 = 0.5. The whole delta
                    // is consumed, so the content does not scroll while the header is still
                    // moving.
                    available.y < 0f && motionProgress.floatValue < 1f -> {
                        motionProgress.floatValue =
                            (motionProgress.floatValue - (available.y / PROGRESS_ANIMATION_RANGE))
                                .coerceIn(0f, 1f)
                        available
                    }

                    // A downward drag lowers progress only once the content has scrolled back to
                    // its top. In every other case Offset.Zero is returned and the content scrolls
                    // normally.
                    available.y > 0f && scrollState.value == 0 && motionProgress.floatValue != 0f -> {
                        motionProgress.floatValue =
                            (motionProgress.floatValue - (available.y / PROGRESS_ANIMATION_RANGE))
                                .coerceIn(0f, 1f)
                        available
                    }

                    else -> Offset.Zero
                }
            }
        }
    }

    MotionLayout(
        motionScene = toolbarMotionScene,
        progress = motionProgress.floatValue,
        modifier = modifier
            .fillMaxSize()
            .defaultMinSize(minHeight = 56.dp)
            .nestedScroll(nestedScrollConnection)
    ) {
        // Gets the same scrollState that the connection checks.
        MotionLayoutContent(
            scope = this,
            scrollState = scrollState,
            name = name,
            showSkeleton = showSkeleton,
            isRefreshing = isRefreshing,
            dismissalDate = dismissalDate,
            avatar = avatar,
            onPullRefresh = onPullRefresh,
            displayItems = displayItems,
            onPayslipClicked = onPayslipClicked,
            onActionClicked = onActionClicked
        )
    }
}

/**
 * Drag distance in pixels that moves progress across its full 0 to 1 range.
 */
private const val PROGRESS_ANIMATION_RANGE = 500f
