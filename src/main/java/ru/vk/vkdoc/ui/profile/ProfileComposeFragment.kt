/*
 * Hosts the profile screen: Koin supplies the view model, ScreenComposable draws ProfileScreen
 * with it, and each start requests fresh data.
 */
package ru.vk.vkdoc.ui.profile

import androidx.compose.runtime.Composable

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.vk.vkdoc.ui.base.BaseComposeFragment

class ProfileComposeFragment : BaseComposeFragment<ProfileViewModel>() {
    private val vm by viewModel<ProfileViewModel>()
    override val viewModel: ProfileViewModel get() = vm


    @Composable
    override fun ScreenComposable() {
        ProfileScreen(viewModel)
    }

    /**
     * Runs on every start, including returns from other screens.
     */
    override fun onStart() {
        super.onStart()
        viewModel.updateAllData()
    }
}
