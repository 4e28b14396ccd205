/*
 * Builds the employee event-list screen as a collapsing toolbar over a paged list. A view model's
 * screen state flows down through ScreenContent and Content into a MotionLayout, and user actions
 * flow back up as view-model callbacks. Content owns one float progress value shared by a
 * nested-scroll connection and the MotionLayout: vertical drags first move that progress between
 * the expanded (0) and collapsed (1) toolbar, and the leftover delta reaches the list. The same
 * connection asks for the next page when the list's last item is visible. Toolbar children are
 * placed by their layoutId strings, which must match the ids in toolbarMotionScene.
 */
@file:OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class)

package ru.vk.vkdoc.ui.event_list.employee

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionLayoutScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventAvailableFilterType
import ru.vk.doc.redux.events.displayItems.EventHeaderStatus
import ru.vk.doc.redux.events.displayItems.EventTypeFilterDisplayItem
import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.doc.redux.events.mappers.EventsListMapper.EventFilterDisplayItem
import ru.vk.doc.redux.events.mappers.EventsListMapper.EventListDisplayItem
import ru.vk.doc.redux.home.CompanyAvatar.CompanyAvatarLetters
import ru.vk.vkdoc.design.components.uikit.Dynamic
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.shimmerLoading
import ru.vk.vkdoc.ui.components.CompanyAvatarRectComponent
import ru.vk.vkdoc.ui.event_list.common.EventItemSkeletonUi
import ru.vk.vkdoc.ui.event_list.common.EventItemUiModel
import ru.vk.vkdoc.ui.event_list.common.EventListUi
import ru.vk.vkdoc.ui.event_list.employee.EmployeeEventListScreenState.EmployeeEventListAvatar

// Scroll distance (in px) that moves the toolbar motion from start to end.
private const val MOTION_SCROLL_SPEED = 500f

/**
 * Entry point that binds the screen to its view model: it reads state and passes method references
 * as callbacks, so the composables below never touch the view model directly.
 */
@Composable
fun EmployeeEventListScreen(viewModel: EmployeeEventListViewModel) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // emitted in the background is picked up when the screen becomes visible again.
    val screenState by viewModel.screenState.collectAsStateWithLifecycle()
    // Each screen-state field goes down unchanged, so ScreenContent can also be driven by plain
    // values, as the preview functions below do.
    ScreenContent(
        showSkeleton = screenState.showSkeleton,
        canLoadNextPage = screenState.canLoadNextPage,
        avatar = screenState.avatar,
        filters = screenState.filters,
        events = screenState.events,
        onAvatarClicked = viewModel::onAvatarClick,
        onEventClicked = viewModel::onEventClicked,
        onFilterClicked = viewModel::onFilterClicked,
        onLastEventScrolled = viewModel::onLastEventScrolled
    )
}

/**
 * Stateless wrapper, internal rather than private, so it can be composed with literal data without
 * a view model.
 */
@Composable
internal fun ScreenContent(
    showSkeleton: Boolean,
    canLoadNextPage: Boolean,
    avatar: EmployeeEventListAvatar?,
    filters: List<EventFilterDisplayItem>,
    events: List<EventItemUiModel>,
    onAvatarClicked: () -> Unit,
    onEventClicked: (EventListDisplayItem) -> Unit,
    onFilterClicked: (EventAvailableFilterModel) -> Unit,
    onLastEventScrolled: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the Scaffold's top padding is applied to the content; the bottom inset is dropped, so
    // the list may run to the bottom edge.
    Scaffold(
        modifier = modifier,
        containerColor = Theme.color.backgroundPrimary
    ) { padding ->
        Content(
            showSkeleton = showSkeleton,
            canLoadNextPage = canLoadNextPage,
            avatar = avatar,
            filters = filters,
            events = events,
            onAvatarClicked = onAvatarClicked,
            onEventClicked = onEventClicked,
            onFilterClicked = onFilterClicked,
            onLastEventScrolled = onLastEventScrolled,
            modifier = Modifier
                .padding(top = padding.calculateTopPadding())
                .fillMaxSize(),
        )
    }
}

/**
 * Holds the scroll and motion state for the whole screen and links them through the nested-scroll
 * connection attached to the MotionLayout.
 */
