/*
 * A dialog fragment that shows the update-app Compose screen. Whenever its view model emits an
 * update action, it opens the URL from the url_market string resource with an ACTION_VIEW intent.
 */
package ru.vk.vkdoc.ui.auth.updateapp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.base.BaseComposeDialogFragment

class UpdateAppComposeFragment : BaseComposeDialogFragment<UpdateAppViewModel>() {

    override val viewModel: UpdateAppViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs in the fragment's lifecycleScope, and each emission, whatever its value,
        // triggers goToAppStore.
        viewModel.updateActionFlow.onEach {
            goToAppStore()
        }.launchIn(lifecycleScope)
    }

    @Composable
    override fun ScreenComposable() {
        UpdateAppScreen(viewModel)
    }

    private fun goToAppStore() {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(getString(R.string.url_market))
        }
        // If no installed activity can handle the intent, nothing is started, so startActivity
        // cannot throw ActivityNotFoundException.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }
}
