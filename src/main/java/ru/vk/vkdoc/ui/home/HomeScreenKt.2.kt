/*
 * Draws two home-screen sections: a gradient payslip banner and a grid of request tiles, two per
 * row. Each composable emits nothing, not even its header, when its item is null. The banner hands
 * the whole payslip map to its callback on a debounced click. The requests grid passes the same
 * action callback to every RequestItem.
 */
package ru.vk.vkdoc.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlin.collections.listOf
import ru.vk.doc.redux.home.HomeDisplayItem
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.debouncedClickableRipple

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
                    function = function
                )
                // With 5 items the last row has index 4 and secondIndex 5, so it shows one tile.
                if (secondIndex in item.items.indices){
                    RequestItem(
                        item = item.items[secondIndex],
                        function = function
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
