/*
 * Connects ProfileStore to the notifications screen. An init coroutine in viewModelScope collects
 * store states and maps each one into a ProfileNotificationState flow and a redirect-URL LiveData.
 * Click handlers send toggle and settings requests back to the store. The BaseViewModel navigation
 * hooks compare coordinator states and never resolve a destination.
 */
package ru.vk.vkdoc.ui.profile.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.vk.doc.redux.profile.ProfileNotificationDisplayItem
import ru.vk.doc.redux.profile.ProfileState
import ru.vk.doc.redux.profile.ProfileStore
import ru.vk.vkdoc.ui.base.BaseViewModel

class NotificationsViewModel(val profileStore: ProfileStore) : BaseViewModel<ProfileState>(profileStore) {


  protected val listUserNotificationsMutable: MutableLiveData<List<ProfileNotificationDisplayItem>> =
      MutableLiveData()
  val listUserNotifications: LiveData<List<ProfileNotificationDisplayItem>>
    get() = listUserNotificationsMutable

  private val redirectUrlMutable = MutableLiveData<String>()
  val redirectUrl = redirectUrlMutable

  private val requireDotMutable = MutableLiveData<Boolean>()
  val requireDot = requireDotMutable

  private val profileNotificationStateMutable = MutableStateFlow(
      ProfileNotificationState()
  )

  val profileNotificationState: StateFlow<ProfileNotificationState>
    get() = profileNotificationStateMutable.asStateFlow()

  /**
   * With a one-slot extra buffer, tryEmit can succeed while a collector is busy.
   */
  private val redirectActionMutable = MutableSharedFlow<String>(extraBufferCapacity = 1)
  val redirectAction
    get() = redirectActionMutable.asSharedFlow()

  init {
    viewModelScope.launch {
      profileStore.observeState().collect {
        // tryEmit on a MutableStateFlow always succeeds. A state equal to the current one,
        // compared as a data class, is not emitted again.
        profileNotificationStateMutable.tryEmit(
            ProfileNotificationState(
                showRedDot = it.hasNotificationBadge,
                it.notificationsDisplayItems))
        // A null redirectURL leaves the last value in place. The URL goes to the fragment once,
        // and consumeRedirectUrl asks the store to clear it.
        it.redirectURL?.let {
          redirectUrlMutable.value = it
          redirectActionMutable.tryEmit(it)
          consumeRedirectUrl()
        }
      }
    }

  }

  /**
   * Negated twice: here and again in connectNotification. For example, isEnabled = true gives
   * connectNotification(id, false), and the store then receives true.
   */
  fun onConnectClicked(item: ProfileNotificationDisplayItem) {
    connectNotification(item.id, !item.isEnabled)
  }

  fun onDisconnectClicked(item: ProfileNotificationDisplayItem) {
    connectNotification(item.id, !item.isEnabled)
  }

  fun showNotification() {
    profileStore.showNotificationSettings()
  }

  fun consumeRedirectUrl() {
    profileStore.removeRedirectURL()
  }


  /**
   * The store receives the negation of the isEnabled parameter.
   */
  fun connectNotification(id: String, isEnabled: Boolean) {
    profileStore.connectServiceToNotifications(id, !isEnabled)
  }


  /**
   * When currentState is null, this compares coordinatorState with null.
   */
  override fun isCoordinatorStatesEquals(state: ProfileState): Boolean =
      state.coordinatorState == currentState?.coordinatorState

  override fun getDirectionForState(state: ProfileState): NavDirections? {
    // The only branch is else, so every state yields null.
    return when (state.coordinatorState.currentScreen) {
      else -> null
    }
  }

  data class ProfileNotificationState(
      val showRedDot: Boolean = false,
      val notificationItems: List<ProfileNotificationDisplayItem> = listOf(),
  )
}
