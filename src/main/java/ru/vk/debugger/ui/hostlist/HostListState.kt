/*
 * Holds the two host item lists, base and additional, shown together.
 */
package ru.vk.debugger.ui.hostlist

data class HostListState(
    val baseHostUrlList: List<HostItemVo>,
    val additionalHostUrlList: List<HostItemVo>
)
