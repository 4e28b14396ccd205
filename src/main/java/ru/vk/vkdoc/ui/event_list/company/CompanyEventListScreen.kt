/*
 * Renders a company's event list: a collapsing toolbar holding a company card, an event count row
 * with a filter button, a title and a row of filter chips, above a list that shows either
 * placeholder rows or real events. Screen state flows from the view model through ScreenContent,
 * Content and MotionLayoutContent into ToolbarContent and the list, and user actions flow back as
 * view model callbacks. Content owns one progress value that a nested scroll connection writes and
 * MotionLayout reads. Scroll gestures first move the toolbar between expanded (0) and collapsed
 * (1), and only then reach the list. The layout ids used below are the keys that the motion scene
 * from getToolbarMotionScene uses to position each child.
 */
@file:OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package ru.vk.vkdoc.ui.event_list.company

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionLayoutScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventAvailableFilterType
import ru.vk.doc.redux.events.displayItems.EventHeaderStatus
import ru.vk.doc.redux.events.displayItems.EventTypeFilterDisplayItem
import ru.vk.doc.redux.events.mappers.EventsListMapper.EventFilterDisplayItem
import ru.vk.doc.redux.events.mappers.EventsListMapper.EventListDisplayItem
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.utils.UUIDRandom
import ru.vk.doc.utils.image.toBitmapDrawable
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.debouncedClickableRipple
import ru.vk.vkdoc.design.utils.shimmerLoading
import ru.vk.vkdoc.ui.event_list.common.EventItemSkeletonUi
import ru.vk.vkdoc.ui.event_list.common.EventItemUiModel
import ru.vk.vkdoc.ui.event_list.common.EventListUi
import ru.vk.vkdoc.ui.event_list.company.CompanyEventListScreenState.CompanyEventListAvatar

// Scroll distance in pixels that moves the toolbar motion from start to end.
private const val MOTION_SCROLL_SPEED = 500f

/**
 * Entry point that binds the view model to the screen. Each new screenState value recomposes
 * ScreenContent with fresh fields, and the view model's methods are passed as callbacks.
 */
@Composable
fun CompanyEventListScreen(
    viewModel: CompanyEventListViewModel,
) {
    // Collection pauses while the lifecycle is below STARTED. Reading value here subscribes this
    // composable to every state emission.
    val screenState = viewModel.screenState.collectAsStateWithLifecycle().value
    // Arguments are positional and must follow ScreenContent's parameter order; several are
    // Booleans or lambdas of the same type, so the compiler cannot catch a swap.
    ScreenContent(
        screenState.companyName,
        screenState.eventsCountTitle,
        screenState.showSkeleton,
        screenState.showChevron,
        screenState.canLoadNextPage,
        screenState.avatar,
        screenState.filters,
        screenState.events,
        viewModel::onAvatarClick,
        viewModel::onEventClicked,
        viewModel::onFilterClicked,
        viewModel::onFilterIconClicked,
        viewModel::onLastEventScrolled
    )
}

/**
 * Wraps the content in a Scaffold that supplies the screen background. Its parameter order differs
 * from Content's: canLoadNextPage and showChevron trade places.
 */
@Composable
private fun ScreenContent(
    companyName: String,
    eventsCountTitle: String,
    showSkeleton: Boolean,
    showChevron: Boolean,
    canLoadNextPage: Boolean,
    avatar: CompanyEventListAvatar?,
    filters: List<EventFilterDisplayItem>,
    events: List<EventItemUiModel>,
    onAvatarClicked: () -> Unit,
    onEventClicked: (EventListDisplayItem) -> Unit,
    onFilterClicked: (EventAvailableFilterModel) -> Unit,
    onFilterIconClicked: () -> Unit,
    onLastEventScrolled: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the top inset from the Scaffold is applied, so the motion layout reaches the bottom
    // edge.
    Scaffold(
        modifier = modifier,
        containerColor = Theme.color.backgroundPrimary
    ) { paddingValues ->
        Content(
            companyName,
            eventsCountTitle,
            showSkeleton,
            canLoadNextPage,
            showChevron,
            avatar,
            filters,
            events,
            onAvatarClicked,
            onEventClicked,
            onFilterClicked,
            onFilterIconClicked,
            onLastEventScrolled,
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .fillMaxSize()
        )
    }
}

/**
 * Couples scrolling to the toolbar animation and to paging, then hosts the toolbar and list inside
 * one MotionLayout.
 */
