/*
 * One host list row, with an optional description and unselected by default.
 */
package ru.vk.debugger.ui.hostlist

data class HostItemVo(
    val host: String,
    val label: String? = null,
    val isSelected: Boolean = false
)
