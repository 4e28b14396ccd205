@file:OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.MotionLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.MotionLayoutScope
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.utils.shimmerLoading
import ru.vk.vkdoc.ui.components.CompanyAvatarRectComponent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.style.color.RawColors
import androidx.compose.foundation.layout.width
import androidx.compose.ui.tooling.preview.Preview
import ru.vk.doc.VkdocUIKit.VkdocUIKit
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.redux.home.EventIcon
import ru.vk.vkdoc.design.style.AppTheme
import androidx.compose.foundation.layout.fillMaxHeight
import ru.vk.vkdoc.design.utils.debouncedClickableRipple
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.Brush
import kotlin.collections.listOf
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity

/*
 * Shows the home screen by collecting the view model's screen state, splitting it into plain
 * values and passing them, with the view model's handlers, down to a stateless layer. HomeScreen
 * reads the state and connects the handlers. ScreenContent places everything in a themed Scaffold
 * and gives its top inset to Content. User events go back to the view model only through the three
 * function references.
 */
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
    dismissalDate: String?,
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
            name = userFullName,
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

/*
 * Drives a collapsing home header: a nested scroll connection turns vertical drag deltas into a
 * progress value from 0 to 1, which the MotionLayout reads to animate its scene. The same scroll
 * state is shared by the connection and MotionLayoutContent, so the connection can tell when the
 * inner content sits at its top.
 */
// Builds the home content area: a motion layout whose progress follows nested scroll gestures.
@Composable
private fun Content(
    name: String,
    showSkeleton: Boolean,
    isRefreshing: Boolean,
    dismissalDate: String?,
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
        motionScene = getToolbarMotionScene(),
        progress = motionProgress.floatValue,
        modifier = modifier
            .fillMaxSize()
            .defaultMinSize(minHeight = 56.dp)
            .nestedScroll(nestedScrollConnection)
    ) {
        // Gets the same scrollState that the connection checks.
        MotionLayoutContent(
            scrollState = scrollState,
            userName = name,
            showSkeleton = showSkeleton,
            isRefreshing = isRefreshing,
            dismissalDate = dismissalDate,
            avatar = avatar,
            onRefreshPullDown = onPullRefresh,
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

/*
 * Builds the home screen's collapsing header and its pull-to-refresh scrolling content inside a
 * MotionLayout scope. MotionLayoutContent draws the toolbar pieces, then a PullToRefreshBox whose
 * scrolling column shows either a skeleton or the body. Each composable is tagged with a layoutId
 * such as "scrollView", "nameText" or "avatarImage", which ties it to the motion scene; sizes,
 * radii, alpha and font sizes are read back from that scene's custom attributes. User input leaves
 * only through the onRefreshPullDown, onPayslipClicked and onActionClicked callbacks.
 */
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
        fontSize = customFontSize("nameText", "nameTextSize"),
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
        badgeAlpha = alpha,
        badgeTextSize = badgeTextSize,
        avatarClickAction = { onActionClicked(HomeScreenActions.AvatarAction) },
        modifier = Modifier.layoutId("avatarImage"),
        contentModifier = Modifier.layoutId("avatarImage")
    )
}

/*
 * Draws the body of the home screen: a full-size panel with rounded top corners and the secondary
 * background, holding the home list and, optionally, a red dismissal banner. Body passes the list
 * items and both callbacks straight to BodyContentContainer. It also passes whether a banner is
 * shown and which corner size to use. DismissalContainer is drawn only when a dismissal title is
 * present.
 */
