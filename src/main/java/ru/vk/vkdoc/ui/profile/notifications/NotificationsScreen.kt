/*
 * Shows a notifications settings screen whose content is driven by the view model's profile
 * notification state. NotificationsScreen collects that state, and every recomposition passes its
 * item list and red-dot flag down through Content and NotificationList to one NotificationItem
 * card per entry. User actions flow back up as lambdas: the toolbar back click and the per-item
 * buttons call the view model, passing the whole display item. No state is held in this file
 * beyond the collected flow value.
 */
package ru.vk.vkdoc.ui.profile.notifications

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.doc.redux.profile.ProfileNotificationDisplayItem
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.RedDot
import ru.vk.vkdoc.design.components.uikit.Secondary
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme

@Composable
fun NotificationsScreen(viewModel: NotificationsViewModel) {
    // collectAsState recomposes the screen whenever the view model emits, so the list and the
    // red-dot flag always reflect the latest state object.
    val state by viewModel.profileNotificationState.collectAsState()

    Scaffold(
        containerColor = Theme.color.backgroundSecondary
    ) { paddingValues ->
        Content(
            notificationItems = state.notificationItems,
            showRedDot = state.showRedDot,
            onBackClick = { viewModel.navigateBack() },
            connectClickAction = { viewModel.onConnectClicked(it) },
            disconnectClickAction = { viewModel.onDisconnectClicked(it) },
            modifier = Modifier.padding(top = paddingValues.calculateTopPadding())
        )
    }
}

@Composable
internal fun Content(
    notificationItems: List<ProfileNotificationDisplayItem>,
    showRedDot: Boolean,
    onBackClick: () -> Unit,
    connectClickAction: (ProfileNotificationDisplayItem) -> Unit,
    disconnectClickAction: (ProfileNotificationDisplayItem) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxSize()) {
        UiKit.Toolbar.Secondary(
            title = stringResource(R.string.title_notifications),
            onBackClick = onBackClick
        )
        // The list gets a fresh fillMaxSize modifier rather than the caller's, because the outer
        // padding is already applied to the Column.
        NotificationList(
            modifier = Modifier.fillMaxSize(),
            notificationItems = notificationItems,
            showRedDot = showRedDot,
            connectClickAction = connectClickAction,
            disconnectClickAction = disconnectClickAction
        )
    }
}

@Composable
private fun NotificationList(
    notificationItems: List<ProfileNotificationDisplayItem>,
    showRedDot: Boolean,
    connectClickAction: (ProfileNotificationDisplayItem) -> Unit,
    disconnectClickAction: (ProfileNotificationDisplayItem) -> Unit,
    modifier: Modifier = Modifier,
) {

    LazyColumn(
        modifier = modifier,
    ) {
        // Items are keyed by id, which keeps each card's composition tied to its item when the
        // list reorders; Compose rejects duplicate keys, so ids must be unique within the list.
        items(
            items = notificationItems,
            key = { item -> item.id }
        ) { item ->
            Spacer(Modifier.height(4.dp))
            // The 4dp spacers above and below each card add up to 8dp between neighbouring cards.
            NotificationItem(item, showRedDot, connectClickAction, disconnectClickAction)
            Spacer(Modifier.height(4.dp))
        }
    }
}

@Composable
private fun NotificationItem(
    item: ProfileNotificationDisplayItem,
    showRedDot: Boolean,
    connectClickAction: (ProfileNotificationDisplayItem) -> Unit,
    disconnectClickAction: (ProfileNotificationDisplayItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same default modifier seeds both the card and its content, so the card gets 16dp on all
    // sides and the content 16dp horizontally.
    UiKit.Card.PrimaryOutlined(
        modifier = modifier.padding(16.dp),
        cardModifier = modifier.padding(horizontal = 16.dp)
    ) {
        Column {
            Row {
                UiKit.Text.BodySemibold(text = item.title)
                // The red-dot flag comes from the screen state, not the item, so the dot is shown
                // on every card or on none.
                if (showRedDot) {
                    Spacer(Modifier.width(4.dp))
                    UiKit.ShapeIcon.RedDot()
                }
            }
            Spacer(Modifier.height(16.dp))
            UiKit.Text.SubHeadline(text = item.detail, color = Theme.color.textTetriary)
            Spacer(Modifier.height(16.dp))
            // The item's isEnabled flag picks between a tertiary and a primary full-width button,
            // and each button hands the item to the callback it is wired to.
            if (item.isEnabled) {
                UiKit.Button.Tertiary(
                    text = "Отключить",
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { disconnectClickAction(item) }
                )
            } else {
                UiKit.Button.Primary(
                    text = "Подключить",
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { connectClickAction(item) }
                )
            }
        }
    }
}

@Composable
@Preview
private fun Preview_NotificationsScreen() {
    AppTheme {
    }
}
