/*
 * Preview-style sample for the notifications screen: one composable lambda that renders Content
 * with a fixed two-item list, one item enabled and one disabled, and empty callbacks.
 */
package ru.vk.vkdoc.ui.profile.notifications

import androidx.compose.runtime.Composable
import ru.vk.doc.redux.profile.ProfileNotificationDisplayItem

internal object ComposableSingletons {

  // Sample content: two display items and no-op callbacks
  val lambda1: @Composable () -> Unit = @Composable {
    Content(
        listOf(
            ProfileNotificationDisplayItem("1", "Display item title", "Display item detail", true),
            ProfileNotificationDisplayItem("2", "Display item title", "Display item detail", false)),
        true,
        {},
        {},
        {})
  }
}
