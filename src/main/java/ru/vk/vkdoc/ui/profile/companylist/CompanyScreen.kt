/*
 * Shows the user's companies as a scrollable column of expandable cards, fed by a view model's
 * state flow. CompanyScreen collects companyState and passes its companyList, together with the
 * back and notification-settings callbacks, through Content and CompanyList to one CompanyItem per
 * entry. Each card keeps its own expand flag, and its header flips that flag. Only an expanded
 * card composes its general-info and notification sections. Content takes plain values and
 * lambdas, so the preview can render it without a view model.
 */
package ru.vk.vkdoc.ui.profile.companylist

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.doc.data.home.SignType
import ru.vk.doc.data.home.getTitle
import ru.vk.doc.redux.profile.ProfileUserCompanyDisplayItem
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.Secondary
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme

@Composable
fun CompanyScreen(
    viewModel: CompanyViewModel
) {
    // collectAsState recomposes the screen on every emission, so the cards always show the latest
    // companyList.
    val companyState by viewModel.companyState.collectAsState()

    // Only the Scaffold's top inset is passed down as padding; the other insets are not applied to
    // the content.
    Scaffold(
        containerColor = Theme.color.backgroundSecondary
    ) { innerPadding ->
        Content(
            modifier = Modifier.padding(top = innerPadding.calculateTopPadding()),
            list = companyState.companyList,
            onBackClick = viewModel::navigateBack,
            onNotificationSettingsClick = viewModel::showNotifications
        )
    }
}

/**
 * Lays out the toolbar above the list. expandedByDefault only sets the initial state of every
 * card.
 */
@Composable
internal fun Content(
    list: List<ProfileUserCompanyDisplayItem>,
    onBackClick: () -> Unit,
    onNotificationSettingsClick: () -> Unit,
    modifier: Modifier = Modifier,
    expandedByDefault: Boolean = false
) {
    Column(
        modifier = modifier
    ) {
        // The toolbar stays fixed while cards scroll, because the scroll modifier sits on
        // CompanyList's inner column, not on this one.
        UiKit.Toolbar.Secondary(
            stringResource(id = R.string.title_company),
            onBackClick
        )
        CompanyList(
            list = list,
            onNotificationSettingsClick = onNotificationSettingsClick,
            expandedByDefault = expandedByDefault
        )
    }
}

@Composable
private fun CompanyList(
    list: List<ProfileUserCompanyDisplayItem>,
    onNotificationSettingsClick: () -> Unit,
    modifier: Modifier = Modifier,
    expandedByDefault: Boolean = false
) {
    // A plain scrolling Column composes every card at once, not lazily. rememberScrollState keeps
    // the scroll position across recompositions.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Cards are not keyed, so each card's remembered expand flag belongs to its position in
        // the list. If an entry is inserted above a card, the flag stays with the slot rather than
        // the company.
        list.forEach { item ->
            CompanyItem(
                item = item,
                onNotificationSettingsClick = onNotificationSettingsClick,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                expandedByDefault = expandedByDefault
            )
        }
    }
}

@Composable
private fun CompanyItem(
    item: ProfileUserCompanyDisplayItem,
    onNotificationSettingsClick: () -> Unit,
    modifier: Modifier = Modifier,
    expandedByDefault: Boolean = false
) {
    // remember has no keys, so expandedByDefault is read only on first composition, and later
    // changes to it are ignored. The MutableState itself is handed to the header, which reads and
    // writes it.
    val isExpanded: MutableState<Boolean> = remember { mutableStateOf(expandedByDefault) }

    // animateContentSize animates the card's height as the sections appear and disappear on
    // toggle.
    UiKit.Card.PrimaryOutlined(modifier = modifier.animateContentSize()) {
        Column {
            CompanyItemHeader(
                companyName = item.companyName,
                dismissalText = item.dismissalText,
                isExpanded = isExpanded
            )
            // Collapsed cards skip the sections entirely. State remembered inside them, such as
            // signInfo, is discarded and rebuilt on the next expand.
            if (isExpanded.value) {
                UiKit.Divider.Horizontal()
                CommonInfoSection(item = item)
                UiKit.Divider.Horizontal()
                NotificationInfoSection(
                    item = item,
                    onClick = onNotificationSettingsClick
                )
            }
        }
    }
}

@Composable
private fun CompanyItemHeader(
    companyName: String,
    dismissalText: String,
    isExpanded: MutableState<Boolean>,
    modifier: Modifier = Modifier
) {
    // Gives 180 degrees when expanded, so the down arrow points up, and 0 when collapsed. It is
    // recomputed only when the flag changes.
    val expandCollapseIconRotation = remember(isExpanded.value) { if (isExpanded.value) 180f else 0f }

    // Status is judged by text equality with the localized working label. A matching dismissalText
    // is green; anything else, including an empty string or the same word in another language, is
    // red.
    val statusColor = if (dismissalText == stringResource(id = R.string.company_notifications_label_working)) {
        Theme.color.accentTextGreen
    } else {
        Theme.color.accentTextRed
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // clip comes before background, so the tint fills the rounded shape. The padding comes
            // after, so it enlarges the pill inside the tint. The background is the status color
            // at 15% alpha, while the text keeps the tertiary color.
            UiKit.Text.CaptionMedium(
                text = dismissalText,
                modifier = Modifier
                    .clip(Theme.shape.static.shapeM)
                    .background(statusColor.copy(alpha = 0.15f))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = Theme.color.textTetriary
            )
            Spacer(modifier = Modifier.height(8.dp))
            UiKit.Text.TertiaryTitleBold(companyName)
        }
        // Flipping the shared flag recomposes CompanyItem, which shows or hides the sections. The
        // icon has no contentDescription.
        IconButton(
            onClick = {
                isExpanded.value = !isExpanded.value
            }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_triangle_down),
                contentDescription = null,
                modifier = Modifier.rotate(expandCollapseIconRotation),
                tint = Theme.color.iconBlue
            )
        }
    }
}

