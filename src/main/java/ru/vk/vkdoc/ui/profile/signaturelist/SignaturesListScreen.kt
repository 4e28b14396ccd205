/*
 * Renders a screen that lists signature entries as outlined cards, each with a title, a subtitle
 * and rows of certificate details. SignaturesListScreen collects the view model's item flow as
 * state and passes the list and a back callback into Content. Content always shows the toolbar,
 * then shows either the lazy list or the empty-state view, depending on whether the list has
 * items. The view model owns the data and navigation, and each new emission of the flow recomposes
 * the screen with the latest list.
 */
package ru.vk.vkdoc.ui.profile.signaturelist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.vk.doc.redux.profile.UkepInfo
import ru.vk.doc.redux.profile.UkepInfoRow
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.Secondary
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme

@Composable
fun SignaturesListScreen(viewModel: SignaturesListViewModel) {
    // No initial value is passed, so the flow must be a StateFlow, and its current value is shown
    // on the first frame without an empty flash.
    val list by viewModel.signatureItemsFlow.collectAsState()

    // Only the scaffold's top inset is applied to the content; bottom padding is not consumed
    // here.
    Scaffold(
        containerColor = Theme.color.backgroundSecondary,
    ) { paddingValues ->
        Content(
            list = list,
            onBack = remember(viewModel) { { viewModel.navigateBack() } },
            modifier = Modifier.padding(top = paddingValues.calculateTopPadding()),
        )
    }
}

/**
 * Takes plain data and a callback instead of the view model, so the preview functions below can
 * drive it with a fixed list and a no-op back action.
 */
@Composable
internal fun Content(
    list: List<SignatureDisplayItem>,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        UiKit.Toolbar.Secondary(
            title = stringResource(id = R.string.signatures_list_title),
            onBackClick = onBack,
        )
        // The toolbar appears in both branches; an empty list swaps only the area beneath it for
        // NoDataView.
        if (list.isNotEmpty()) {
            SignatureList(
                list = list,
            )
        } else {
            NoDataView()
        }
    }
}

@Composable
private fun SignatureList(
    list: List<SignatureDisplayItem>,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier = modifier.fillMaxSize()
    ) {
        // Keying by id lets the lazy list keep item positions and state across updates; ids must
        // be unique within the list, because LazyColumn throws on duplicate keys.
        items(
            items = list,
            key = { it.id },
        ) { item ->
            SignatureItem(
                item = item,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            )
        }
    }
}

/**
 * Two entries with seven detail rows each, enough to show card spacing and scrolling.
 */
@Composable
private fun Preview_SignaturesListScreen() {
    AppTheme {
        Content(
            list = listOf(
                SignatureDisplayItem(
                    id = "640163078578720256-638734",
                    title = "ООО «Ромашка»",
                    subtitle = "По должности директор",
                    ukepInfo = UkepInfo(
                        info = listOf(
                            UkepInfoRow("Сертификат", "Серийный номер: 63ba000ef81ca1afc3359c7ed80000000ef81ca"),
                            UkepInfoRow("Владелец", "УЦ ЦБ РФ"),
                            UkepInfoRow("Срок действия", "с 26 октября 2023 г. 16:14\nmsk+2 до 26 января 2025 г. 16:24 mst+2"),
                            UkepInfoRow("СНИЛС", "11111111111"),
                            UkepInfoRow("ИНН", "000000000000"),
                            UkepInfoRow("Организация", "ООО «Ромашка»"),
                            UkepInfoRow("ОГРН", "0000000000000"),
                        )
                    )
                ),
                SignatureDisplayItem(
                    id = "640163078578720256",
                    title = "Иванов Иван Иванович",
                    subtitle = "Подписант, Руководитель отдела разработки продукта",
                    ukepInfo = UkepInfo(
                        info = listOf(
                            UkepInfoRow("Сертификат", "Серийный номер: 63ba000ef81ca1afc3359c7ed80000000ef81ca"),
                            UkepInfoRow("Владелец", "УЦ ЦБ РФ"),
                            UkepInfoRow("Срок действия", "с 26 октября 2023 г. 16:14\nmsk+2 до 26 января 2025 г. 16:24 mst+2"),
                            UkepInfoRow("СНИЛС", "11111111111"),
                            UkepInfoRow("ИНН", "000000000000"),
                            UkepInfoRow("Организация", "ООО «Ромашка»"),
                            UkepInfoRow("ОГРН", "0000000000000"),
                        )
                    )
                ),
            ),
            onBack = {}
        )
    }
}

/**
 * Drives the empty branch of Content, so the layout shows only the toolbar and NoDataView.
 */
@Composable
private fun Preview_NoData_SignaturesListScreen() {
    AppTheme {
        Content(
            list = emptyList(),
            onBack = {}
        )
    }
}

/**
 * The card has a padded header with title and subtitle, then a divider, then one vertical info row
 * for each entry of ukepInfo.info.
 */
@Composable
internal fun SignatureItem(item: SignatureDisplayItem, modifier: Modifier = Modifier) {
    UiKit.Card.PrimaryOutlined(modifier = modifier) {
        Column {
            Column(modifier = Modifier.padding(16.dp)) {
                UiKit.Text.TertiaryTitleBold(item.title)
                Spacer(modifier = Modifier.height(4.dp))
                UiKit.Text.Footnote(item.subtitle, color = Theme.color.textTetriary)
            }
            UiKit.Divider.Horizontal()
            // Spacing around the rows is 16 dp before the first row, 8 dp between rows and 16 dp
            // after the last. With three rows the order is 16, row, 8, row, 8, row, 16. A single
            // row gets 16 dp above and below, since index 0 is also lastIndex. An empty info list
            // adds nothing below the divider.
            item.ukepInfo.info.forEachIndexed { index, data ->
                if (index == 0)
                    Spacer(modifier = Modifier.height(16.dp))

                UiKit.ListItem.VerticalInfo(
                    label = data.title,
                    value = data.subtitle,
                    modifier = modifier.padding(),
                )

                if (index == item.ukepInfo.info.lastIndex)
                    Spacer(modifier = Modifier.height(16.dp))
                else
                    Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Shows a centred icon on a rounded blue background with a caption under it, filling the height
 * left below the toolbar.
 */
@Composable
private fun NoDataView(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.background(
                    color = Theme.color.accentBackgroundBlue,
                    shape = Theme.shape.dynamic.shapeL
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // The icon has no content description, so accessibility services read only the
                // caption below it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_empty_events_wout_bg),
                    contentDescription = null,
                    tint = Theme.color.iconBlue,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            UiKit.Text.Footnote(
                text = stringResource(id = R.string.signatures_list_no_signatures),
                color = Theme.color.textTetriary,
            )
        }
    }
}
