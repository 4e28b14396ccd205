/*
 * Renders the home screen body as a stateless column: its top padding and rounded-top background
 * depend on the caller's flag and radius, and each item becomes its own composable. Vacation and
 * request items send user actions through the shared action callback. Payslip items report
 * expansion through a separate map callback instead.
 */
package ru.vk.vkdoc.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.vk.doc.redux.home.HomeDisplayItem
import ru.vk.vkdoc.design.style.Theme

// Lays out the body content container and draws each home display item in order.
@Composable
private fun BodyContentContainer(
    showGreeting: Boolean,
    items: List<HomeScreenState.HomeDisplayItems>,
    backgroundCornerRadius: Dp,
    onPayslipItemExpanded: (Map<Int, List<HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem>>) -> Unit,
    consumePayslipAction: (HomeScreenActions) -> Unit
) {
    // Padding comes before background, so the colored shape is drawn inside the padded area. The
    // 38 dp top gap exists only when showGreeting is true.
    val bodyModifier = Modifier
        .padding(top = if (showGreeting) 38.dp else 0.dp, bottom = 86.dp)
        .background(
            Theme.color.backgroundSecondary,
            RoundedCornerShape(
                topStart = backgroundCornerRadius,
                topEnd = backgroundCornerRadius
            )
        )
    Column(
        modifier = bodyModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Items render in list order. An empty list still draws the background panel, with no
        // content in it.
        items.forEach {
            when (it) {
                is HomeScreenState.HomeDisplayItems.HomeVacation -> Vacation(it, consumePayslipAction)
                is HomeScreenState.HomeDisplayItems.HomePayslip -> Payslip(it, onPayslipItemExpanded)
                is HomeScreenState.HomeDisplayItems.HomeRequests -> Requests(it, consumePayslipAction)
            }
        }
    }
}