@Composable
private fun Body(
    dismissalTitle: String?,
    listItems: List<HomeScreenState.HomeDisplayItems>,
    bottomShape: Dp,
    onShowPayslipYearsPeriods: (Map<Int, List<HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem>>) -> Unit,
    onActions: (HomeScreenActions) -> Unit
) {
    // A Box stacks its children in declaration order, so the banner is drawn first and the content
    // container is drawn over it, both starting from the top-left corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = bottomShape, topEnd = bottomShape))
            .background(Theme.color.backgroundSecondary),
        contentAlignment = Alignment.TopStart,
    ) {
        // The banner is composed only for a non-null title; with a null title, the box holds just
        // the content container.
        dismissalTitle?.let { title ->
            DismissalContainer(title = title, bottomShape = bottomShape)
        }
        // With a dismissal banner shown, the content sits below it with a fixed padding
        BodyContentContainer(
            dismissalTitle != null,
            listItems,
            if (dismissalTitle == null) {
                // For example, with bottomShape = 24.dp the content gets 24.dp without a banner
                // and 16.dp with one.
                bottomShape
            } else {
                16.dp
            },
            onShowPayslipYearsPeriods,
            onActions,
        )
    }
}

@Composable
private fun DismissalContainer(title: String, bottomShape: Dp) {
    // The fixed 96dp height and the same top-corner clip as the body make the red fill follow the
    // panel's rounded edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(96.dp)
            .clip(RoundedCornerShape(topStart = bottomShape, topEnd = bottomShape))
            .background(RawColors.red),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The align modifier overrides the Row's Top alignment for the icon alone, centering
            // it vertically while the text stays at the top.
            Icon(
                painter = painterResource(R.drawable.ic_alert_circle),
                contentDescription = null,
                tint = Theme.color.iconWhite,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
            )
            UiKit.Text.Footnote(
                text = title,
                modifier = Modifier
                    .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                color = Theme.color.textQuaternary
            )
        }
    }
}

/*
 * Renders the home screen body as a stateless column: its top padding and rounded-top background
 * depend on the caller's flag and radius, and each item becomes its own composable. Vacation and
 * request items send user actions through the shared action callback. Payslip items report
 * expansion through a separate map callback instead.
 */
// Lays out the body content container and draws each home display item in order.
@Composable
private fun BodyContentContainer(
    showGreeting: Boolean,
    items: List<HomeScreenState.HomeDisplayItems>,
    backgroundCornerRadius: Dp,
    onPayslipItemExpanded: (Map<Int, List<HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem>>) -> Unit,
    consumePayslipAction: (HomeScreenActions) -> Unit
) {
    // Padding comes before background, so the colored shape is drawn inside the padded area. The
    // 38 dp top gap exists only when showGreeting is true.
    val bodyModifier = Modifier
        .padding(top = if (showGreeting) 38.dp else 0.dp, bottom = 86.dp)
        .background(
            Theme.color.backgroundSecondary,
            RoundedCornerShape(
                topStart = backgroundCornerRadius,
                topEnd = backgroundCornerRadius
            )
        )
    Column(
        modifier = bodyModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Items render in list order. An empty list still draws the background panel, with no
        // content in it.
        items.forEach {
            when (it) {
                is HomeScreenState.HomeDisplayItems.HomeVacation -> Vacation(it, consumePayslipAction)
                is HomeScreenState.HomeDisplayItems.HomePayslip -> Payslip(it, onPayslipItemExpanded)
                is HomeScreenState.HomeDisplayItems.HomeRequests -> Requests(it, consumePayslipAction)
            }
        }
    }
}

/*
 * Builds the home screen's loading placeholder and maps event icon id strings to drawable
 * resources. The placeholder is a fixed column of shimmering boxes that uses the design system's
 * shapes and the shimmerLoading modifier. It takes no state and draws the same layout every time.
 * The icon lookup is a pure function: any id other than "0", "2" or "3" gets the corporate
 * documents drawable.
 */
// Maps an event icon id to its drawable; unknown ids fall back to the corporate documents icon.
private fun getResource(iconId: String): Int = when (iconId) {
    "0" -> R.drawable.ic_event_on_me
    "2" -> R.drawable.ic_event_all_events
    "3" -> R.drawable.ic_event_in_progress
    else -> R.drawable.ic_event_corp_documents
}

