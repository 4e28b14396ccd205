/*
 * Fragment that shows the intro screen by passing its view model to IntroScreen.
 */
package ru.vk.vkdoc.ui.auth.intro

import androidx.compose.runtime.Composable
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeFragment

class IntroComposeFragment : BaseComposeFragment<IntroViewModel>() {

    /**
     * Koin's viewModel() delegate resolves it lazily, scoped to this fragment.
     */
    override val viewModel: IntroViewModel by viewModel()

    @Composable
    override fun ScreenComposable() {
        IntroScreen(viewModel)
    }
}
