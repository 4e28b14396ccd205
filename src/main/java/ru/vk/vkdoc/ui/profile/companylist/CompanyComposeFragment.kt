/*
 * Hosts the company list screen: the fragment gets its CompanyViewModel from Koin through the
 * viewModel delegate and hands it to CompanyScreen as its composable content.
 */
package ru.vk.vkdoc.ui.profile.companylist

import androidx.compose.runtime.Composable
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeFragment

/**
 * Настранивает связь между компонентом экрана [CompanyScreen] и логикой экрана
 */
class CompanyComposeFragment : BaseComposeFragment<CompanyViewModel>() {
    override val viewModel by viewModel<CompanyViewModel>()

    @Composable
    override fun ScreenComposable() {
        CompanyScreen(viewModel = viewModel)
    }
}
