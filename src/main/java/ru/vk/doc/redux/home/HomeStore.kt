/*
 * Gives the home screen a store whose public methods each wrap one user or lifecycle event in a
 * HomeAction and dispatch it through the SyncStore. The home middlewares turn these actions into
 * network loads, navigation or MainStore updates, then forward what remains to the next step. Only
 * setCurrentEmployee does more than dispatch: it also asks the events module to reload its list.
 */
package ru.vk.doc.redux.home

import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.Store
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.SyncStore
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.extractAsStore
import ru.vk.doc.redux.koin.EventStoreModuleComponent

class HomeStore(
    initialState: HomeState,
    reducer: Reducer<HomeState>,
    middlewares: List<SyncMiddleware<HomeState>>
) : SyncStore<HomeState>(initialState, reducer, middlewares) {

    fun onHomeViewDidAppear() {
        dispatch(HomeAction.ViewDidAppear)
    }

    /**
     * Dispatching first starts the home middlewares' handling of the new employee, which stores
     * the selected id, before the event list is requested. When the events store cannot be
     * obtained, the reload is skipped and only the home state changes.
     */
    fun setCurrentEmployee(id: String) {
        dispatch(HomeAction.SetCurrentEmployee(id))
        // Reload the event list with the current filter, if the events store is available
        val store: Store<EventsState>? = EventStoreModuleComponent.inject().extractAsStore()
        if (store != null) {
            // The reload reuses whichever filter the events state currently holds, so the chosen
            // filter is kept across the employee switch.
            EventStoreModuleComponent.inject().getEventList(store.state.currentEventsListFilter)
        }
    }

    fun onEventFilterSelect(id: String) {
        dispatch(HomeAction.ShowEventListScreen(id))
    }

    fun refresh() {
        dispatch(HomeAction.Refresh)
    }


    fun showDetailEventScreen(eventId: String) {
        dispatch(HomeAction.ShowDetailEventScreen(eventId))
    }

    fun showEmployeePicker() {
        dispatch(HomeAction.ShowEmployeePicker)
    }

    fun dismissEmployeePicker() {
        dispatch(HomeAction.DismissEmployeePicker)
    }

    fun clearPayslipFile() {
        dispatch(HomeAction.ClearCurrentPayslipFile)
    }

    fun dismissToastError() {
        dispatch(ErrorAction.DismissToastError)
    }

    fun showPayslipList(payslip: Map<Int,List<HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem>>) {
        dispatch(HomeAction.ShowPayslipList(payslip))
    }

    fun getPayslip(payslipId: String) {
        dispatch(HomeAction.GetPayslipFile(payslipId))
    }

    fun updateUserInfo(userResponse: UserResponse?) {
        dispatch(HomeAction.UpdateUserInfo(userResponse))
    }

    fun showCreateVacationDialog(isShow: Boolean, vacationItem: HomeDisplayItem.HomeDisplayItemVacation?) {
        dispatch(HomeAction.ShowCreateVacationDialog(isShow, vacationItem))
    }
}
