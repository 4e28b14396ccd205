/*
 * Turns HomeStore state into a HomeScreenState held by a StateAwareViewModelDelegate, and forwards
 * user input back to the store. On creation it tells the store the home view appeared. It then
 * collects every store state in viewModelScope and rebuilds the screen state from it, mapping each
 * section to a vacation, payslip or request item. One-off view actions travel separately through a
 * SharedFlow, and navigation is derived from the store's coordinator screen.
 */
package ru.vk.vkdoc.ui.home

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.home.HomeDisplayItem
import ru.vk.doc.redux.home.HomeDisplayItem.HomeDisplayItemEvent
import ru.vk.doc.redux.home.HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem
import ru.vk.doc.redux.home.HomeScreen
import ru.vk.doc.redux.home.HomeState
import ru.vk.doc.redux.home.HomeStore
import ru.vk.doc.redux.home.SectionDisplayItem
import ru.vk.doc.utils.extentions.processBadgeInfo
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModel
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModelDelegate
import ru.vk.vkdoc.ui.home.HomeScreenState.HomeDisplayItems
import ru.vk.vkdoc.ui.home.HomeScreenState.HomeDisplayItems.HomePayslip
import ru.vk.vkdoc.ui.home.HomeScreenState.HomeDisplayItems.HomeRequests
import ru.vk.vkdoc.ui.home.HomeScreenState.HomeDisplayItems.HomeRequests.HomeRequestItem
import ru.vk.vkdoc.ui.home.HomeScreenState.HomeDisplayItems.HomeVacation
import timber.log.Timber

/**
 * Вью модель стартового экрана приложения
 */
class HomeViewModel(
    private val homeStore: HomeStore,
    private val eventStore: SyncEventStore,
) : BaseHomeViewModel(homeStore), StateAwareViewModel<HomeScreenState> {

    /** Экшены для экрана, которые продокидываются во view с помощью SharedFlow*/
    private val screenActionsMutable = MutableSharedFlow<HomeScreenActions>(extraBufferCapacity = 5)
    val screenActions: SharedFlow<HomeScreenActions>
        get() = screenActionsMutable.asSharedFlow()

    /**
     * Стейт скрина
     */
    private val stateDelegate = StateAwareViewModelDelegate(HomeScreenState.EMPTY)

    /**
     * The store is told the view appeared before its state is collected; collection lasts until
     * viewModelScope is cancelled.
     */
    init {
        homeStore.onHomeViewDidAppear()
        homeStore
            .observeState()
            .onEach { state -> handleHomeState(state) }
            .launchIn(viewModelScope)
    }

    private fun handleHomeState(state: HomeState) {
        // The avatar arrives through a callback and is written in its own update; the full update
        // below copies the current homeAvatar, so a loaded avatar survives later states that
        // change only the badge.
        state.employeeCompanyAvatar?.getCompanyAvatar { avatar ->
            updateState { copy(homeAvatar = this.homeAvatar.copy(companyAvatar = avatar)) }
        }

        // The badge shows only for a positive count: 3 gives isShowBadge true, 0 gives false. A null
        // user name becomes an empty string.
        updateState {
            copy(
                showSkeleton = if (this.showSkeleton != state.isSkeletonLoading) state.isSkeletonLoading else this.showSkeleton,
                isRefreshing = state.isRefreshing,
                userFullName = state.userFullName ?: "",
                companyId = state.companyId,
                dismissalDate = state.dismissalText,
                homeAvatar = this.homeAvatar.copy(
                    isShowBadge = state.companyAvatarBadgeCount > 0,
                    badgeText = state.companyAvatarBadgeCount.processBadgeInfo(),
                ),
                homeDisplayItems = mapDisplayItems(state.displayItems),
            )
        }
    }

    /**
     * Each section is typed by its first item, so a section must not be empty (first throws on an
     * empty list) and all its items are taken to share that type.
     */
    private fun mapDisplayItems(displayItems: List<SectionDisplayItem<HomeDisplayItem>>): List<HomeDisplayItems> {
        return displayItems.map { item ->
            when (val typedItem = item.items.first()) {
                is HomeDisplayItem.HomeDisplayItemVacation -> {
                    // With vacationDays 14 the title is "14 дн." and a description is set; with
                    // null days the generic title is used and the description stays null.
                    HomeVacation(
                        isDisabled = typedItem.isDisabled,
                        title = typedItem.vacationDays?.let { "$it дн." } ?: "Мой \nотпуск",
                        description = typedItem.vacationDays?.let { "Отпуска\nдоступно" },
                        vacationPeriodTitle = typedItem.vacationTitle,
                        item = typedItem
                    )
                }

                is HomeDisplayItem.HomeDisplayItemPayslipList -> {
                    HomePayslip(typedItem.payslipMap)
                }

                is HomeDisplayItem.HomeDisplayItemEvent -> {
                    // The unchecked cast relies on every item of an event section being an event;
                    // each becomes one request row that keeps the original event.
                    val requests = (item.items as List<HomeDisplayItemEvent>).map { eventItem ->
                        HomeRequestItem(
                            title = eventItem.title,
                            description = eventItem.detail,
                            badgeText = eventItem.badgeValue,
                            isBadgeImportant = eventItem.badgeIsImportant,
                            iconId = eventItem.icon.id,
                            item = eventItem
                        )
                    }
                    HomeRequests(requests)
                }
            }
        }
    }

    fun onSwipeRefreshPulled() {
        homeStore.refresh()
    }

    fun selectTab(selectedId: String) {
        // The open events list is dismissed before the new filter is applied.
        eventStore.dismissEventsList()
        homeStore.onEventFilterSelect(selectedId)
    }

    fun onEmployerPickerClick() {
        // The picker opens only when there are at least two employers to choose from; with one or
        // none the click does nothing.
        if (homeStore.state.employees.size > 1) {
            Timber.tag("ShowPicker")
                .d("isEmployeePickerShown ${homeStore.state.employees.size}")
            homeStore.showEmployeePicker()
        }
    }

    fun onActionClicked(action: HomeScreenActions) {
        // tryEmit never suspends and replay is zero. An action emitted while no collector is
        // active is lost, and one emitted while a slow collector already has five buffered is
        // dropped.
        screenActionsMutable.tryEmit(action)
    }

    fun showPayslips(payslips: Map<Int, List<PayslipDisplayItem>>) {
        homeStore.showPayslipList(payslips)
    }

    /**
     * Navigates to payslips only while the coordinator's current screen is PayslipList; any other
     * screen yields null.
     */
    override fun getDirectionForState(state: HomeState): NavDirections? {
        return when {
            state.coordinatorState.currentScreen == HomeScreen.PayslipList -> {
                HomeComposeFragmentDirections.actionHomeFragmentToPayslipsFragment()
            }

            else -> null
        }
    }

    /**
     * Возвращает [StateFlow] [HomeScreenState] от локального делегата
     */
    override val screenState: StateFlow<HomeScreenState>
        get() = stateDelegate.screenState

    /**
     * Обновит [HomeScreenState] внутри делегата
     */
    override fun updateState(updateAction: HomeScreenState.() -> HomeScreenState) {
        stateDelegate.updateState(updateAction)
    }

}
