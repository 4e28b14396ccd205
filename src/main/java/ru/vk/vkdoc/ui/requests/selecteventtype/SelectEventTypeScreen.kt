/*
 * Draws a request-type picker: a close icon, a heading, a scrolling list that starts with a
 * company card followed by section titles and selectable event types, an optional red notice and
 * an optional create button. SelectEventTypeScreen collects the view model's screen state and
 * hands it, together with the view model's click handlers, down through ScreenContent, Content and
 * MotionLayoutContent, so every click goes back to the view model. Content owns a motion progress
 * value and the list's scroll state. A nested scroll connection reads both and turns vertical
 * drags into MotionLayout progress before the list may scroll. The children are placed by their
 * layoutId strings.
 */
@file:OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package ru.vk.vkdoc.ui.requests.selecteventtype

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.MotionLayout
import org.koin.compose.getKoin
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.clickableRipple
import ru.vk.vkdoc.design.utils.debouncedClickableRipple
import ru.vk.vkdoc.ui.components.CompanyAvatarStrokeComponent
import ru.vk.vkdoc.ui.requests.selecteventtype.model.SelectEventTypeItem
import ru.vk.vkdoc.ui.requests.selecteventtype.model.SelectEventTypeState

/**
 * Pixels of scroll per whole unit of motion progress, so 500 px of drag moves the progress across
 * the full 0 to 1 range.
 */
private const val MOTION_SCROLL_SPEED = 500f

@Composable
fun SelectEventTypeScreen(viewModel: SelectEventTypeViewModel) {
    // Every new state value the flow emits recomposes the screen with it.
    val state by viewModel.screenState.collectAsState()
    ScreenContent(
        state = state,
        onBackClicked = viewModel::onBackClicked,
        createButtonClickAction = viewModel::onCreateButtonClick,
        firedInfoClick = viewModel::onFiredInfoClick,
        eventItemClickAction = viewModel::onEventItemClick,
    )
}

@Composable
internal fun ScreenContent(
    state: SelectEventTypeState,
    onBackClicked: () -> Unit,
    createButtonClickAction: () -> Unit,
    firedInfoClick: () -> Unit,
    eventItemClickAction: (SelectEventTypeItem.Item) -> Unit,
) {
    Scaffold(
        containerColor = Theme.color.backgroundSecondary,
    ) {
        Content(
            state = state,
            onBackClicked = onBackClicked,
            createButtonClickAction = createButtonClickAction,
            eventItemClickAction = eventItemClickAction,
            firedInfoClick = firedInfoClick,
        )
    }
}

