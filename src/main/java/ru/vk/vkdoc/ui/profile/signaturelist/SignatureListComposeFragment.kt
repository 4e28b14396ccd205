/*
 * Fragment host that obtains SignaturesListViewModel through Koin and renders SignaturesListScreen
 * with it.
 */
package ru.vk.vkdoc.ui.profile.signaturelist

import androidx.compose.runtime.Composable
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeFragment

class SignatureListComposeFragment : BaseComposeFragment<SignaturesListViewModel>() {

    override val viewModel: SignaturesListViewModel by viewModel()

    @Composable
    override fun ScreenComposable() {
        SignaturesListScreen(viewModel)
    }
}
