/*
 * Renders the host-list screen with Jetpack Compose. HostListUi collects the controller's screen
 * state and passes its two host lists and three click callbacks to the stateless Content. Content
 * places a toolbar above a scrolling area. That area holds a base-host section and, only when it
 * has entries, an added-host section, each drawn by HostList as a card of HostItem rows. Taps
 * never change state here; they go to the controller, and the next emitted state redraws the
 * screen.
 */
package ru.vk.debugger.ui.hostlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun HostListUi(controller: HostListScreenViewModel, paddingValues: PaddingValues) {
    // collectAsState recomposes on each new emission, and the `by` delegate re-reads it every
    // time, so the lists passed below are always the latest ones.
    val state by controller.hostListScreenState.collectAsState()
    // Method references keep the callbacks bound to this controller, while Content sees only plain
    // lambdas, which lets the preview call it without a controller.
    Content(
        baseHosts = state.baseHostUrlList,
        additionalHosts = state.additionalHostUrlList,
        onBackClick = controller::backClick,
        onAddClick = controller::addClick,
        onHostItemClick = controller::onHostItemClick,
        paddingValues = paddingValues
    )
}

@Composable
private fun Content(
    baseHosts: List<HostItemVo>,
    additionalHosts: List<HostItemVo>,
    onBackClick: () -> Unit,
    onAddClick: () -> Unit,
    onHostItemClick: (HostItemVo) -> Unit,
    paddingValues: PaddingValues
) {
    // Only the top and bottom insets from paddingValues are applied; horizontal spacing comes
    // solely from the list's own 16 dp padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(top = paddingValues.calculateTopPadding())
            .padding(bottom = paddingValues.calculateBottomPadding())
    ) {
        Toolbar(onBackClick, onAddClick)

        // weight(1f) gives the list all the height left after the toolbar, so the toolbar stays
        // fixed while the list scrolls beneath it.
        LazyColumn(
            modifier = Modifier
                .weight(weight = 1f)
                .scrollable(rememberScrollState(), orientation = Orientation.Vertical)
                .padding(horizontal = 16.dp)
        ) {
            // Both sections sit in a single lazy item, so they are composed and scrolled as one
            // block rather than row by row.
            item {
                Text("Базовые хосты")
                Spacer(modifier = Modifier.height(8.dp))
                HostList(baseHosts, onHostItemClick)

                Spacer(modifier = Modifier.height(8.dp))

                // With no added hosts, the second header and card are skipped entirely, leaving
                // the base section and the 8 dp gap after it.
                if (additionalHosts.isNotEmpty()) {
                    Text("Добавленные хосты")
                    Spacer(modifier = Modifier.height(8.dp))
                    HostList(additionalHosts, onHostItemClick)
                }
            }
        }
    }
}

@Composable
private fun Toolbar(onBackClick: () -> Unit, onAddClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
        // Modifier order matters here: size followed by clickable makes the whole 58 dp square
        // tappable, and the later padding only insets the drawn glyph to 58 − 2×8 = 42 dp.
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            contentDescription = null,
            Modifier
                .size(58.dp)
                .clickable { onBackClick() }
                .padding(8.dp)
        )

        Icon(Icons.Default.Add,
            contentDescription = null,
            Modifier
                .size(58.dp)
                .clickable { onAddClick() }
                .padding(8.dp)
        )
    }
}

@Composable
private fun HostList(hosts: List<HostItemVo>, onHostItemClick: (HostItemVo) -> Unit) {
    // Theme values are read once per composition, so every row in the card shares one background
    // color and one shape.
    val backgroundColor = MaterialTheme.colorScheme.surfaceContainer
    val rounding = MaterialTheme.shapes.medium

    Column(
        modifier = Modifier
            .background(backgroundColor)
            .clip(rounding)
            .padding(8.dp),
    ) {
        // remember keeps each row's click lambda at its position in this loop, keyed by the row's
        // item, so recompositions reuse the same instance until a new state changes that item.
        hosts.forEachIndexed { index, hostItem ->
            HostItem(hostItem.host, hostItem.isSelected, remember(hostItem) { { onHostItemClick(hostItem) } }, description = hostItem.label)
            // Separators go only between rows: a 2 dp gap, a 1 dp black line, and another 2 dp
            // gap, 5 dp in all. A three-host list gets two separators and none after its last row.
            if (index != hosts.lastIndex) {
                Spacer(modifier = Modifier.height(2.dp))
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(Color.Black)
                )
                Spacer(modifier = Modifier.height(2.dp))
            }
        }
    }
}

@Composable
private fun HostItem(host: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, description: String? = null) {
    Row(modifier = modifier.clickable { onClick() }, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // weight(1f) gives the text column all the width the check icon does not use, which pushes
        // the icon to the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = host, color = MaterialTheme.colorScheme.onSurface)
            // A null description draws neither the spacer nor the second line, so the row shows
            // only the host text.
            description?.let { desc ->
                Spacer(modifier = Modifier.height(4.dp))
                Text(desc, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }

        // Only the item's own flag decides the green check; nothing here limits how many rows can
        // show it.
        if (selected) {
            Icon(Icons.Filled.Check, contentDescription = null, tint = Color.Green)
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview_HostListUI() {
    val list = listOf(
        HostItemVo("host 1", "descr", isSelected = true),
        HostItemVo("host 2", "descr", isSelected = false),
        HostItemVo("host 3", "descr", isSelected = false),
    )
    // The 36-entry added list is non-empty and taller than the screen, so the preview shows both
    // sections and scrolling, with single-line rows that have no description.
    val list1 = listOf(
        HostItemVo("host 1", isSelected = false), HostItemVo("host 2", isSelected = false), HostItemVo("host 3", isSelected = false),
        HostItemVo("host 1", isSelected = false), HostItemVo("host 2", isSelected = false), HostItemVo("host 3", isSelected = false),
        HostItemVo("host 1", isSelected = false), HostItemVo("host 2", isSelected = false), HostItemVo("host 3", isSelected = false),
        HostItemVo("host 1", isSelected = false), HostItemVo("host 2", isSelected = false), HostItemVo("host 3", isSelected = false),
        HostItemVo("host 1", isSelected = false), HostItemVo("host 2", isSelected = false), HostItemVo("host 3", isSelected = false),
        HostItemVo("host 1", isSelected = false), HostItemVo("host 2", isSelected = false), HostItemVo("host 3", isSelected = false),
        HostItemVo("host 1", isSelected = false), HostItemVo("host 2", isSelected = false), HostItemVo("host 3", isSelected = false),
        HostItemVo("host 1", isSelected = false), HostItemVo("host 2", isSelected = false), HostItemVo("host 3", isSelected = false),
        HostItemVo("host 1", isSelected = false), HostItemVo("host 2", isSelected = false), HostItemVo("host 3", isSelected = false),
        HostItemVo("host 1", isSelected = false), HostItemVo("host 2", isSelected = false), HostItemVo("host 3", isSelected = false),
        HostItemVo("host 1", isSelected = false), HostItemVo("host 2", isSelected = false), HostItemVo("host 3", isSelected = false),
        HostItemVo("host 1", isSelected = false), HostItemVo("host 2", isSelected = false), HostItemVo("host 3", isSelected = false),
    )
    Content(
        baseHosts = list,
        additionalHosts = list1,
        onBackClick = {},
        onAddClick = {},
        onHostItemClick = {},
        paddingValues = PaddingValues()
    )
}