@Suppress("LongParameterList")
@Composable
private fun Content(
    companyName: String,
    eventsCountTitle: String,
    showSkeleton: Boolean,
    canLoadNextPage: Boolean,
    showChevron: Boolean,
    avatar: CompanyEventListAvatar?,
    filters: List<EventFilterDisplayItem>,
    events: List<EventItemUiModel>,
    onAvatarClicked: () -> Unit,
    onEventClicked: (EventListDisplayItem) -> Unit,
    onFilterClicked: (EventAvailableFilterModel) -> Unit,
    onFilterIconClicked: () -> Unit,
    onLastEventScrolled: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Toolbar transition progress, held within 0..1. The scroll connection writes it and
    // MotionLayout reads it, so every change moves the toolbar on the next frame.
    val localMotionProgress = remember { mutableFloatStateOf(0f) }
    // A single list state shared by the skeleton and the event list, so the scroll connection
    // reads whichever one is on screen.
    val lazyScrollState = rememberLazyListState()

    // Latest paging flag and callback, read by the connection on every scroll event.
    val currentCanLoadNextPage = rememberUpdatedState(canLoadNextPage)
    val currentOnLastEventScrolled = rememberUpdatedState(onLastEventScrolled)

    // Drives the toolbar motion before the list scrolls and requests the next page
    // once the last item becomes visible.
    val nestedScrollConnection = remember {
        // Built once through remember with no keys. On every call it reads the current values of
        // the remembered state objects.
        object : NestedScrollConnection {
            /**
             * Runs before the list sees each scroll delta. Whatever it returns is consumed here,
             * and only the rest reaches the list.
             */
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // The last item counts as visible when an item with index totalItemsCount - 1 is
                // in the viewport. With an empty list that index is -1 and never matches, so this
                // stays false.
                val isLastItemVisible = lazyScrollState.layoutInfo.visibleItemsInfo.firstOrNull {
                    it.index == lazyScrollState.layoutInfo.totalItemsCount - 1
                } != null
                // Fires on every pre-scroll event while the last item is visible, so one gesture
                // can call onLastEventScrolled many times; nothing here removes duplicates.
                if (isLastItemVisible && currentCanLoadNextPage.value) {
                    currentOnLastEventScrolled.value.invoke()
                }
                // A negative y means the content is being pushed toward its end. That raises
                // progress toward the collapsed state until it reaches 1.
                val isEnableScrollUp = available.y < 0 && localMotionProgress.floatValue < 1f
                // Expanding back is allowed only when the list is at its very top and the toolbar
                // is not already fully expanded.
                val isEnableScrollDown =
                    available.y > 0 && lazyScrollState.firstVisibleItemIndex == 0 && lazyScrollState.firstVisibleItemScrollOffset == 0 && localMotionProgress.floatValue != 0f
                // Subtracting y divided by MOTION_SCROLL_SPEED maps pixels to progress. From 0.2,
                // a y of -50 gives 0.2 + 0.1 = 0.3, and a y of +50 gives 0.2 - 0.1 = 0.1.
                return if (isEnableScrollUp) {
                    localMotionProgress.floatValue =
                        (localMotionProgress.floatValue - available.y / MOTION_SCROLL_SPEED).coerceIn(
                            0f,
                            1f
                        )
                    // The whole delta is consumed even if clamping used only part of it. From 0.95
                    // with y = -100 the raw value is 1.15, clamped to 1, yet all 100 px are taken,
                    // so the list does not move on that event.
                    available
                } else if (isEnableScrollDown) {
                    // Same mapping as above. A positive y lowers progress toward the expanded
                    // state at 0.
                    localMotionProgress.floatValue =
                        (localMotionProgress.floatValue - available.y / MOTION_SCROLL_SPEED).coerceIn(
                            0f,
                            1f
                        )
                    available
                } else {
                    // Once the toolbar is at its limit for this direction, the full delta passes
                    // through to the list.
                    Offset.Zero
                }
            }
        }
    }

    // The nestedScroll modifier sits on the MotionLayout, so scroll events from the list inside it
    // pass through the connection first. transitionName must name a transition defined in the
    // motion scene.
    MotionLayout(
        motionScene = getToolbarMotionScene(),
        progress = localMotionProgress.floatValue,
        transitionName = "default",
        modifier = modifier
            .fillMaxSize()
            .defaultMinSize(minHeight = 56.dp)
            .nestedScroll(connection = nestedScrollConnection)
    ) {
        // The first two arguments are named and the rest positional. The positional ones must keep
        // MotionLayoutContent's parameter order.
        MotionLayoutContent(
            motionScope = this,
            state = lazyScrollState,
            companyName,
            eventsCountTitle = eventsCountTitle,
            showSkeleton = showSkeleton,
            showChevron,
            avatar,
            filters,
            events,
            onAvatarClicked,
            onEventClicked,
            onFilterClicked,
            onFilterIconClicked
        )
    }
}

