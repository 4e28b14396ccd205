/*
 * Hosts the SMS confirmation screen in a fragment. ScreenComposable draws SmsConfirmScreen bound
 * to the view model that Koin provides. Once the view exists, the navigation arguments are handed
 * to that view model.
 */
package ru.vk.vkdoc.ui.auth.smsconfirm

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeFragment

/**
 * Является связующим звеном между [SmsConfirmScreen] и [SmsConfirmViewModel].
 *
 * Фрагмент
 */
class SmsConfirmComposeFragment : BaseComposeFragment<SmsConfirmViewModel>() {

    /**
     * Параметр передаётся при открытии экрана [SmsConfirmScreen]
     */
    private val args by navArgs<SmsConfirmComposeFragmentArgs>()

    override val viewModel: SmsConfirmViewModel by viewModel()

    @Composable
    override fun ScreenComposable() {
        SmsConfirmScreen(viewModel)
    }

    /**
     * super runs first so the base fragment completes its own view setup. The args delegate reads
     * the fragment arguments lazily on this first access.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //
        // Передаём аргументы навигации во ViewModel.
        //
        viewModel.handleArguments(args)
    }
}