// Shimmer placeholder for the home screen content.
@Composable
private fun Skeleton() {
    // Blocks stack top to bottom at start alignment. Each block sets its own side padding, so the
    // column adds no insets of its own.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before height and width, so the 24 by 72 dp size excludes the padding.
        // Clip comes before shimmerLoading, so the shimmer stays inside rounded shape S.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .height(24.dp)
                .width(72.dp)
                .clip(Theme.shape.dynamic.shapeS)
                .shimmerLoading()
        )
        // Full-width 140 dp card with the larger shape L, placed 12 dp below the first label bar.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .height(140.dp)
                .fillMaxWidth()
                .clip(Theme.shape.dynamic.shapeL)
                .shimmerLoading()
        )
        // Second label bar, the same as the first except for a 24 dp top gap that separates the
        // sections.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .height(24.dp)
                .width(72.dp)
                .clip(Theme.shape.dynamic.shapeS)
                .shimmerLoading()
        )
        // Only this row has a top gap. The row below is spaced by the 8 dp bottom padding on these
        // boxes.
        Row(
            modifier = Modifier
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on both boxes splits the width left after the 8 dp spacing equally. Only
            // the outer edge gets 16 dp padding, so the pair lines up with the blocks above.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, bottom = 8.dp)
                    .height(164.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(Theme.shape.dynamic.shapeL)
                    .shimmerLoading()
            )
            // Mirror of the left tile, with its 16 dp padding on the end side.
            Box(
                modifier = Modifier
                    .padding(end = 16.dp, bottom = 8.dp)
                    .height(164.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(Theme.shape.dynamic.shapeL)
                    .shimmerLoading()
            )
        }
        // Second pair of tiles, with the same layout as the first but no top padding.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, bottom = 8.dp)
                    .height(164.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(Theme.shape.dynamic.shapeL)
                    .shimmerLoading()
            )
            // Right tile of the last row. Its 8 dp bottom padding also ends the skeleton.
            Box(
                modifier = Modifier
                    .padding(end = 16.dp, bottom = 8.dp)
                    .height(164.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(Theme.shape.dynamic.shapeL)
                    .shimmerLoading()
            )
        }
    }
}

/*
 * Renders design-time previews of the home screen in two states: a filled screen built from fixed
 * sample data, and the skeleton placeholder. Each preview wraps its content in AppTheme so the
 * themed components draw with the app's styling. The filled preview hands ScreenContent its header
 * text, avatar and display items directly. Empty lambdas fill its three callback slots.
 */
/**
 * Feeds ScreenContent a vacation card, a payslip item with an empty map and four request rows. The
 * rows differ in their third string, boolean flag and fifth string, which runs from "-1" through
 * "0", "2" and "3". This lets several row variants be checked side by side.
 */
