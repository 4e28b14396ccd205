/*
 * Navigates by a destination or action id with its arguments, or, with needClearStack, pops the
 * back stack down to and including that id.
 */
package ru.vk.vkdoc.ui.base

import android.os.Bundle

data class Route(
    val navDirectionId: Int,
    val needClearStack: Boolean = false,
    val arguments: Bundle? = null,
) : Routable
