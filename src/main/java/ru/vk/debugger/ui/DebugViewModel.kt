/*
 * Holds the state of a debug screen and a host list screen in one view model, so both screens
 * share the chosen API host. Three state flows carry the screen fields, the host lists, and the
 * current screen and open dialog. A shared flow carries one-off toast events. Host choices and
 * settings are written to the repository first, and the visible lists are then rebuilt from it.
 */
package ru.vk.debugger.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.vk.debugger.ui.debugscreen.DebugScreenState
import ru.vk.debugger.ui.debugscreen.DebugScreenViewModel
import ru.vk.debugger.ui.hostlist.HostItemVo
import ru.vk.debugger.ui.hostlist.HostListScreenViewModel
import ru.vk.debugger.ui.hostlist.HostListState

class DebugViewModel(private val repository: DebugRepository) : ViewModel(),
    DebugScreenViewModel, HostListScreenViewModel {

    override val debugScreenState: StateFlow<DebugScreenState>
        get() = _debugScreenState.asStateFlow()

    override val hostListScreenState: StateFlow<HostListState>
        get() = _hostListScreenState.asStateFlow()

    val debugState: StateFlow<DebugState>
        get() = _debugState.asStateFlow()

    val screenEvent: Flow<DebugScreenEvent>
        get() = _screenEvent.asSharedFlow()

    /**
     * With a capacity of five, tryEmit can queue up to five unconsumed events without suspending.
     * Further events are dropped, and with no collector an event is not kept.
     */
    private val _screenEvent = MutableSharedFlow<DebugScreenEvent>(extraBufferCapacity = 5)

    /**
     * Tracks which screen is shown and which dialog is open, apart from the per-screen data flows.
     */
    private val _debugState = MutableStateFlow(DebugState())

    /**
     * Seeded from the repository, so the field shows the stored API URL and remember flag from the
     * start.
     */
    private val _debugScreenState = MutableStateFlow(
        DebugScreenState(
            hostFieldValue = repository.currentApiUrl,
            shouldRemember = repository.shouldRemember()
        )
    )

    /**
     * Must stay declared after _debugScreenState, because the base list and getAdditionalHosts
     * both read its hostFieldValue during construction. Property initializers run in declaration
     * order, so that read would fail if it came earlier.
     */
    private val _hostListScreenState = MutableStateFlow(
        HostListState(
            baseHostUrlList = getBaseHostList(
                currentHost = _debugScreenState.value.hostFieldValue
            ),
            additionalHostUrlList = getAdditionalHosts()
        )
    )

    fun dismissDialog() {
        _debugState.update {
            it.copy(dialogState = DialogState.Empty)
        }
    }

    /**
     * Edits the text only while an add-host dialog is open; otherwise the state is returned
     * unchanged.
     */
    fun addHostValueChanged(newValue: String) {
        _debugState.update {
            if (it.dialogState is DialogState.AddHostDialog) {
                it.copy(dialogState = it.dialogState.copy(hostString = newValue))
            } else {
                it
            }
        }
    }

    /**
     * Does nothing when no add-host dialog is open. The host is stored with true and the list is
     * reloaded from the repository, and only then is the dialog closed.
     */
    fun addNewCubeHost() {
        val host = (_debugState.value.dialogState as? DialogState.AddHostDialog) ?: return
        repository.addNewAdditionalHost(host.hostString, true)
        _hostListScreenState.update {
            it.copy(additionalHostUrlList = getAdditionalHosts())
        }
        _debugState.update {
            it.copy(dialogState = DialogState.Empty)
        }
    }

    /**
     * Follows the same sequence as addNewCubeHost, but stores the host with false.
     */
    fun addOldCubeHost() {
        val host = (_debugState.value.dialogState as? DialogState.AddHostDialog) ?: return
        repository.addNewAdditionalHost(host.hostString, false)
        _hostListScreenState.update {
            it.copy(additionalHostUrlList = getAdditionalHosts())
        }
        _debugState.update {
            it.copy(dialogState = DialogState.Empty)
        }
    }

    /**
     * Changes only the displayed field; nothing is written to the repository here.
     */
    override fun changeHostFieldValue(newValue: String) {
        _debugScreenState.update { it.copy(hostFieldValue = newValue) }
    }

    /**
     * Persists the toggle before updating the screen, so the stored and shown values agree.
     */
    override fun changeShouldRememberToggle(newValue: Boolean) {
        repository.setShouldRemember(newValue)
        _debugScreenState.update {
            it.copy(shouldRemember = newValue)
        }
    }

    override fun selectFromTheListClicked() {
        _debugState.update {
            it.copy(screenState = DebugScreens.HostListScreen)
        }
    }

    override fun changePincodeExpireTimeValue(newValue: String) {
        _debugScreenState.update { it.copy(pincodeTimeValue = newValue) }
    }

    /**
     * Only whole numbers within Int range are saved. For example, "30" stores 30, while "30s" or
     * "3000000000" make toIntOrNull return null and only an error toast is sent.
     */
    override fun saveExpireTime() {
        val newValue = _debugScreenState.value.pincodeTimeValue
        val toInt = newValue.toIntOrNull()
        if (toInt != null) {
            repository.savePincodeExpirationTime(toInt)
            showToast("Value saved!")
        } else {
            showToast("Value contains invalid characters, should be number")
        }
    }

    override fun backClick() {
        // Back acts only on the host list, returning to the debug screen; on the debug screen the
        // state is left as is.
        if (_debugState.value.screenState is DebugScreens.HostListScreen) {
            _debugState.update {
                it.copy(screenState = DebugScreens.DebugScreen)
            }
        }
    }

    override fun addClick() {
        _debugState.update {
            it.copy(dialogState = DialogState.AddHostDialog())
        }
    }

    override fun onHostItemClick(item: HostItemVo) {
        // Clicking an already selected host clears the stored API URL
        val selectedValue = if (!item.isSelected) {
            item.host
        } else {
            ""
        }
        // For an unselected "api-dev.example" the stored URL becomes that host, and for a selected
        // one it becomes empty. In both cases the text field still receives item.host.
        repository.setNewApiUrl(selectedValue)
        _debugScreenState.update { it.copy(hostFieldValue = item.host) }
        // Uses == on HostItemVo, so an entry in either list is flagged only when it equals the
        // clicked item as a whole, not just by host, and that item was not already selected; all
        // others are cleared.
        _hostListScreenState.update {
            it.copy(
                baseHostUrlList = it.baseHostUrlList.map { innerItem ->
                    innerItem.copy(isSelected = !item.isSelected && innerItem == item)
                },
                additionalHostUrlList = it.additionalHostUrlList.map { innerItem ->
                    innerItem.copy(isSelected = !item.isSelected && innerItem == item)
                }
            )
        }
    }

    /**
     * Marks a saved host as selected when it equals the current field text, so a stored
     * "custom-host" is flagged while the field reads "custom-host".
     */
    private fun getAdditionalHosts(): List<HostItemVo> {
        val currentApi = _debugScreenState.value.hostFieldValue
        return repository.getAdditionalHosts().map {
            HostItemVo(
                host = it,
                isSelected = it == currentApi
            )
        }
    }

    /**
     * The result of tryEmit is ignored, so a dropped toast goes unreported.
     */
    private fun showToast(message: String) {
        _screenEvent.tryEmit(DebugScreenEvent.Toast(message))
    }

    companion object {
        /**
         * Builds the five fixed presets and marks only the one whose host equals currentHost. An
         * empty or custom host leaves all of them unselected.
         */
        fun getBaseHostList(currentHost: String): List<HostItemVo> {
            return listOf(
                HostItemVo(
                    host = "api-prod.example",
                    label = "Production",
                    isSelected = false
                ),
                HostItemVo(
                    host = "api-master.example",
                    label = "Master",
                    isSelected = false
                ),
                HostItemVo(
                    host = "api-dev.example",
                    label = "Dev",
                    isSelected = false
                ),
                HostItemVo(
                    host = "api-preprod.example",
                    label = "Pre production - UAT",
                    isSelected = false
                ),
                HostItemVo(
                    host = "10.0.2.2:8080",
                    label = "Mock development",
                    isSelected = false
                )
            ).map {
                it.copy(isSelected = it.host == currentHost)
            }
        }
    }
}
