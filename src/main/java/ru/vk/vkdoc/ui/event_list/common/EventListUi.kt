/*
 * Shows a scrolling list of event rows, or a single placeholder when there are none. The caller
 * owns the scroll state and click handler, and each row passes the clicked display item back
 * through that handler.
 */
package ru.vk.vkdoc.ui.event_list.common

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.Theme

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EventListUi(
    scrollState: LazyListState,
    events: List<EventItemUiModel>,
    onEventClicked: (EventsListMapper.EventListDisplayItem) -> Unit,
) {
    // Providing null turns off the overscroll effect, so dragging past either end shows no stretch
    // or glow.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // The 80 dp bottom padding lets the last row scroll that far above the bottom edge.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = scrollState,
            contentPadding = PaddingValues(bottom = 80.dp),
        ) {
            // The placeholder is a list item, so the same list and scroll state stay in place
            // whether or not events exist.
            if (events.isEmpty()) {
                item {
                    EmptyBody()
                }
            } else {
                // Keying by item id keeps row state and scroll position tied to each event as the
                // list changes; duplicate ids make the list throw.
                itemsIndexed(
                    items = events,
                    key = { _, event -> event.item.id },
                ) { _, event ->
                    EventItemUi(
                        event = event,
                        onEventClicked = onEventClicked,
                    )
                }
            }
        }
    }
}

@Composable
private fun EmptyBody() {
    Box(modifier = Modifier.fillMaxWidth()) {
        // Centre alignment only centres this column horizontally, because the box wraps its
        // height; the 175 dp top padding sets the vertical position.
        Column(
            modifier = Modifier
                .padding(top = 175.dp)
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                Modifier
                    .background(
                        Theme.color.accentBackgroundBlue,
                        Theme.shape.dynamic.shapeL,
                    ),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_empty_events_wout_bg),
                    contentDescription = null,
                    modifier = Modifier
                        .size(120.dp),
                    tint = Theme.color.iconBlue,
                )
            }

            // Literal text rather than a string resource, so it is not localized.
            UiKit.Text.Body("Сейчас нет заявок", Modifier.padding(top = 16.dp), color = Theme.color.textTetriary)
        }
    }
}