@Composable
private fun CommonInfoSection(
    item: ProfileUserCompanyDisplayItem
) {
    // Keyed on signType, so the title is looked up again only when the type changes. The five
    // listed types map to getTitle. Any other value, such as disabled in the preview, yields
    // null, and the signing row below is then omitted.
    val signInfo = remember(item.signType) {
        when(item.signType) {
            SignType.cryptoproLocal,
            SignType.kontur,
            SignType.cryptoproSimple,
            SignType.goskey,
            SignType.ukep -> item.signType.getTitle()
            else -> null
        }
    }

    Column(modifier = Modifier.padding(16.dp)) {
        UiKit.Text.BodySemibold(stringResource(id = R.string.profile_personal_data))
        Spacer(modifier = Modifier.height(8.dp))
        // The personnel number row is always shown, even when the value is empty.
        UiKit.ListItem.VerticalInfo(
            label = stringResource(id = R.string.personal_number),
            value = item.number,
            trailingIcon = R.drawable.ic_copy,
            onTrailingIconClick = { }
        )
        // Each optional row and the 8dp spacer before it appear only when the field is non-empty.
        // Spacing therefore exists only between rows that are present.
        if (item.email.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            UiKit.ListItem.VerticalInfo(
                label = stringResource(id = R.string.personal_email),
                value = item.email
            )
        }
        if (item.position.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            UiKit.ListItem.VerticalInfo(
                label = stringResource(id = R.string.personal_position),
                value = item.position
            )
        }
        if (item.department.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            UiKit.ListItem.VerticalInfo(
                label = stringResource(id = R.string.personal_unit),
                value = item.department
            )
        }
        if (item.manager.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            UiKit.ListItem.VerticalInfo(
                label = stringResource(id = R.string.personal_manager),
                value = item.manager
            )
        }
        signInfo?.let {
            Spacer(modifier = Modifier.height(8.dp))
            UiKit.ListItem.VerticalInfo(
                label = stringResource(id = R.string.personal_data_sign),
                value = it,
                trailingIcon = R.drawable.ic_info_circle,
                onTrailingIconClick = { }
            )
        }
    }
}

@Composable
private fun NotificationInfoSection(
    item: ProfileUserCompanyDisplayItem,
    onClick: () -> Unit
) {
    // Which text is built depends on email alone. With an email, it is the note line, then the
    // phone label and phone, then the email label and email. Without one, it is the phone template
    // line and then the phone, which is appended even if empty. The values are spanned in
    // textPrimary and stand out, while the rest takes the tertiary color given to Footnote.
    val infoText = buildAnnotatedString {
        if (item.email.isNotEmpty()) {
            append(stringResource(R.string.company_notifications_note_text))
            append("\n")
            append(stringResource(id = R.string.company_notifications_note_phone_text))
            withStyle(SpanStyle(color = Theme.color.textPrimary)) {
                append(item.phone)
            }
            append("\n")
            append(stringResource(id = R.string.company_notifications_note_email_text))
            withStyle(SpanStyle(color = Theme.color.textPrimary)) {
                append(item.email)
            }
        } else {
            append(stringResource(id = R.string.company_notifications_note_phone_template))
            append("\n")
            withStyle(SpanStyle(color = Theme.color.textPrimary)) {
                append(item.phone)
            }
        }
    }
    // Depends only on isNotificationsEnabled, not on whether a phone or email is present.
    val notificationStatusText = if (item.isNotificationsEnabled) {
        stringResource(id = R.string.company_notifications_status_enabled)
    } else {
        stringResource(id = R.string.company_notifications_status_disabled)
    }
    Column(modifier = Modifier.padding(16.dp)) {
        UiKit.Text.BodySemibold(stringResource(id = R.string.title_notifications))
        Spacer(modifier = Modifier.height(16.dp))
        UiKit.Text.Footnote(
            text = infoText,
            modifier = Modifier.fillMaxWidth(),
            color = Theme.color.textTetriary
        )
        Spacer(modifier = Modifier.height(8.dp))
        UiKit.Text.Footnote(
            text = notificationStatusText,
            modifier = Modifier.fillMaxWidth(),
            color = Theme.color.textTetriary
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Every card receives the same lambda, and it carries no item, so the handler cannot tell
        // which company's button was tapped.
        UiKit.Button.Tertiary(
            text = stringResource(id = R.string.label_to_notifications_settings),
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick
        )
    }
}

/**
 * expandedByDefault is left at false, so the preview shows a collapsed card. With signType disabled,
 * the signing row would stay hidden even when expanded.
 */
@Preview
@Composable
private fun Preview_CompanyScreen() {
    AppTheme {
        Content(
            list = listOf(
                ProfileUserCompanyDisplayItem(
                    companyName = "company name",
                    dismissalText = "Работает",
                    number = "1234567890",
                    email = "user@mail.example",
                    position = "Бухгалтер",
                    department = "Отдел бухгалтерии",
                    manager = "Петров Иван",
                    signType = SignType.disabled,
                    isNotificationsEnabled = true,
                    phone = "+7 000 000-00-00"
                )
            ),
            onBackClick = {  },
            onNotificationSettingsClick = {}
        )
    }
}
