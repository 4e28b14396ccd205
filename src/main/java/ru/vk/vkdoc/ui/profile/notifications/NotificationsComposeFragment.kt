/*
 * Hosts the notifications screen in a fragment. It obtains NotificationsViewModel through Koin,
 * renders NotificationsScreen with it, and opens every string emitted on redirectAction as a URI.
 */
package ru.vk.vkdoc.ui.profile.notifications

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeFragment

class NotificationsComposeFragment : BaseComposeFragment<NotificationsViewModel>() {

  private val vm by viewModel<NotificationsViewModel>()

  override val viewModel: NotificationsViewModel get() = vm

  @Composable
  override fun ScreenComposable() {
    NotificationsScreen(viewModel)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // launchIn(lifecycleScope) keeps this collection running until the fragment is destroyed.
    viewModel.redirectAction
        .onEach {
          // Uri.parse does not validate the string.
          startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        }
        .launchIn(lifecycleScope)

  }
}
