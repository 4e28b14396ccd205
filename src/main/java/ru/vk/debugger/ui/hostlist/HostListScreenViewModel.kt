/*
 * Contract for the host list screen: clicks go in, and HostListState comes out as a flow.
 */
package ru.vk.debugger.ui.hostlist

import kotlinx.coroutines.flow.StateFlow

interface HostListScreenViewModel {
    fun backClick()
    fun addClick()
    fun onHostItemClick(item: HostItemVo)
    val hostListScreenState: StateFlow<HostListState>
}
