/*
 * Gives the payslip error dialog the theme store and plugs it into home-store navigation through
 * BaseHomeViewModel.
 */
package ru.vk.vkdoc.ui.home.payslips

import androidx.navigation.NavDirections
import ru.vk.doc.redux.home.HomeScreen
import ru.vk.doc.redux.home.HomeState
import ru.vk.doc.redux.home.HomeStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.vkdoc.ui.home.BaseHomeViewModel

class PayslipErrorViewModel(
    val homeStore: HomeStore,
    val appThemeStore: AppThemeStore
) : BaseHomeViewModel(homeStore) {

    override fun getDirectionForState(state: HomeState): NavDirections? {

        // The cast throws if currentScreen is not a HomeScreen; every screen maps to null, so this
        // dialog never triggers navigation.
        val screen = state.coordinatorState.currentScreen as HomeScreen

        return when (screen) {
            else -> null
        }
    }
}