/**
 * Emits the toolbar children and the list container as direct children of the MotionLayout, so the
 * motion scene can place each by its layout id.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
private fun MotionLayoutContent(
    motionScope: MotionLayoutScope,
    state: LazyListState,
    companyName: String,
    eventsCountTitle: String,
    showSkeleton: Boolean,
    showChevron: Boolean,
    avatar: CompanyEventListAvatar?,
    filters: List<EventFilterDisplayItem>,
    events: List<EventItemUiModel>,
    onAvatarClicked: () -> Unit,
    onEventClicked: (EventListDisplayItem) -> Unit,
    onFilterClicked: (EventAvailableFilterModel) -> Unit,
    onFilterIconClicked: () -> Unit,
) {
    // ToolbarContent emits several sibling composables rather than one container, so each one is
    // animated separately by the scene.
    ToolbarContent(
        scope = motionScope,
        companyName = companyName,
        showChevron = showChevron,
        eventsCountTitle = eventsCountTitle,
        avatar = avatar,
        filters = filters,
        onAvatarClicked = onAvatarClicked,
        onFilterClicked = onFilterClicked,
        onFilterIconClicked = onFilterIconClicked
    )

    // The list area uses the "scrollView" id. The scene sets its bounds below the toolbar, and
    // they change as progress moves.
    Box(
        modifier = Modifier
            .layoutId("scrollView")
            .background(Theme.color.backgroundPrimary)
    ) {
        // Skeleton and real list receive the same state. A switch between them keeps the scroll
        // connection reading a valid list state.
        if (showSkeleton) {
            Skeleton(state)
        } else {
            // Event clicks go straight to the callback together with the clicked item's display
            // model.
            EventListUi(
                scrollState = state,
                events = events,
                onEventClicked = onEventClicked
            )
        }
    }
}

/**
 * Emits the toolbar pieces: background, company card with count row, chip background, title, chip
 * row and spacer. The title text defaults to a fixed string.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
private fun ToolbarContent(
    scope: MotionLayoutScope,
    title: String = "Кабинет компании",
    companyName: String,
    eventsCountTitle: String,
    showChevron: Boolean,
    avatar: CompanyEventListAvatar?,
    filters: List<EventFilterDisplayItem>,
    onAvatarClicked: () -> Unit,
    onFilterClicked: (EventAvailableFilterModel) -> Unit,
    onFilterIconClicked: () -> Unit,
) {
    // Scroll state for the filter chip row only, separate from the event list state.
    val state = rememberLazyListState()

    // An empty box with a shadow. Its size and position come entirely from the motion scene under
    // "backgroundBox".
    Box(
        modifier = Modifier
            .layoutId("backgroundBox")
            .shadow(8.dp)
            .background(Theme.color.backgroundSecondary)
    )

    // The company card and count row form one rounded block. Clip comes before background, so the
    // fill takes the rounded shape.
    Column(
        modifier = Modifier
            .layoutId("avatarFilterBlock")
            .padding(horizontal = 16.dp)
            .clip(Theme.shape.dynamic.shapeL)
            .background(Theme.color.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The card row is clickable only when showChevron is true, and the same flag shows the
        // arrow icon, so the visible cue and the click target always match.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .debouncedClickableRipple(
                    enabled = showChevron,
                    onClick = { onAvatarClicked() }
                )
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A shimmering 48 dp placeholder is drawn when there is no avatar wrapper or it holds
            // no company avatar yet.
            if (avatar?.companyAvatar == null) {
                Box(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(48.dp)
                        .clip(Theme.shape.dynamic.shapeL)
                        .shimmerLoading()
                )
            } else {
                // Reached only with a non-null companyAvatar, so UserAvatar's own null check never
                // returns early from this call.
                UserAvatar(avatar)
            }
            // weight(1f) lets the name take the leftover width, which pushes the chevron to the
            // end of the row.
            UiKit.Text.BodySemibold(
                text = companyName,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f),
                color = Theme.color.textPrimary
            )
            if (showChevron) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow),
                    contentDescription = null,
                    tint = Theme.color.iconBlue
                )
            }
        }

        HorizontalDivider(
            thickness = 1.dp,
            color = Theme.color.backgroundSecondary
        )

        // The whole count row, not only the icon, calls onFilterIconClicked. SpaceBetween places
        // the count at the start and the icon at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .debouncedClickableRipple(
                    onClick = { onFilterIconClicked() }
                )
                .padding(vertical = 20.dp, horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            UiKit.Text.Footnote(
                text = eventsCountTitle,
                modifier = Modifier.padding(start = 10.dp),
                color = Theme.color.textSecondary
            )
            Icon(
                painter = painterResource(R.drawable.ic_filter),
                contentDescription = null,
                tint = Theme.color.iconBlue
            )
        }
    }

    // Reads the "cornerAttribute" custom value that the motion scene gives "filtersBox" at the
    // current progress. It is taken as dp, so the top corner radius changes as the toolbar moves.
    val cornerAttribute = scope.customInt("filtersBox", "cornerAttribute").dp
    // Only the top corners are rounded, so this box forms the background behind the chip row.
    Box(
        modifier = Modifier
            .layoutId("filtersBox")
            .clip(
                RoundedCornerShape(
                    topStart = cornerAttribute,
                    topEnd = cornerAttribute
                )
            )
            .background(Theme.color.backgroundPrimary)
    )

    // The title's font size is also a custom attribute of the scene, so the title scales with
    // progress.
    UiKit.Text.PrimaryTitleBold(
        text = title,
        modifier = Modifier
            .layoutId("titleText")
            .wrapContentSize(),
        fontSize = scope.customFontSize("titleText", "titleTextSize")
    )

    // Chips are laid out with 16 dp side padding and 12 dp gaps. The row's place in the toolbar
    // comes from the "filtersRow" id.
    LazyRow(
        modifier = Modifier
            .layoutId("filtersRow"),
        state = state,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A click hands the chip's data model to the callback. Selection is drawn from
        // item.isSelected, with no local state, so it changes only when new filters arrive.
        itemsIndexed(filters) { _, item ->
            FilterTypeLabelUi(
                name = item.displayName,
                isSelected = item.isSelected,
                filter = item.data,
                onClick = { onFilterClicked(item.data) }
            )
        }
    }

    // An empty view whose bounds come from the scene under "bottomSpacer".
    Spacer(modifier = Modifier.layoutId("bottomSpacer"))

    // Keyed on a state that is remembered once, so it runs when ToolbarContent first enters
    // composition and not on later filter changes. It scrolls the chip row to the first selected
    // filter, if any.
    LaunchedEffect(state) {
        val selectedIndex = filters.indexOfFirst { it.isSelected }
        // indexOfFirst returns -1 when no filter is selected, and then no scroll happens.
        if (selectedIndex >= 0) {
            state.animateScrollToItem(selectedIndex)
        }
    }
}

// The chip call reads the display item's name and filter under these names.
private val EventFilterDisplayItem.displayName get() = name
private val EventFilterDisplayItem.data get() = filter

/** One chip as CompanyEventListFilterItem draws it: the name and the filter's count beside it. */
@Composable
private fun LazyItemScope.FilterTypeLabelUi(name: String, isSelected: Boolean, filter: EventAvailableFilterModel, onClick: () -> Unit) =
    CompanyEventListFilterItem(listOf(EventFilterDisplayItem(filter.type.value, name, isSelected, filter.copy(title = name)))) { onClick() }(this, 0)

