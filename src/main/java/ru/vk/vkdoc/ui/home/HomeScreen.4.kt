/*
 * Draws the body of the home screen: a full-size panel with rounded top corners and the secondary
 * background, holding the home list and, optionally, a red dismissal banner. Body passes the list
 * items and both callbacks straight to BodyContentContainer. It also passes whether a banner is
 * shown and which corner size to use. DismissalContainer is drawn only when a dismissal title is
 * present.
 */
package ru.vk.vkdoc.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.vk.doc.redux.home.HomeDisplayItem
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.style.color.RawColors

@Composable
private fun Body(
    dismissalTitle: String?,
    listItems: List<HomeScreenState.HomeDisplayItems>,
    bottomShape: Dp,
    onShowPayslipYearsPeriods: (Map<Int, List<HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem>>) -> Unit,
    onActions: (HomeScreenActions) -> Unit
) {
    // A Box stacks its children in declaration order, so the banner is drawn first and the content
    // container is drawn over it, both starting from the top-left corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = bottomShape, topEnd = bottomShape))
            .background(Theme.color.backgroundSecondary),
        contentAlignment = Alignment.TopStart,
    ) {
        // The banner is composed only for a non-null title; with a null title, the box holds just
        // the content container.
        dismissalTitle?.let { title ->
            DismissalContainer(title = title, bottomShape = bottomShape)
        }
        // With a dismissal banner shown, the content sits below it with a fixed padding
        BodyContentContainer(
            dismissalTitle != null,
            listItems,
            if (dismissalTitle == null) {
                // For example, with bottomShape = 24.dp the content gets 24.dp without a banner
                // and 16.dp with one.
                bottomShape
            } else {
                16.dp
            },
            onShowPayslipYearsPeriods,
            onActions,
        )
    }
}

@Composable
private fun DismissalContainer(title: String, bottomShape: Dp) {
    // The fixed 96dp height and the same top-corner clip as the body make the red fill follow the
    // panel's rounded edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(96.dp)
            .clip(RoundedCornerShape(topStart = bottomShape, topEnd = bottomShape))
            .background(RawColors.red),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The align modifier overrides the Row's Top alignment for the icon alone, centering
            // it vertically while the text stays at the top.
            Icon(
                painter = painterResource(R.drawable.ic_alert_circle),
                contentDescription = null,
                tint = Theme.color.iconWhite,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
            )
            UiKit.Text.Footnote(
                text = title,
                modifier = Modifier
                    .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                textColor = Theme.color.textQuaternary
            )
        }
    }
}