@Composable
private fun Content(
    showSkeleton: Boolean,
    canLoadNextPage: Boolean,
    avatar: EmployeeEventListAvatar?,
    filters: List<EventFilterDisplayItem>,
    events: List<EventItemUiModel>,
    onAvatarClicked: () -> Unit,
    onEventClicked: (EventListDisplayItem) -> Unit,
    onFilterClicked: (EventAvailableFilterModel) -> Unit,
    onLastEventScrolled: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Shared between the connection and the MotionLayout: the connection writes it during scroll,
    // and reading floatValue in the MotionLayout call makes Content recompose with the new
    // progress.
    val motionProgress = remember { mutableFloatStateOf(0f) }
    // One list state serves both the skeleton and the real list, so the connection's checks work
    // whichever of them is shown.
    val lazyScrollState = rememberLazyListState()
    // The connection is remembered once, so without rememberUpdatedState it would keep reading the
    // canLoadNextPage value from the first composition; the delegate always returns the latest
    // value.
    val currentCanLoadNextPage by rememberUpdatedState(canLoadNextPage)
    // Same reason as above: the remembered connection must call the latest callback, not the
    // lambda captured when it was created.
    val currentOnLastEventScrolled by rememberUpdatedState(onLastEventScrolled)
    // Requests the next page once the last item is visible and lets the toolbar
    // collapse/expand before the list itself consumes the scroll.
    val connection = remember {
        // Created once per Content and attached as a nestedScroll parent, so it sees every scroll
        // delta before the list does.
        object : NestedScrollConnection {
            /**
             * Runs on every pre-scroll event. The pagination check is independent of the return
             * value, so it fires on drags that only move the toolbar too.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Searches the visible items for the last index (totalItemsCount - 1). For an
                // empty list the target index is -1, nothing matches, and no page is requested.
                val lastVisibleItem = lazyScrollState.layoutInfo.visibleItemsInfo
                    .find {
                        it.index == lazyScrollState.layoutInfo.totalItemsCount.dec()
                    }
                // Nothing prevents repeat calls: while the last item stays visible and
                // canLoadNextPage is true, each scroll event calls the callback again, so the
                // receiver must tolerate repeated requests.
                if (lastVisibleItem != null && currentCanLoadNextPage) {
                    currentOnLastEventScrolled()
                }

                // Two cases take the delta for the toolbar. An upward drag (negative y) while the
                // toolbar is not fully collapsed. A downward drag (positive y) while the list's
                // first item is at the top with zero scroll offset and the toolbar is not fully
                // expanded. Any other case leaves the delta to the list.
                return if ((available.y < 0f && motionProgress.floatValue < 1f) || (available.y > 0f && lazyScrollState.firstVisibleItemIndex == 0 && lazyScrollState.firstVisibleItemScrollOffset == 0 && motionProgress.floatValue != 0f)) {
                    // Example: progress 0.5 and y = -100 gives 0.5 + 100/500 = 0.7; progress 0.9
                    // and y = -100 gives 1.1, which coerceIn clamps to 1.0.
                    motionProgress.floatValue =
                        (motionProgress.floatValue - available.y / MOTION_SCROLL_SPEED).coerceIn(0f, 1f)

                    // The whole delta is reported as consumed, even when clamping used only part
                    // of it, so the list does not move on the frame that finishes the toolbar
                    // motion.
                    available
                } else {
                    // Consuming nothing passes the full delta to the list.
                    Offset.Zero
                }
            }
        }
    }
    // progress interpolates every child between the scene's start and end constraint sets.
    // defaultMinSize keeps the layout at least 56dp tall even when the incoming constraints are
    // smaller.
    MotionLayout(
        motionScene = getToolbarMotionScene(),
        progress = motionProgress.floatValue,
        modifier = modifier
            .fillMaxSize()
            .defaultMinSize(minHeight = 56.dp)
            .nestedScroll(connection),
        content = {
            MotionLayoutContent(
                scrollState = lazyScrollState,
                showSkeleton = showSkeleton,
                avatar = avatar,
                filters = filters,
                events = events,
                onAvatarClicked = onAvatarClicked,
                onEventClicked = onEventClicked,
                onFilterClicked = onFilterClicked
            )
        },
    )
}

/**
 * Gives the MotionLayout its children, each tagged with a layoutId the scene uses to place it; the
 * toolbar comes first and the list container last.
 */
@Composable
private fun MotionLayoutScope.MotionLayoutContent(
    scrollState: LazyListState,
    showSkeleton: Boolean,
    avatar: EmployeeEventListAvatar?,
    filters: List<EventFilterDisplayItem>,
    events: List<EventItemUiModel>,
    onAvatarClicked: () -> Unit,
    onEventClicked: (EventListDisplayItem) -> Unit,
    onFilterClicked: (EventAvailableFilterModel) -> Unit,
) {
    // Composed before the list Box, so where the two overlap the Box is drawn on top.
    ToolbarContent(
        avatar = avatar,
        filters = filters,
        onAvatarClicked = onAvatarClicked,
        onFilterClicked = onFilterClicked
    )
    // The "scrollView" id lets the motion scene place and resize the list area as the toolbar
    // collapses; the opaque background hides anything behind it.
    Box(
        modifier = Modifier
            .layoutId("scrollView")
            .background(Theme.color.backgroundPrimary)
    ) {
        // The skeleton takes precedence over real data: while showSkeleton is true the events list
        // is not composed at all, whatever it holds.
        when {
            showSkeleton -> {
                // Receives the shared list state, so the pagination lookup in Content reads the
                // placeholder rows while they are on screen.
                Skeleton(scrollState)
            }

            else -> {
                // Shows the real events; tapping a row hands that row's display item to the
                // view-model callback.
                EventListUi(
                    scrollState = scrollState,
                    events = events,
                    onEventClicked = onEventClicked
                )
            }
        }
    }
}

/**
 * Builds the toolbar pieces (background, title, avatar, filter chips, spacer), each tagged with an
 * id the scene constrains; title defaults to a fixed string.
 */
@Composable
private fun MotionLayoutScope.ToolbarContent(
    title: String = "Мои заявки",
    avatar: EmployeeEventListAvatar?,
    filters: List<EventFilterDisplayItem>,
    onAvatarClicked: () -> Unit,
    onFilterClicked: (EventAvailableFilterModel) -> Unit,
) {
    // A list state separate from the event list, used only by the horizontal filter row and by the
    // initial scroll to the selected chip.
    val scrollState = rememberLazyListState()
    // Background panel with a shadow, placed behind the toolbar by the "backgroundBox"
    // constraints.
    Box(
        modifier = Modifier
            .layoutId("backgroundBox")
            .shadow(8.dp)
            .background(Theme.color.backgroundPrimary)
    )
    // The text size comes from the scene's custom attribute "titleTextSize" on "titleText",
    // interpolated with the current progress, so the title shrinks or grows as the toolbar moves.
    UiKit.Text.PrimaryTitleBold(
        modifier = Modifier
            .layoutId("titleText")
            .padding(start = 16.dp)
            .wrapContentSize(),
        text = title,
        fontSize = customFontSize("titleText", "titleTextSize"),
        textAlign = TextAlign.Start,
    )
    // A null avatar or a null companyAvatar both show a 48dp shimmer box under the same
    // "avatarImage" id, so the avatar slot keeps its size while data is missing.
    if (avatar?.companyAvatar == null) {
        Box(
            modifier = Modifier
                .layoutId("avatarImage")
                .padding(end = 16.dp)
                .size(48.dp)
                .clip(Theme.shape.dynamic.shapeL)
                .shimmerLoading()
        )
    } else {
        // Reached only with a non-null companyAvatar, so the avatar is non-null here too.
        UserAvatar(
            avatar = avatar,
            onAvatarClicked = onAvatarClicked
        )
    }
    // Horizontal chip row; 16dp content padding and 12dp spacing keep the first and last chips off
    // the screen edges.
    LazyRow(
        modifier = Modifier
            .layoutId("filtersRow"),
        state = scrollState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The index is ignored. Each chip's selection comes from isSelected, and a click hands the
        // chip's filter model to the callback without changing local state.
        itemsIndexed(filters) { _, current ->
            UiKit.FilterChip.Dynamic(
                useShimmer = false,
                text = current.filter.title,
                selected = current.isSelected,
                withClear = false,
                onClearClick = {},
                onClick = { onFilterClicked(current.filter) },
            )
        }
    }

    // Empty element; its "bottomSpacer" id gives the motion scene an anchor to constrain against.
    Spacer(modifier = Modifier.layoutId("bottomSpacer"))

    // Keyed on a remembered state that never changes, so it runs once when the toolbar enters
    // composition, using the filter list as it is at that moment; later selection changes do not
    // scroll the row. Without a selected filter at that point it scrolls to the start.
    LaunchedEffect(scrollState) {
        scrollState.animateScrollToItem(filters.indexOfFirst { it.isSelected }.coerceAtLeast(0))
    }
}

/**
 * Draws the company avatar with badge settings taken from the scene, so size, corners, badge
 * padding and alpha all follow the toolbar progress.
 */
@Composable
private fun MotionLayoutScope.UserAvatar(
    avatar: EmployeeEventListAvatar,
    onAvatarClicked: () -> Unit,
) {
    // let draws nothing when companyAvatar is null, though the caller already checks for that.
    avatar.companyAvatar?.let {
        // Every attribute read below comes from the "avatarImage" element in the scene.
        // cornerAttribute is read as an int and then converted to dp; the other distances are read
        // directly as Dp.
        CompanyAvatarRectComponent(
            companyAvatar = it,
            isShowBadge = avatar.isShowBadge,
            badgeText = avatar.badgeText,
            cornerRadius = customInt("avatarImage", "cornerAttribute").dp,
            badgeSize = customDistance("avatarImage", "badgeSize"),
            badgePaddingStart = customDistance("avatarImage", "badgePaddingStart"),
            badgePaddingEnd = customDistance("avatarImage", "badgePaddingEnd"),
            badgePaddingBottom = customDistance("avatarImage", "badgePaddingBottom"),
            badgeAlpha = customFloat("avatarImage", "alphaAttribute"),
            badgeTextSize = customFontSize("avatarImage", "badgeTextSize"),
            avatarClickAction = onAvatarClicked,
            modifier = Modifier
                .layoutId("avatarImage"),
            contentModifier = Modifier
                .layoutId("avatarImage"),
        )
    }
}

/**
 * The opt-in is needed because LocalOverscrollConfiguration is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Skeleton(scrollState: LazyListState) {
    // A null overscroll configuration turns off the overscroll effect for the placeholder list
    // only.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        LazyColumn(
            state = scrollState
        ) {
            // Always five placeholder rows, however many events later load.
            items(5) {
                EventItemSkeletonUi()
            }
        }
    }
}

/**
 * Sample data for a filled screen: four filter chips with the first selected, and four events, one
 * per header status (PRIMARY, SECONDARY, DONE, CANCELED), all with empty display-item ids.
 */
@Composable
private fun PreviewBody() {
    val filters = listOf(
        EventFilterDisplayItem(
            id = "1",
            name = "1",
            isSelected = true,
            filter = EventAvailableFilterModel(
                count = 0,
                type = EventAvailableFilterType.ON_ME,
                title = "На мне",
                eventType = EventTypeFilterDisplayItem()
            )
        ),
        EventFilterDisplayItem(
            id = "2",
            name = "2",
            isSelected = false,
            filter = EventAvailableFilterModel(
                count = 4,
                type = EventAvailableFilterType.IN_WORK,
                title = "В работе",
                eventType = EventTypeFilterDisplayItem()
            )
        ),
        EventFilterDisplayItem(
            id = "3",
            name = "3",
            isSelected = false,
            filter = EventAvailableFilterModel(
                count = 8,
                type = EventAvailableFilterType.ALL,
                title = "Все заявки",
                eventType = EventTypeFilterDisplayItem()
            )
        ),
        EventFilterDisplayItem(
            id = "4",
            name = "4",
            isSelected = false,
            filter = EventAvailableFilterModel(
                count = 12,
                type = EventAvailableFilterType.POLICY,
                title = "Корпю документы",
                eventType = EventTypeFilterDisplayItem()
            )
        ),
    )
    // The events differ only in status, so the four rows show the status styling side by side with
    // the same text.
    val events = listOf(
        EventItemUiModel(
            eventHeaderStatusType = EventHeaderStatus.PRIMARY,
            statusText = "Статус",
            additionalStatusText = "Еще статус",
            title = "Отпуск",
            policySignatureText = "УНЭП Контур",
            userName = "Иванова А. И.",
            date = EventItemUiModel.Date(
                dateText = "01.11.2023 – 10.11.2023",
                dateLabelText = "10 дней"
            ),
            deadlineText = "Проверить до 30.10.2023",
            item = EventsListMapper.EventListDisplayItem(
                id = "",
                activeNodeStatus = null,
                otherNodesStatus = null,
                name = "",
                selectedCompanyId = ""
            )
        ),
        EventItemUiModel(
            eventHeaderStatusType = EventHeaderStatus.SECONDARY,
            statusText = "Статус",
            additionalStatusText = "Еще статус",
            title = "Отпуск",
            policySignatureText = "УНЭП Контур",
            userName = "Иванова А. И.",
            date = EventItemUiModel.Date(
                dateText = "01.11.2023 – 10.11.2023",
                dateLabelText = "10 дней"
            ),
            deadlineText = "Проверить до 30.10.2023",
            item = EventsListMapper.EventListDisplayItem(
                id = "",
                activeNodeStatus = null,
                otherNodesStatus = null,
                name = "",
                selectedCompanyId = ""
            )
        ),
        EventItemUiModel(
            eventHeaderStatusType = EventHeaderStatus.DONE,
            statusText = "Статус",
            additionalStatusText = "Еще статус",
            title = "Отпуск",
            policySignatureText = "УНЭП Контур",
            userName = "Иванова А. И.",
            date = EventItemUiModel.Date(
                dateText = "01.11.2023 – 10.11.2023",
                dateLabelText = "10 дней"
            ),
            deadlineText = "Проверить до 30.10.2023",
            item = EventsListMapper.EventListDisplayItem(
                id = "",
                activeNodeStatus = null,
                otherNodesStatus = null,
                name = "",
                selectedCompanyId = ""
            )
        ),
        EventItemUiModel(
            eventHeaderStatusType = EventHeaderStatus.CANCELED,
            statusText = "Статус",
            additionalStatusText = "Еще статус",
            title = "Отпуск",
            policySignatureText = "УНЭП Контур",
            userName = "Иванова А. И.",
            date = EventItemUiModel.Date(
                dateText = "01.11.2023 – 10.11.2023",
                dateLabelText = "10 дней"
            ),
            deadlineText = "Проверить до 30.10.2023",
            item = EventsListMapper.EventListDisplayItem(
                id = "",
                activeNodeStatus = null,
                otherNodesStatus = null,
                name = "",
                selectedCompanyId = ""
            )
        )
    )
    // AppTheme wraps the content so that the Theme.color, Theme.shape and UiKit values read inside
    // ScreenContent resolve as they do in the app.
    AppTheme {
        ScreenContent(
            showSkeleton = false,
            canLoadNextPage = false,
            avatar = EmployeeEventListAvatar(
                isShowBadge = true,
                badgeText = "99+",
                companyAvatar = CompanyAvatarLetters("PB")
            ),
            filters = filters,
            events = events,
            onAvatarClicked = {},
            onEventClicked = {},
            onFilterClicked = {},
            onLastEventScrolled = {},
        )
    }
}

/**
 * Same filters and avatar as PreviewBody but with an empty events list, showing how EventListUi
 * renders when the skeleton is off and there are no events.
 */
@Composable
private fun PreviewEmptyBody() {
    val filters = listOf(
        EventFilterDisplayItem(
            id = "1",
            name = "1",
            isSelected = true,
            filter = EventAvailableFilterModel(
                count = 0,
                type = EventAvailableFilterType.ON_ME,
                title = "На мне",
                eventType = EventTypeFilterDisplayItem()
            )
        ),
        EventFilterDisplayItem(
            id = "2",
            name = "2",
            isSelected = false,
            filter = EventAvailableFilterModel(
                count = 4,
                type = EventAvailableFilterType.IN_WORK,
                title = "В работе",
                eventType = EventTypeFilterDisplayItem()
            )
        ),
        EventFilterDisplayItem(
            id = "3",
            name = "3",
            isSelected = false,
            filter = EventAvailableFilterModel(
                count = 8,
                type = EventAvailableFilterType.ALL,
                title = "Все заявки",
                eventType = EventTypeFilterDisplayItem()
            )
        ),
        EventFilterDisplayItem(
            id = "4",
            name = "4",
            isSelected = false,
            filter = EventAvailableFilterModel(
                count = 12,
                type = EventAvailableFilterType.POLICY,
                title = "Корпю документы",
                eventType = EventTypeFilterDisplayItem()
            )
        ),
    )
    // With events empty, the list's last-index lookup never matches, so onLastEventScrolled would
    // not fire even if a page were available.
    AppTheme {
        ScreenContent(
            showSkeleton = false,
            canLoadNextPage = false,
            avatar = EmployeeEventListAvatar(
                isShowBadge = true,
                badgeText = "99+",
                companyAvatar = CompanyAvatarLetters("PB")
            ),
            filters = filters,
            events = listOf(),
            onAvatarClicked = {},
            onEventClicked = {},
            onFilterClicked = {},
            onLastEventScrolled = {},
        )
    }
}

/**
 * Previews the loading state by rendering the skeleton list inside the app theme.
 */
@Preview
@Composable
private fun PreviewSkeleton() {
    AppTheme {
        Skeleton(rememberLazyListState())
    }
}