/**
 * Chooses an image or a letters avatar from the CompanyAvatar subtype. Both are drawn with the
 * same badge options.
 */
@Composable
private fun UserAvatar(avatar: CompanyEventListAvatar) {
    // With no company avatar nothing is drawn at all.
    val companyAvatar = avatar.companyAvatar ?: return
    // Used as a statement. Each listed subtype goes to its own composable, which gets the badge
    // flag and text.
    when (companyAvatar) {
        is CompanyAvatar.CompanyAvatarImage -> CompanyAvatarImage(
            companyAvatar,
            avatar.isShowBadge,
            avatar.badgeText
        )

        is CompanyAvatar.CompanyAvatarLetters -> CompanyAvatarLetters(
            companyAvatar,
            avatar.isShowBadge,
            avatar.badgeText
        )
    }
}

/**
 * Draws a bitmap avatar at 40 dp with an optional badge in the corner.
 */
@Composable
private fun CompanyAvatarImage(
    image: CompanyAvatar.CompanyAvatarImage,
    isShowBadge: Boolean,
    badgeText: String?
) {
    val resources = LocalContext.current.resources
    // The conversion to an ImageBitmap is reused on later recompositions and runs again only when
    // a different image is passed.
    val bitmapAvatar = remember(image, resources) {
        image.image.toBitmapDrawable(resources).bitmap.asImageBitmap()
    }

    // The badge slot is always given, but its content is drawn only when isShowBadge is true. A
    // null badgeText shows as empty text.
    BadgedBox(
        badge = {
            if (isShowBadge) {
                // The border is drawn first, then 2 dp of padding insets the red fill. This leaves
                // a ring in the primary background colour around the badge. The 20 dp minimum
                // keeps short text such as one digit from shrinking it.
                Box(
                    modifier = Modifier
                        .defaultMinSize(minWidth = 20.dp, minHeight = 20.dp)
                        .border(
                            width = 2.dp,
                            color = Theme.color.backgroundPrimary,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(2.dp)
                        .background(
                            color = Theme.color.accentTextRed,
                            shape = RoundedCornerShape(8.dp)
                        )

                ) {
                    UiKit.Text.Caption(
                        text = badgeText.orEmpty(),
                        modifier = Modifier.align(Alignment.Center),
                        color = Theme.color.textQuaternary
                    )
                }
            }
        },
        content = {

            Image(
                bitmap = bitmapAvatar,
                contentDescription = null,
                modifier = Modifier
                    .size(size = 40.dp)
                    .clip(shape = Theme.shape.static.shapeL)
                    .background(color = Theme.color.brandPrimary)
            )
        }
    )
}

/**
 * Draws a letters avatar in a bordered 40 dp box with the same optional badge. Here the badge
 * corners use 6 dp instead of 8 dp.
 */
@Composable
private fun CompanyAvatarLetters(
    companyAvatar: CompanyAvatar.CompanyAvatarLetters,
    isShowBadge: Boolean,
    badgeText: String?
) {
    BadgedBox(
        badge = {
            if (isShowBadge) {
                // Same ring-and-fill layering as the image badge: the border comes first, then the
                // inset red background.
                Box(
                    modifier = Modifier
                        .defaultMinSize(minWidth = 20.dp, minHeight = 20.dp)
                        .border(
                            width = 2.dp,
                            color = Theme.color.backgroundPrimary,
                            shape = RoundedCornerShape(6.dp)
                        )
                        .padding(2.dp)
                        .background(
                            color = Theme.color.accentTextRed,
                            shape = RoundedCornerShape(6.dp)
                        )

                ) {
                    UiKit.Text.Caption(
                        text = badgeText.orEmpty(),
                        modifier = Modifier.align(Alignment.Center),
                        color = Theme.color.textQuaternary
                    )
                }
            }
        },
        content = {
            Box(
                modifier = Modifier
                    .size(size = 40.dp)
                    .background(color = Theme.color.backgroundPrimary)
                    .clip(shape = Theme.shape.static.shapeL)
                    .border(
                        width = 1.dp,
                        color = Theme.color.stroke_02,
                        shape = Theme.shape.static.shapeL
                    )
            ) {
                // Shows the avatar's value string, centred in the brand colour.
                UiKit.Text.BodySemibold(
                    text = companyAvatar.value,
                    modifier = Modifier.align(Alignment.Center),
                    color = Theme.color.brandPrimary
                )
            }
        }
    )
}

/**
 * Fills the list area with five placeholder rows while data loads.
 */
@Composable
private fun Skeleton(scrollState: LazyListState) {
    // Providing null turns off overscroll effects for the placeholder list.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // Uses the shared list state, so the scroll connection's last-item and offset checks apply
        // to the placeholders too.
        LazyColumn(
            state = scrollState,
            content = {
                items(5) {
                    // A fixed count of five placeholders, whatever the expected number of events.
                    EventItemSkeletonUi()
                }
            }
        )
    }
}

