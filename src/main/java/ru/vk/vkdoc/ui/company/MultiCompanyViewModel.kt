/*
 * Backs a picker that lists either the user's employee profiles or companies in one LiveData, fed
 * by whichever store setupObservers picks. setupObservers must run first: it collects HomeStore or
 * SyncEventStore state in viewModelScope and pushes the list and error message to the UI. A choice
 * is written back to the matching store, either as the current employee or as the current company.
 */
package ru.vk.vkdoc.ui.company

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.launch
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.home.HomeState
import ru.vk.doc.redux.home.HomeStore
import ru.vk.doc.redux.home.HomeUserEmployeeDisplayItem
import ru.vk.doc.redux.home.mapToHomeDisplayItem
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.vkdoc.ui.home.BaseHomeViewModel

class MultiCompanyViewModel(
    private val homeStore: HomeStore,
    private val eventStore: SyncEventStore,
    val appThemeState: AppThemeStore,
) : BaseHomeViewModel(homeStore) {

    private val companyListMutable = MutableLiveData<List<HomeUserEmployeeDisplayItem>>()
    val companyList: LiveData<List<HomeUserEmployeeDisplayItem>> = companyListMutable

    /**
     * In company mode this is overwritten on each emitted state; a null selected company becomes
     * the string "null" through toString().
     */
    var selectedCompanyId: String = ""

    fun onUserSelected(user: HomeUserEmployeeDisplayItem) {
        homeStore.setCurrentEmployee(user.id)
    }

    fun onCompanySelected(company: HomeUserEmployeeDisplayItem) {
        viewModelScope.launch {
            // Reselecting the current company does nothing, so filters are cleared only when the
            // company actually changes.
            if (company.id != selectedCompanyId) {
                eventStore.clearCompanyFilters()
                eventStore.setCurrentCompany(company.id)
                selectedCompanyId = company.id
            }
        }
    }

    /**
     * Each call starts another collector, so it should run once per view model.
     */
    fun setupObservers(isCompany: Boolean) {
        if (!isCompany) {
            viewModelScope.launch {
                homeStore.observeState().collect { state ->
                    companyListMutable.value = state.employees
                    errorMessageMutable.value = state.errorMessage
                }
            }
        } else {
            viewModelScope.launch {
                eventStore.observeState().collect { state ->
                    selectedCompanyId = state.selectedCompany?.companyId.toString()

                    companyListMutable.value = state.companies.mapToHomeDisplayItem(
                        state.selectedCompany?.companyId
                    )

                    errorMessageMutable.value = state.errorMessage
                }
            }
        }
    }

    fun dismissed() {
        Log.d("ShowPicker", "isEmployeePicker dismissed")
        homeStore.dismissEmployeePicker()
    }

    /**
     * Returns null for every state, so this view model supplies no navigation direction.
     */
    override fun getDirectionForState(state: HomeState): NavDirections? {
        return null
    }
}
