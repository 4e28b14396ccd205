/*
 * Dialog fragment that hosts the release-status Compose screen and supplies it with a view model
 * resolved through Koin.
 */
package ru.vk.vkdoc.ui.auth.unep.releasestatus

import androidx.compose.runtime.Composable

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.vk.vkdoc.ui.base.BaseComposeDialogFragment

class UnepReleaseSuccessComposeFragment: BaseComposeDialogFragment<UnepReleaseStatusViewModel>() {
    /**
     * Koin's viewModel delegate resolves the instance lazily and scopes it to this fragment.
     */
    override val viewModel: UnepReleaseStatusViewModel by viewModel()

    @Composable
    override fun ScreenComposable() {
        UnepReleaseSuccessScreen(viewModel = viewModel)
    }
}
