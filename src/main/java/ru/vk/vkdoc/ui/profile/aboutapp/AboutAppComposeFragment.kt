/*
 * Hosts the about-app Compose screen and turns URL strings from AboutAppViewModel into browser
 * launches: each string is encoded, decoded, parsed to a Uri and opened with an ACTION_VIEW
 * intent.
 */
package ru.vk.vkdoc.ui.profile.aboutapp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeFragment

class AboutAppComposeFragment : BaseComposeFragment<AboutAppViewModel>() {

    override val viewModel by viewModel<AboutAppViewModel>()

    @Composable
    override fun ScreenComposable() {
        AboutAppScreen(viewModel = viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing in onCreate starts one collection per fragment instance, and lifecycleScope
        // cancels it when the fragment is destroyed, so openPolicy runs only while the fragment
        // exists.
        viewModel
            .openUrlAction
            .onEach(::openPolicy)
            .launchIn(lifecycleScope)
    }

    private fun openPolicy(url: String) {
        val localeUrl = Uri.decode(Uri.encode(url, "UTF-8"))
        val uri = Uri.parse(localeUrl)

        Intent(Intent.CATEGORY_BROWSABLE, uri).run {
            action = Intent.ACTION_VIEW
            startActivity(this)
        }
    }
}
