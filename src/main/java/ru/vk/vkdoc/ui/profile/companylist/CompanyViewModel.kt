/*
 * Turns profile store state into screen state for the company list and passes the notifications
 * tap on to the store. When it is constructed, it starts collecting the store's state in
 * viewModelScope, so each new ProfileState replaces the list held in companyState. The two
 * overrides tell the base class whether the coordinator state has changed and which navigation
 * direction, if any, the current screen maps to.
 */
package ru.vk.vkdoc.ui.profile.companylist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.vk.doc.redux.profile.ProfileScreen
import ru.vk.doc.redux.profile.ProfileState
import ru.vk.doc.redux.profile.ProfileStore
import ru.vk.doc.redux.profile.ProfileUserCompanyDisplayItem
import ru.vk.vkdoc.ui.base.BaseViewModel

/**
 * Обрабатывает все действия пользователя из [CompanyScreen] и инициирует обновление экрана.
 */
class CompanyViewModel(
    private val profileStore: ProfileStore
) : BaseViewModel<ProfileState>(profileStore) {

    data class CompanyState(val companyList: List<ProfileUserCompanyDisplayItem> = emptyList())

    protected val listUserCompanyMutable = MutableLiveData<List<ProfileUserCompanyDisplayItem>>()
    val listUserCompany: LiveData<List<ProfileUserCompanyDisplayItem>>
        get() = listUserCompanyMutable

    private val companyStateMutable: MutableStateFlow<CompanyState> = MutableStateFlow(CompanyState())
    val companyState get() = companyStateMutable.asStateFlow()

    init {
        viewModelScope.launch {
            // This runs until viewModelScope is cancelled. tryEmit on a MutableStateFlow always
            // succeeds, and the flow drops a CompanyState equal to the one it already holds.
            profileStore.observeState().collect { profileState ->
                companyStateMutable.tryEmit(
                    CompanyState(
                        companyList = profileState.userCompanyDisplayItem
                    )
                )
            }
        }
    }

    /**
     * Обработка нажатия на кнопку "Уведомления".
     *
     * Переводит пользователя на страницу настройки уведомлений
     */
    fun showNotifications() {
        profileStore.showNotificationSettings()
    }

    override fun isCoordinatorStatesEquals(state: ProfileState): Boolean {
        // If currentState is null, the right side is null, so the states count as equal only when
        // state.coordinatorState is also null.
        return state.coordinatorState == currentState?.coordinatorState
    }

    override fun getDirectionForState(state: ProfileState): NavDirections? {
        val currentScreen = state.coordinatorState.currentScreen
        return when (currentScreen) {
            // Only NOTIFICATION_SETTINGS yields a direction, and every other screen returns null.
            ProfileScreen.NOTIFICATION_SETTINGS -> CompanyComposeFragmentDirections
                .actionProfileFragmentToNotificationsFragment()
            else -> null
        }
    }
}
