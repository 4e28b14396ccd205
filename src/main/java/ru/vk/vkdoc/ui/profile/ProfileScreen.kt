/*
 * Builds the profile screen: a MotionLayout toolbar with the user's name, birth date, avatar and
 * exit icon, above a scrolling column of personal-data and action cards. ProfileScreen collects
 * the view model's screen state and passes plain values and callbacks down through ScreenContent,
 * Content and MotionLayoutContent. Content keeps one shared progress value and one scroll state. A
 * nested-scroll connection spends vertical drags on that progress before the column may scroll, so
 * the toolbar animates between its start (0) and end (1) states first.
 */
@file:OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.vk.vkdoc.ui.profile

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionLayoutScope
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.clickableRipple
import ru.vk.vkdoc.ui.components.CompanyAvatarComponentCircle

/**
 * Pixels of scroll delta that move motion progress across its whole 0..1 range: a 500 px drag
 * takes it from 0 to 1, and a 50 px drag moves it by 0.1.
 */
private const val MOTION_SCROLL_SPEED = 500f

@Composable
fun ProfileScreen(
    viewModel: ProfileViewModel
) {
    // Each new state emitted by screenState recomposes this function, and the fields are read
    // fresh from state.value.
    val state = viewModel.screenState.collectAsState()

    // The state is unpacked into plain values and lambdas, so everything below depends only on its
    // parameters and the preview can call ScreenContent without a view model.
    ScreenContent(
        snils = state.value.userInfo.snils,
        phone = state.value.userInfo.phone,
        showChat = state.value.showChat,
        showNotificationDot = state.value.showNotificationDot,
        birthDate = state.value.userInfo.birthDate,
        fullName = state.value.userInfo.fullName,
        avatar = state.value.userInfo.avatar,
        onExitButtonClick = { viewModel.logout() },
        onSignsClickAction = { viewModel.showSignsInfo() },
        onCompaniesClickAction = { viewModel.showCompanies() },
        onNotificationsClickAction = { viewModel.showNotifications() },
        onChatClickAction = { viewModel.showChat() },
        onAboutAppClickAction = { viewModel.showAboutApp() },
    )
}

@Composable
internal fun ScreenContent(
    snils: String,
    phone: String,
    showChat: Boolean,
    showNotificationDot: Boolean,
    birthDate: String,
    fullName: String,
    avatar: CompanyAvatar,
    onExitButtonClick: () -> Unit,
    onSignsClickAction: () -> Unit,
    onCompaniesClickAction: () -> Unit,
    onNotificationsClickAction: () -> Unit,
    onChatClickAction: () -> Unit,
    onAboutAppClickAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the top inset from contentPadding is applied to the content, together with fillMaxSize.
    Scaffold(
        modifier = modifier
    ) { contentPadding ->
        Content(
            snils = snils,
            phone = phone,
            showChat = showChat,
            showNotificationDot = showNotificationDot,
            birthDate = birthDate,
            fullName = fullName,
            avatar = avatar,
            onExitButtonClick = onExitButtonClick,
            onSignsClickAction = onSignsClickAction,
            onCompaniesClickAction = onCompaniesClickAction,
            onNotificationsClickAction = onNotificationsClickAction,
            onChatClickAction = onChatClickAction,
            onAboutAppClickAction = onAboutAppClickAction,
            modifier = Modifier
                .padding(top = contentPadding.calculateTopPadding())
                .fillMaxSize()
        )
    }
}