@Preview
@Composable
private fun PreviewBody() {
    // One event instance is shared by every request item in the preview
    val event = HomeDisplayItem.HomeDisplayItemEvent(
        "",
        EventIcon(
            "",
            "",
            VkdocUIKit.ColorType.Icon.Primary("#226DFE")
        ),
        "",
        "",
        "",
        false
    )
    // ScreenContent sits inside AppTheme so that theme values are provided while the preview
    // renders.
    AppTheme {


        // The two leading false flags and the three empty lambdas hold the screen in one static
        // state, so taps in the preview trigger nothing.
        ScreenContent(
            false,
            false,
            "Preview Body",
            "12.12.12",
            HomeScreenState.HomeAvatar(
                true,
                "99+",
                CompanyAvatar.CompanyAvatarLetters(
                    "PB"
                )
            ),
            listOf(
                HomeScreenState.HomeDisplayItems.HomeVacation(
                    false,
                    "10 дн.",
                    "Отпуска\nдоступно",
                    "Создать заявку \nна отпуск ",
                    HomeDisplayItem.HomeDisplayItemVacation(
                        null,
                        "",
                        null,
                        "",
                        false,
                        null
                    )

                ),

                HomeScreenState.HomeDisplayItems.HomePayslip(emptyMap()),


                HomeScreenState.HomeDisplayItems.HomeRequests(
                    listOf(
                        HomeScreenState.HomeDisplayItems.HomeRequests.HomeRequestItem(
                            "На мне",
                            "Заявки, в которых ожидаются ваши действия",
                            "11 ждут",
                            true,
                            "0",
                            event
                        ),
                        HomeScreenState.HomeDisplayItems.HomeRequests.HomeRequestItem(
                            "В работе",
                            "Заявки, которые еще не завершены",
                            "11",
                            false,
                            "3",
                            event
                        ),
                        HomeScreenState.HomeDisplayItems.HomeRequests.HomeRequestItem(
                            "Все заявки",
                            "Список всех заявок разных типов",
                            "11",
                            false,
                            "2",
                            event
                        ),
                        HomeScreenState.HomeDisplayItems.HomeRequests.HomeRequestItem(
                            "Корпоративные документы",
                            "Локальные нормативные акты",
                            "4 ждут",
                            true,
                            "-1",
                            event
                        )
                    )
                )
            ),
            {},
            {},
            {}
        )
    }
}

/**
 * Shows the layout Skeleton draws on its own, for comparison with the filled preview above.
 */
@Preview
@Composable
private fun PreviewSkeleton() {
    AppTheme {
        // Skeleton takes no arguments, so this preview needs no sample data.
        Skeleton()
    }
}

/*
 * Draws the vacation card on the home screen from nullable state and emits nothing when that state
 * is absent. A section header comes first, then a rounded, clickable card. The card's row holds a
 * brand-coloured panel (icon, title, optional description) beside a row with the vacation period
 * and an optional arrow. The single flag isDisabled controls three things together: whether the
 * card takes clicks, the colour of the period text and whether the arrow shows. Clicks reach the
 * caller through onAction as a VacationAction that carries vacation.item.
 */
// Vacation card: a holiday entry with its icon, title, optional description and period.
@Composable
private fun Vacation(
    vacation: HomeScreenState.HomeDisplayItems.HomeVacation?,
    onAction: (HomeScreenActions) -> Unit
) {
    // Returning early also skips the section header, so a null vacation leaves no trace in the
    // layout.
    if (vacation == null) return

    // The colour is picked once here so the period text dims to the tertiary colour when the card
    // is disabled.
    val vacationPeriodColor = if (vacation.isDisabled) Theme.color.textTetriary else Theme.color.textPrimary
    // The header is emitted as a sibling of the card rather than inside it, so the caller's layout
    // decides how the two stack.
    UiKit.Text.BodySemibold("Отпуск", modifier = Modifier.padding(start = 16.dp, top = 24.dp))
    // The click is debounced and enabled only when the card is not disabled. Even when it is
    // enabled, a null item makes the click do nothing.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .fillMaxWidth()
            .clip(Theme.shape.dynamic.shapeL)
            .background(Theme.color.backgroundPrimary)
            .debouncedClickableRipple(
                enabled = !vacation.isDisabled,
                onClick = { vacation.item?.let { onAction(HomeScreenActions.VacationAction(it)) } },
            )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .clip(Theme.shape.dynamic.shapeL)
                    .background(Theme.color.brandPrimary)
            ) {
                Column {
                    Box(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp)
                            .size(38.dp)
                            .clip(Theme.shape.static.shapeL)
                            .background(Theme.color.backgroundPrimary)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_holiday),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.Center),
                            tint = Theme.color.iconBlue
                        )
                    }
                    // Bottom padding is 16dp only when description is null and 0dp for any
                    // non-null value. When a footnote is drawn, it adds its own 16dp at the
                    // bottom.
                    UiKit.Text.BodySemibold(
                        text = vacation.title,
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = if (vacation.description == null) 16.dp else 0.dp),
                        color = Theme.color.textQuaternary
                    )

                    // The footnote appears only for a non-null, non-empty description, and this
                    // check is what guarantees the value under the !! is non-null.
                    if (vacation.description.isNullOrEmpty().not()) {
                        UiKit.Text.Footnote(
                            text = vacation.description!!,
                            modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
                            color = Theme.color.textQuaternary
                        )
                    }
                }
            }

            // This row fills the width left beside the panel, and SpaceBetween pushes the arrow to
            // the right edge, away from the period text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                UiKit.Text.BodySemibold(
                    text = vacation.vacationPeriodTitle,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(Alignment.CenterVertically),
                    color = vacationPeriodColor
                )

                // The arrow shows only when the card is enabled, so it matches whether the card
                // takes clicks.
                if (!vacation.isDisabled) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(end = 16.dp),
                        tint = Theme.color.iconBlue
                    )
                }
            }
        }
    }
}

