/*
 * Contract for the debug screen: each input change goes in through a method, and observers read
 * the resulting DebugScreenState from the StateFlow.
 */
package ru.vk.debugger.ui.debugscreen

import kotlinx.coroutines.flow.StateFlow

interface DebugScreenViewModel {
    fun changeHostFieldValue(newValue: String)
    fun changeShouldRememberToggle(newValue: Boolean)
    fun selectFromTheListClicked()
    fun changePincodeExpireTimeValue(newValue: String)
    fun saveExpireTime()
    val debugScreenState: StateFlow<DebugScreenState>
}
