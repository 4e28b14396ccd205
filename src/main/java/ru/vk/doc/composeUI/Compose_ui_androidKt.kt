/*
 * Shows the full-cover dialog in the IDE preview with the stock error popup and the default theme;
 * closing it does nothing.
 */
package ru.vk.doc.composeUI

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ru.vk.doc.VkdocUIKit.AppUITheme
import ru.vk.doc.composeUI.dailog.FullCoverDialog
import ru.vk.doc.redux.events.EventPopupDisplayItem

@Preview
@Composable
fun PreviewFullDialog () {
    FullCoverDialog(
        displayItem = EventPopupDisplayItem.Companion.displayErrorPopup(),
        appUITheme = AppUITheme.DEFAULT_APP_THEME,
        onDismiss = {}
    )
}