/*
 * Draws two home-screen sections: a gradient payslip banner and a grid of request tiles, two per
 * row. Each composable emits nothing, not even its header, when its item is null. The banner hands
 * the whole payslip map to its callback on a debounced click. The requests grid passes the same
 * action callback to every RequestItem.
 */
@Composable
private fun Payslip(
    item: HomeScreenState.HomeDisplayItems.HomePayslip?,
    function: (Map<Int, List<HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem>>) -> Unit,
) {
    if (item == null) return
    UiKit.Text.BodySemibold(
        text = "Доходы",
        modifier = Modifier.padding(start = 16.dp, top = 24.dp)
    )
    // Clipping comes before the background and the click modifier, so both the gradient and the
    // ripple stay inside the rounded shape.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .fillMaxWidth()
            .clip(Theme.shape.dynamic.shapeL)
            .background(
                Brush.horizontalGradient(
                    listOf(
                        Theme.color.brandPrimary,
                        Theme.color.accentBackgroundTurquoise
                    )
                )
            )
            .debouncedClickableRipple {
                // Sends the entire Int-keyed map of payslip lists, not a single entry, so the
                // receiver chooses what to open.
                function.invoke(item.payslipMap)
            }
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.dp)
        ) {
            UiKit.Text.BodySemibold(
                text = "Расчетные листки",
                color = Theme.color.textQuaternary
            )
            UiKit.Text.Footnote(
                text = "Доходы по месяцам",
                modifier = Modifier.padding(top = 4.dp),
                color = Theme.color.textQuaternary
            )
        }
        // The null content description marks the icon as decorative, anchored to the bottom-right
        // corner over the text column.
        Image(
            painterResource(id = R.drawable.ic_payslips),
            null,
            modifier = Modifier.align(Alignment.BottomEnd)
        )
    }
}

@Composable
private fun Requests(
    item: HomeScreenState.HomeDisplayItems.HomeRequests?,
    function: (HomeScreenActions) -> Unit,
) {
    if (item == null) return
    val count = item.items.count()
    // Two requests per row, so an odd count leaves one extra row
    val div = count / 2 + count % 2
    // These plain counters are rebuilt on every recomposition and advance by two per row.
    var index = 0
    var secondIndex = 1
    UiKit.Text.BodySemibold(
        text = "Заявки",
        modifier = Modifier.padding(start = 16.dp, top = 24.dp)
    )
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // With an empty list, div is 0 and only the "Заявки" header appears.
        for (i in 0 until div) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The first tile always exists, since row i uses index 2i, which is at most count
                // - 1 when i < div.
                RequestItem(
                    item = item.items[index],
                    onAction = function
                )
                // With 5 items the last row has index 4 and secondIndex 5, so it shows one tile.
                if (secondIndex in item.items.indices){
                    RequestItem(
                        item = item.items[secondIndex],
                        onAction = function
                    )
                }
                // Row's content lambda runs inline during the loop, so the counters move forward
                // before the next row is built.
                index += 2
                secondIndex += 2
            }
        }
    }
}