/**
 * Preview with four filters, the first selected, and four events in different header statuses, all
 * under a letters avatar with a badge.
 */
@Preview
@Composable
private fun PreviewBody() {
    // Filter ids and display names are short labels. Each data model carries a distinct filter
    // type and numeric id.
    val filters: List<EventFilterDisplayItem> = listOf(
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

        )
    )

    // Each event has a fresh random id and mostly null or empty fields. Only the display texts and
    // status differ.
    val events: List<EventItemUiModel> = listOf(
        EventItemUiModel(
            eventHeaderStatusType = EventHeaderStatus.PRIMARY,
            statusText = "Статус",
            additionalStatusText = "Еще статус",
            title = "Отпуск",
            policySignatureText = "УНЭП Контур",
            userName = "Иванова А. И.",
            date = EventItemUiModel.Date("01.11.2023 – 10.11.2023", "10 дней"),
            deadlineText = "Проверить до 30.10.2023",
            item = EventListDisplayItem(UUIDRandom(), null, null, "", false, null, "", false, null, null, null)
        ),
        EventItemUiModel(
            eventHeaderStatusType = EventHeaderStatus.SECONDARY,
            statusText = "Статус",
            additionalStatusText = "Еще статус",
            title = "Отпуск",
            policySignatureText = "УНЭП Контур",
            userName = "Иванова А. И.",
            date = EventItemUiModel.Date("01.11.2023 – 10.11.2023", "10 дней"),
            deadlineText = "Проверить до 30.10.2023",
            item = EventListDisplayItem(UUIDRandom(), null, null, "", false, null, "", false, null, null, null)
        ),
        EventItemUiModel(
            eventHeaderStatusType = EventHeaderStatus.DONE,
            statusText = "Статус",
            additionalStatusText = "Еще статус",
            title = "Отпуск",
            policySignatureText = "УНЭП Контур",
            userName = "Иванова А. И.",
            date = EventItemUiModel.Date("01.11.2023 – 10.11.2023", "10 дней"),
            deadlineText = "Проверить до 30.10.2023",
            item = EventListDisplayItem(UUIDRandom(), null, null, "", false, null, "", false, null, null, null)
        ),
        EventItemUiModel(
            eventHeaderStatusType = EventHeaderStatus.CANCELED,
            statusText = "Статус",
            additionalStatusText = "Еще статус",
            title = "Отпуск",
            policySignatureText = "УНЭП Контур",
            userName = "Иванова А. И.",
            date = EventItemUiModel.Date("01.11.2023 – 10.11.2023", "10 дней"),
            deadlineText = "Проверить до 30.10.2023",
            item = EventListDisplayItem(UUIDRandom(), null, null, "", false, null, "", false, null, null, null)
        )
    )
    // AppTheme supplies the Theme values that the screen reads for colours and shapes.
    AppTheme {
        // The callbacks are empty lambdas, so clicks and paging do nothing in the preview.
        ScreenContent(
            "ООО «Ромашка»",
            eventsCountTitle = "Всего заявок: 0",
            showSkeleton = false,
            showChevron = true,
            canLoadNextPage = false,
            avatar = CompanyEventListAvatar(
                isShowBadge = true,
                badgeText = "99+",
                companyAvatar = CompanyAvatar.CompanyAvatarLetters("PB")
            ),
            filters = filters,
            events = events,
            {}, {}, {}, {}, {}
        )
    }
}

/**
 * Same as the full preview but with no events, to show how the list area looks when empty.
 */
@Preview
@Composable
private fun PreviewEmptyBody() {
    // Same four filters as the full preview, with the first one selected.
    val filters: List<EventFilterDisplayItem> = listOf(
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

        )
    )

    // With an empty list and showSkeleton false, EventListUi is drawn with no items.
    val events: List<EventItemUiModel> = emptyList()
    AppTheme {
        // Paging is off because canLoadNextPage is false. With no items, the last-item check could
        // not match anyway.
        ScreenContent(
            "ООО «Ромашка»",
            eventsCountTitle = "Всего заявок: 0",
            showSkeleton = false,
            showChevron = true,
            canLoadNextPage = false,
            avatar = CompanyEventListAvatar(
                isShowBadge = true,
                badgeText = "99+",
                companyAvatar = CompanyAvatar.CompanyAvatarLetters("PB")
            ),
            filters = filters,
            events = events,
            {}, {}, {}, {}, {}
        )
    }
}

/**
 * Light and dark preview wrapped in AppTheme.
 */
@Composable
@PreviewLightDark
private fun PreviewSkeleton() {
    AppTheme {
    }
}
