/*
 * Hosts CreateEventScreen in a BaseComposeFragment, getting CreateEventViewModel from Koin and
 * passing it to the composable.
 */
package ru.vk.vkdoc.ui.requests.createevent

import androidx.compose.runtime.Composable
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeFragment
import ru.vk.vkdoc.ui.requests.CreateEventViewModel

class CreateEventComposeFragment: BaseComposeFragment<CreateEventViewModel>() {

    /**
     * Koin resolves this lazily, scoped to this fragment.
     */
    override val viewModel: CreateEventViewModel by viewModel()

    @Composable
    override fun ScreenComposable() {
        CreateEventScreen(viewModel = viewModel)
    }
}
