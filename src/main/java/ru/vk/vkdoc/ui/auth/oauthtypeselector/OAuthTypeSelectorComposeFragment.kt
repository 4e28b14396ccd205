package ru.vk.vkdoc.ui.auth.oauthtypeselector

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.auth.oauthtypeselector.model.OAuthTypeSelectorAction
import ru.vk.vkdoc.ui.base.BaseComposeFragment

/**
 * Hosts the OAuth type selector screen, drawing it from the view model and collecting the view
 * model's one-shot actions. On SelectItem, the fragment writes the chosen id into the previous
 * back stack entry's saved state under "selectedItem" and then calls navigateBack, so the screen
 * below receives the choice as a result.
 */
class OAuthTypeSelectorComposeFragment : BaseComposeFragment<OAuthTypeSelectorViewModel>() {

    override val viewModel by viewModel<OAuthTypeSelectorViewModel>()

    @Composable
    override fun ScreenComposable() {
        OAuthTypeSelectorScreen(viewModel = viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed; the
        // flow has no replay, so actions emitted while no view collects are lost.
        viewModel.actionsFlow.onEach { action ->
            handleAction(action)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleAction(action: OAuthTypeSelectorAction) {
        when (action) {
            is OAuthTypeSelectorAction.SelectItem -> {
                saveItemToStateHandle(action.itemId)
            }
        }
    }

    private fun saveItemToStateHandle(itemId: String) {
        // If navController or the previous entry is null, nothing is stored, yet navigateBack
        // below still runs.
        navController?.previousBackStackEntry?.savedStateHandle?.set(
            "selectedItem",
            itemId
        )
        // Navigating only after the value is set means the result is already present when the
        // previous screen resumes.
        viewModel.navigateBack()
    }
}