/*
 * Draws one request card on the home screen as an equally weighted slot inside a row, and tapping
 * it sends a RequestAction carrying the item to onAction. The badge reports its laid-out size into
 * local state, and ClippedCard reads that state. So the first frame draws the background with zero
 * sizes, and the card is recomposed once the badge has been measured.
 */
// Request card: a clipped background, a badge in the top corner and an icon, title and optional description.
// The badge's measured size (plus a 6.dp gap) defines the cut-out corner of the card background.
@Composable
private fun RowScope.RequestItem(
    radius: Dp = 24.dp,
    item: HomeScreenState.HomeDisplayItems.HomeRequests.HomeRequestItem,
    onAction: (HomeScreenActions) -> Unit
) {
    val localDensity = LocalDensity.current
    // Both start at 0.dp and change only from the badge's onGloballyPositioned callback, so they
    // stay zero until the badge's first layout pass.
    var height by remember { mutableStateOf(0.dp) }
    var width by remember { mutableStateOf(0.dp) }
    // The fixed 164.dp height plus weight(1f) gives every card in the row the same height and an
    // equal share of the width. The clip keeps the ripple inside the card shape.
    Box(
        modifier = Modifier
            .height(164.dp)
            .fillMaxWidth()
            .weight(1f)
            .clip(Theme.shape.dynamic.shapeS)
            .debouncedClickableRipple {
                // The whole card is the tap target, and the action carries the full item.
                onAction(HomeScreenActions.RequestAction(item.item))
            },
    ) {
        // This is composed first inside the Box, so it sits beneath the badge and the content
        // column.
        ClippedCard(
            cornerRadius = radius,
            cutHeight = height,
            cutWidth = width,
            backgroundColor = Theme.color.backgroundPrimary,
            color = Theme.color.backgroundSecondary,
        )
        // The padding comes before onGloballyPositioned in the chain, so the reported size
        // excludes the 6.dp gap, which is added back by hand below.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(start = 6.dp, bottom = 6.dp)
                .clip(Theme.shape.dynamic.shapeS)
                .background(
                    if (item.isBadgeImportant) {
                        // An important badge gets red with textQuaternary text; any other badge
                        // gets gray90 with textSecondary text.
                        RawColors.red
                    } else {
                        RawColors.gray90
                    }
                )
                .onGloballyPositioned { coord ->
                    with(localDensity) {
                        // For example, a badge measured at 60×28 px at density 2 gives a width of
                        // 30.dp + 6.dp = 36.dp and a height of 14.dp + 6.dp = 20.dp.
                        height = coord.size.height.toDp() + 6.dp
                        width = coord.size.width.toDp() + 6.dp
                    }
                }
        ) {
            UiKit.Text.Footnote(
                text = item.badgeText,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                color = if (item.isBadgeImportant) {
                    Theme.color.textQuaternary
                } else {
                    Theme.color.textSecondary
                },
            )
        }
        // The content column is anchored at the top-start corner with 16.dp padding and does not
        // depend on the badge's measured size.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(Theme.shape.dynamic.shapeL)
                    .background(Theme.color.brandPrimary),
            ) {
                // The iconId is resolved through getResource before it is painted, and the null
                // description leaves the icon unlabeled for accessibility.
                Icon(
                    painter = painterResource(getResource(item.iconId)),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                    tint = Theme.color.iconWhite
                )
            }
            UiKit.Text.BodySemibold(
                text = item.title,
                modifier = Modifier.padding(top = 8.dp)
            )
            // When the description is null, nothing is drawn and the column ends at the title.
            item.description?.let {
                UiKit.Text.Footnote(
                    text = it,
                    modifier = Modifier.padding(top = 4.dp),
                    color = Theme.color.textSecondary,
                )
            }
        }
    }
}