@Composable
private fun Content(
    state: SelectEventTypeState,
    onBackClicked: () -> Unit,
    createButtonClickAction: () -> Unit,
    eventItemClickAction: (SelectEventTypeItem.Item) -> Unit,
    firedInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Holds the MotionLayout progress, kept within 0 to 1 by the scroll connection below. It is
    // remembered, so it survives recomposition but not leaving the composition.
    val motionProgress = remember { mutableFloatStateOf(0f) }
    val lazyListState = rememberLazyListState()
    // Remembered with no keys, so the connection is built once. It stays correct only because
    // motionProgress and lazyListState are themselves remembered objects that it reads on every
    // call.
    val nestedScrollConnection: NestedScrollConnection
    = remember {
        object : NestedScrollConnection {
            /**
             * Called before the list scrolls. Whatever Offset is returned is treated as consumed,
             * and only the rest reaches the LazyColumn.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val dY = available.y
                // Checks both the index and the pixel offset of the first visible item, so this is
                // true only when the list is scrolled to its very top.
                val isTop = lazyListState.firstVisibleItemIndex == 0 && lazyListState.firstVisibleItemScrollOffset == 0
                // An upward drag (negative y) pushes progress toward 1 until it reaches 1. For
                // example, dY = -50 at progress 0.2 gives 0.2 + 50/500 = 0.3.
                val shouldUnCollapse = dY < 0 && motionProgress.floatValue < 1f
                // A downward drag lowers progress only while the list is at its very top. For
                // example, dY = 100 at progress 0.5 gives 0.5 - 0.2 = 0.3.
                val shouldCollapse = dY > 0f && lazyListState.firstVisibleItemScrollOffset == 0 && isTop
                return when {
                    shouldUnCollapse -> {
                        motionProgress.floatValue = (motionProgress.floatValue - dY / MOTION_SCROLL_SPEED).coerceIn(0f, 1f)
                        // The whole delta is consumed, so the list does not move while progress is
                        // changing.
                        available
                    }
                    shouldCollapse -> {
                        motionProgress.floatValue = (motionProgress.floatValue - dY / MOTION_SCROLL_SPEED).coerceIn(0f, 1f)
                        // The whole delta is consumed here even once progress has reached 0, so
                        // downward drags at the very top never reach the list.
                        available
                    }
                    else -> {
                        // Consumes nothing, so the list gets the full delta. This happens for
                        // upward drags once progress is 1, and for downward drags when the list
                        // is not at its very top.
                        Offset.Zero
                    }
                }
            }
        }
    }

    // The children are matched to the constraint ids of selectEventTypeScreenMotionScene through
    // their layoutId strings. Renaming either side breaks positioning. The nested scroll modifier
    // sits here so that it sees scroll from the LazyColumn inside.
    MotionLayout(
        motionScene = selectEventTypeScreenMotionScene,
        progress = motionProgress.floatValue,
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection),
        transitionName = "default",
    ) {
        MotionLayoutContent(
            state = state,
            lazyListState = lazyListState,
            onBackClicked = onBackClicked,
            createButtonClickAction = createButtonClickAction,
            firedInfoClick = firedInfoClick,
            eventItemClickAction = eventItemClickAction,
        )
    }
}

@Composable
private fun MotionLayoutContent(
    state: SelectEventTypeState,
    lazyListState: LazyListState,
    onBackClicked: () -> Unit,
    createButtonClickAction: () -> Unit,
    firedInfoClick: () -> Unit,
    eventItemClickAction: (SelectEventTypeItem.Item) -> Unit,
) {
    //Back button
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = null,
        modifier = Modifier
            .layoutId("BACK_BUTTON_ID")
            .debouncedClickableRipple(onClick = { onBackClicked() }),
        tint = Theme.color.iconBlue,
    )

    //Title
    UiKit.Text.PrimaryTitleBold(
        stringResource(R.string.title_choose_type_request), modifier = Modifier.layoutId("NAME_TEXT_ID")
    )

    //Scrollable content
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // Overscroll is switched off by providing null for the overscroll configuration. The list
        // shares lazyListState with the scroll connection, which reads its first item offset.
        LazyColumn(
            modifier = Modifier
                .layoutId("SCROLL_VIEW_ID")
                .fillMaxSize(),
            state = lazyListState,
        ) {
            // The company card is always item 0, so at the very top the connection's offset check
            // refers to this card.
            item {
                CompanyItem(
                    companyAvatar = state.companyAvatar,
                    companyName = state.companyName,
                    companyPosition = state.companyPosition,
                    companyUnit = state.companyUnit
                )
            }

            // Items are looked up by index from the current state list, so a new state list is
            // read on the next recomposition.
            items(state.items.size) { index ->
                val item = state.items[index]
                // Uses equality, so an earlier item that equals the last one also counts as last
                // and would get the banner too.
                val isLastItem = item == state.items.lastOrNull()
                // The banner is attached to the last list entry only, and only when the state asks
                // for the subordinate request message.
                val needShowAttention = state.showAttentionMessage && isLastItem
                AttentionItem(
                    item = item,
                    needShowAttention = needShowAttention,
                    function = eventItemClickAction
                )

            }
        }
    }

    // The notice is left out of the composition when the flag is false, so its FIRED_INFO_ID
    // constraint has nothing to place.
    if (state.showFiredMessage) {
        FiredInfoItem(
            text = state.firedMessage,
            onClick = firedInfoClick
        )
    }

    //Create button
    if (state.isCreateButtonEnabled) {
        // When the flag is false the button is not drawn at all, rather than shown disabled.
        CreateButtonContainer(
            buttonText = state.buttonText,
            onClick = createButtonClickAction
        )
    }
}


@Composable
internal fun CompanyItem(
    companyAvatar: CompanyAvatar?,
    companyName: String,
    companyPosition: String,
    companyUnit: String
) {
    UiKit.Card.Primary(
        cardModifier = Modifier.padding(16.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // The avatar and its 8 dp gap appear only for a non-null avatar. Without one, the text
            // column starts at the card's left edge.
            companyAvatar?.let {
                CompanyAvatarStrokeComponent(
                    modifier = Modifier.size(40.dp),
                    avatar = companyAvatar
                )
                Spacer(Modifier.width(8.dp))
            }
            Column(modifier = Modifier.fillMaxWidth()) {
                UiKit.Text.BodySemibold(text = companyName)
                UiKit.Text.Caption(text = companyPosition, color = Theme.color.textSecondary)
                UiKit.Text.Caption(text = companyUnit, color = Theme.color.textSecondary)
            }
        }
    }

}

@Composable
private fun FiredInfoItem(
    text: String,
    onClick: () -> Unit
) {
    // Only the top corners are rounded. Clipping comes before the background, so the red fill
    // follows that shape.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(Theme.color.accentTextRed)
            .padding(16.dp)
            .layoutId("FIRED_INFO_ID")
            .clickableRipple(onClick)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            tint = Theme.color.iconWhite
        )
        Spacer(Modifier.width(8.dp))
        // The weight lets the text take the width left after the icon and spacer, so long text
        // wraps and never pushes the icon out.
        UiKit.Text.Body(text = text, color = Theme.color.textQuaternary, modifier = Modifier.weight(1f))
    }
}

@Composable
private fun CreateButtonContainer(
    buttonText: String,
    onClick: () -> Unit,
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .background(Theme.color.backgroundPrimary)
            .padding(16.dp)
            .layoutId("CREATE_BUTTON_CONTAINER_ID"),
    ) {
        // An empty string becomes null, which falls back to the string resource. So "" shows
        // hint_create_document, while any non-empty text is shown as given.
        UiKit.Button.Primary(
            text = (buttonText.ifEmpty { null }) ?: stringResource(R.string.hint_create_document),
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick
        )
    }
}

@Composable
internal fun AttentionItem(
    item: SelectEventTypeItem,
    function: (SelectEventTypeItem.Item) -> Unit,
    needShowAttention: Boolean
) {
    // Without the banner, a Title or an Item is drawn as a plain row with no extra background.
    if (!needShowAttention) {
        when (item) {
            is SelectEventTypeItem.Title -> {
                TitleItem(title = item)
            }
            is SelectEventTypeItem.Item -> {
                EventTypeItem(
                    item = item,
                    onClick = function
                )
            }
        }
    } else {
        // The light blue, top-rounded column is the banner's background. Its fixed text is written
        // in the code, not taken from string resources.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(Theme.color.accentTextLightBlue),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                UiKit.Text.Body(
                    text = "Создание заявок на подчиненных пока возможно только в веб-интерфейсе",
                    color = Theme.color.textQuaternary,
                    modifier = Modifier.weight(1f)
                )
                Spacer(Modifier.width(8.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = null,
                    tint = Theme.color.iconWhite
                )
            }
            // The item keeps its own top-rounded secondary background, so the blue shows above it
            // and at its rounded corners, like a tab joined to the item.
            when (item) {
                is SelectEventTypeItem.Title -> {
                    TitleItem(
                        title = item,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                            .background(Theme.color.backgroundSecondary)
                    )
                }
                is SelectEventTypeItem.Item -> {
                    // The extra 16 dp of top padding, on top of EventTypeItem's own 4 dp,
                    // separates the item from the banner text.
                    EventTypeItem(
                        item = item,
                        onClick = function,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                            .background(Theme.color.backgroundSecondary)
                            .padding(top = 16.dp)
                    )
                }
            }

        }
    }
}

@Composable
private fun TitleItem(
    title: SelectEventTypeItem.Title,
    modifier: Modifier = Modifier
) {
    // The padding is chained after the caller's modifier, so a background the caller passes also
    // covers the 24 dp top and 8 dp bottom space.
    UiKit.Text.Body(
        text = title.title,
        modifier = modifier
            .padding(top = 24.dp, bottom = 8.dp)
            .padding(horizontal = 16.dp),
        color = Theme.color.textTetriary,
    )
}

@Composable
private fun EventTypeItem(
    item: SelectEventTypeItem.Item,
    onClick: (SelectEventTypeItem.Item) -> Unit,
    modifier: Modifier = Modifier,
) {
    val containerColor = Theme.color.stroke_02
    val slideColor = Theme.color.iconBlue
    val transparent = Color.Transparent
    val accentBackgroundBlue = Theme.color.accentBackgroundBlue
    // Both colours are recomputed only when isSelected changes. A selected item gets the blue
    // border and blue tint, and an unselected one gets the stroke colour and a transparent fill.
    val borderColor = remember(item.isSelected) { if (item.isSelected) slideColor else containerColor }
    val containerBackground = remember(item.isSelected) { if (item.isSelected) accentBackgroundBlue else transparent }
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(vertical = 4.dp)
            .clip(Theme.shape.dynamic.shapeL)
            .border(BorderStroke(width = 1.dp, color = borderColor), shape = Theme.shape.dynamic.shapeL)
            .background(containerBackground)
            .debouncedClickableRipple(onClick = remember(item, onClick) { { onClick(item) } })
            .padding(16.dp),
    ) {
        Row {
            UiKit.Text.Body(text = item.text, modifier = Modifier.weight(1f))
            // The check icon and its gap appear only on selected items, and the text's weight
            // fills the space either way.
            if (item.isSelected) {
                Spacer(Modifier.width(8.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_done_circle),
                    contentDescription = null,
                    tint = Theme.color.iconBlue
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview_SelectEventTypeScreen() {
    // Resolves the view model factory from Koin and builds the view model with fixed sample
    // arguments, so the preview runs the real view model rather than a fake state.
    AppTheme {
        SelectEventTypeScreen(
            viewModel = getKoin().get<SelectEventTypeViewModel.Factory>().create(
                args = SelectEventTypeArgs(
                    documentId = "4654564",
                    subject = "d44",
                    needShowWarningMessage = false,
                    companyAvatar = CompanyAvatar(
                        firstLetters = "DV",
                        logoColor = "#6C5CE7",
                    ),
                    companyName = "ООО Ромашка",
                    companyPosition = "Разработчик",
                    companyUnit = "Отдел маркетинга"
                )
            )
        )
    }
}