@Composable
private fun Content(
    snils: String,
    phone: String,
    showChat: Boolean,
    showNotificationDot: Boolean,
    birthDate: String,
    fullName: String,
    avatar: CompanyAvatar,
    onExitButtonClick: () -> Unit,
    onSignsClickAction: () -> Unit,
    onCompaniesClickAction: () -> Unit,
    onNotificationsClickAction: () -> Unit,
    onChatClickAction: () -> Unit,
    onAboutAppClickAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Shared motion progress, read by MotionLayout and written by the scroll connection. It is
    // held with remember, so it starts at 0 whenever Content enters composition.
    val motionProgressState = remember { mutableFloatStateOf(0f) }
    // The same scroll state drives the column's verticalScroll and is read in onPreScroll to see
    // whether the column sits at its top.
    val scrollState = rememberScrollState()

    // Scroll first drives the toolbar collapse/expand progress, then the content
    val nestedScrollConnection = remember {
        // Created once under remember, it captures the two remembered states above, so it always
        // reads their current values.
        object : NestedScrollConnection {
            /**
             * onPreScroll runs before the scrolling column takes the delta. Returning available
             * marks the whole delta as consumed, so the column does not move in that pass.
             * Returning Offset.Zero leaves the whole delta to the column.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Finger moving up gives a negative y, and progress can still rise only while it
                // is below 1.
                val canSollapseWhileScrollUp =
                    available.y < 0 && motionProgressState.floatValue < 1f
                // Moving back toward 0 is allowed only while the column is scrolled to its very
                // top (value 0), so the content returns to its start before the toolbar changes.
                val canExpandWhileScrollDown =
                    available.y > 0 && scrollState.value == 0 && (scrollState.value == 0)

                return when {
                    canSollapseWhileScrollUp -> {
                        // Subtracting a negative y raises progress. From 0.95 with y = -50: 0.95 +
                        // 0.1 = 1.05, clamped to 1. The whole -50 is still reported as consumed.
                        motionProgressState.floatValue =
                            (motionProgressState.floatValue - available.y / MOTION_SCROLL_SPEED)
                                .coerceIn(0f, 1f)

                        available
                    }

                    canExpandWhileScrollDown -> {
                        // Same formula, but y is positive, so progress falls. From 0.2 with y =
                        // 150: 0.2 - 0.3 = -0.1, clamped to 0.
                        motionProgressState.floatValue =
                            (motionProgressState.floatValue - available.y / MOTION_SCROLL_SPEED)
                                .coerceIn(0f, 1f)

                        available
                    }

                    else -> Offset.Zero
                }
            }
        }
    }

    // The layoutId strings given to children below must match the ids this motion scene
    // constrains, or MotionLayout cannot place them.
    val toolbarMotionScene = getProfileToolbarMotionScene()

    // Progress is read here during composition, so every change written by the connection
    // recomposes and re-places the children. The nestedScroll modifier makes this layout the
    // parent that receives the column's pre-scroll events.
    MotionLayout(
        motionScene = toolbarMotionScene,
        progress = motionProgressState.floatValue,
        modifier = modifier
            .background(Theme.color.backgroundSecondary)
            .fillMaxSize()
            .defaultMinSize(minHeight = 56.dp)
            .nestedScroll(nestedScrollConnection),
        transitionName = "default",
    ) {
        // this is the MotionLayoutScope, passed on so the children can read custom attributes from
        // the scene.
        MotionLayoutContent(
            scope = this,
            state = scrollState,
            snils = snils,
            phone = phone,
            showChat = showChat,
            showNotificationDot = showNotificationDot,
            birthDate = birthDate,
            fullName = fullName,
            avatar = avatar,
            onExitButtonClick = onExitButtonClick,
            onSignsClickAction = onSignsClickAction,
            onCompaniesClickAction = onCompaniesClickAction,
            onNotificationsClickAction = onNotificationsClickAction,
            onChatClickAction = onChatClickAction,
            onAboutAppClickAction = onAboutAppClickAction,
        )
    }
}

@Composable
private fun MotionLayoutContent(
    scope: MotionLayoutScope,
    state: ScrollState,
    snils: String,
    phone: String,
    showChat: Boolean,
    showNotificationDot: Boolean,
    birthDate: String,
    fullName: String,
    avatar: CompanyAvatar,
    onExitButtonClick: () -> Unit,
    onSignsClickAction: () -> Unit,
    onCompaniesClickAction: () -> Unit,
    onNotificationsClickAction: () -> Unit,
    onChatClickAction: () -> Unit,
    onAboutAppClickAction: () -> Unit,
) {
    with(scope) {
        ToolbarContent(
            scope = scope,
            birthDate = birthDate,
            fullName = fullName,
            avatar = avatar,
            onExitButtonClick = onExitButtonClick
        )

        // The scrolling column is itself a motion-constrained child ("scrollView"). Its scroll
        // deltas go through the parent's connection first.
        Column(
            modifier = Modifier
                .layoutId("scrollView")
                .fillMaxSize()
                .verticalScroll(state)
        ) {
            // Spacers of 24 dp separate the toolbar edge, both cards and the column end.
            Spacer(modifier = Modifier.height(24.dp))

            CommonInfoCard(
                snils = snils,
                phone = phone
            )

            Spacer(modifier = Modifier.height(24.dp))

            ActionItemsCard(
                showChat = showChat,
                showNotificationDot = showNotificationDot,
                onSignsClickAction = onSignsClickAction,
                onCompaniesClickAction = onCompaniesClickAction,
                onNotificationsClickAction = onNotificationsClickAction,
                onChatClickAction = onChatClickAction,
                onAboutAppClickAction = onAboutAppClickAction,
            )

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Composable
private fun ToolbarContent(
    scope: MotionLayoutScope,
    birthDate: String,
    fullName: String,
    avatar: CompanyAvatar,
    onExitButtonClick: () -> Unit
) {
    // Every child here is identified only by its layoutId. Size and position come from the motion
    // scene at the current progress.
    with(scope) {
        Image(
            painter = painterResource(id = R.drawable.ic_mask_group),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.layoutId("backLayerImage")
        )

        // These empty Spacers are anchors the scene can position as guides. They draw nothing.
        Spacer(
            modifier = Modifier.layoutId("leftGuideline")
        )

        Spacer(
            modifier = Modifier.layoutId("rightGuideline")
        )

        Spacer(
            modifier = Modifier.layoutId("collapsedTop")
        )

        Box(
            modifier = Modifier
                .layoutId("backLayer")
                .clip(
                    RoundedCornerShape(
                        size = customInt("backLayer", "corner_all").dp
                    )
                )
                .background(Theme.color.backgroundPrimary)
        )

        // A plain clickable with no ripple. The tap goes straight to onExitButtonClick, which
        // ProfileScreen wires to logout.
        Icon(
            painter = painterResource(id = R.drawable.ic_door_arrow_right),
            contentDescription = null,
            modifier = Modifier
                .layoutId("exitIcon")
                .clickable(onClick = onExitButtonClick),
            tint = Theme.color.iconBlue
        )

        UiKit.Text.CaptionMedium(
            text = birthDate,
            modifier = Modifier
                .layoutId("birthDateText")
                .wrapContentWidth(),
            color = Theme.color.textTetriary
        )

        UiKit.Text.BodySemibold(
            text = fullName,
            modifier = Modifier
                .layoutId("nameText")
                .wrapContentSize()
        )

        // The avatar component gets two modifiers, so its image form and its text form each carry
        // their own layout id.
        CompanyAvatarComponentCircle(
            avatar = avatar,
            modifier = Modifier.layoutId("avatarImage"),
            textModifier = Modifier.layoutId("avatarText")
        )
    }
}

@Composable
private fun CommonInfoCard(
    snils: String,
    phone: String
) {
    // cardModifier is set only on this card, while the action card below passes none.
    UiKit.Card.Primary(
        cardModifier = Modifier.padding(16.dp),
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        Column {
            UiKit.Text.BodySemibold(
                text = stringResource(R.string.profile_personal_data),
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(16.dp))

            UiKit.ListItem.VerticalInfo(
                label = stringResource(R.string.personal_data_snils),
                value = snils
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Only the phone row carries the info icon, and no click handler is attached to it.
            UiKit.ListItem.VerticalInfo(
                label = stringResource(R.string.personal_data_phone),
                value = phone,
                trailingIcon = R.drawable.ic_info_circle
            )
        }
    }
}

@Composable
private fun ActionItemsCard(
    showChat: Boolean,
    showNotificationDot: Boolean,
    onSignsClickAction: () -> Unit,
    onCompaniesClickAction: () -> Unit,
    onNotificationsClickAction: () -> Unit,
    onChatClickAction: () -> Unit,
    onAboutAppClickAction: () -> Unit,
) {
    // Dividers go before every row except the first. This keeps exactly one divider between rows
    // whichever rows are shown.
    UiKit.Card.Primary(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        Column {
            UiKit.ListItem.Horizontal(
                title = "Электронная подпись",
                icon = R.drawable.ic_electronical_sign,
                arrowIcon = R.drawable.ic_arrow,
                modifier = Modifier.clickableRipple(onSignsClickAction)
            )

            UiKit.Divider.Horizontal()

            UiKit.ListItem.Horizontal(
                title = "Мои компании",
                icon = R.drawable.ic_company,
                arrowIcon = R.drawable.ic_arrow,
                modifier = Modifier.clickableRipple(onCompaniesClickAction)
            )

            UiKit.Divider.Horizontal()

            UiKit.ListItem.Horizontal(
                title = "Уведомления",
                showDot = showNotificationDot,
                icon = R.drawable.ic_bell,
                arrowIcon = R.drawable.ic_arrow,
                modifier = Modifier.clickableRipple(onNotificationsClickAction)
            )

            // The chat row and its leading divider are added or left out together. With showChat
            // false, "Notifications" is followed directly by one divider and "About".
            if (showChat) {
                UiKit.Divider.Horizontal()

                UiKit.ListItem.Horizontal(
                    title = "Чат поддержки",
                    icon = R.drawable.ic_chat_profile,
                    arrowIcon = R.drawable.ic_arrow,
                    modifier = Modifier.clickableRipple(onChatClickAction)
                )
            }

            UiKit.Divider.Horizontal()

            UiKit.ListItem.Horizontal(
                title = "О приложении",
                icon = R.drawable.ic_about_app,
                arrowIcon = R.drawable.ic_arrow,
                modifier = Modifier.clickableRipple(onAboutAppClickAction)
            )
        }
    }
}

/**
 * Renders ScreenContent with fixed sample values and no-op callbacks, and a text avatar so no
 * image is needed.
 */
@Preview(
    showBackground = true
)
@Composable
private fun Preview_Content() {
    AppTheme {
        ScreenContent(
            snils = "123-456-789 00",
            phone = "8-900-000-0000",
            showChat = true,
            showNotificationDot = true,
            birthDate = "30 августа 2025",
            fullName = "Петров Пётр Петрович",
            avatar = CompanyAvatar.CompanyAvatarLetters("П"),
            onExitButtonClick = {},
            onSignsClickAction = {},
            onCompaniesClickAction = {},
            onNotificationsClickAction = {},
            onChatClickAction = {},
            onAboutAppClickAction = {}
        )
    }
}
