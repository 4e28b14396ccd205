/*
 * Hosts the SMS confirmation screen in a fragment: Koin supplies the view model, navigation
 * arguments are read lazily, and the Compose content is drawn from that view model.
 */
package ru.vk.vkdoc.ui.auth.unep.smsconfirm

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeFragment

class UnepSmsConfirmComposeFragment : BaseComposeFragment<UnepSmsConfirmViewModel>() {

    override val viewModel: UnepSmsConfirmViewModel by viewModel()
    private val args: UnepSmsConfirmComposeFragmentArgs by navArgs()

    @Composable
    override fun ScreenComposable() {
        UnepSmsConfirmScreen(viewModel = viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including after recreation, so the arguments are
        // handed over again and startTimer is called again each time.
        viewModel.handleArguments(args)
        viewModel.startTimer()
    }
}
