/*
 * Mirrors the home store's payslip map into LiveData for the list screen and turns a tap on a
 * month into navigation to the payslip detail screen. The collector started in init runs for the
 * ViewModel's whole lifetime. Each store emission replaces the whole map. Navigation for store
 * state goes through getDirectionForState, which reacts only to the payslip error screen.
 */
package ru.vk.vkdoc.ui.home.payslips

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.launch
import ru.vk.doc.redux.home.HomeDisplayItem
import ru.vk.doc.redux.home.HomeScreen
import ru.vk.doc.redux.home.HomeState
import ru.vk.doc.redux.home.HomeStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.vkdoc.ui.home.BaseHomeViewModel
import ru.vk.vkdoc.ui.requests.DocumentViewFragmentDirections

class PayslipsListViewModel(
    val homeStore: HomeStore,
    val appThemeStore: AppThemeStore
) : BaseHomeViewModel(homeStore) {

    /**
     * Each store emission replaces the whole map, even when the map is unchanged.
     */
    private val payslipsMutable =
        MutableLiveData<Map<Int, List<HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem>>>()
    val payslips: LiveData<Map<Int, List<HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem>>> =
        payslipsMutable

    var selectedFilterModel: Int? = null

    init {
        viewModelScope.launch {
            homeStore.observeState().collect { homeState ->
                payslipsMutable.value = homeState.payslips
            }
        }
    }

    /**
     * Returns a direction only when the coordinator's current screen is PayslipError, and null for
     * every other screen.
     */
    override fun getDirectionForState(state: HomeState): NavDirections? =
        if (state.coordinatorState.currentScreen is HomeScreen.PayslipError)
            DocumentViewFragmentDirections.actionDocumentViewFragmentToPayslipErrorFragment()
        else null

    fun onMonthClick(payslip: HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem) {
        val monthTitle = payslip.monthName
        // Builds the month name, a space, the year and then the "г" suffix with no space before
        // it. If payslip is null, the safe call makes the year part the literal text "null".
        val title = monthTitle + " " + payslip.payslip?.year.toString() + "г"
        // Only the title and the payslip id are passed, and the other four arguments are null. The
        // id is null when payslip is null.
        val direction =
            PayslipsListFragmentDirections.actionPayslipsFragmentToPayslipDetailFragment(
                title,
                null,
                payslip.payslip?.id,
                null,
                null,
                null
            )
        navigate(direction)
    }
}
