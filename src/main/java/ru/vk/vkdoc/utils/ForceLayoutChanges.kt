/*
 * Enables CHANGING animations on the group's LayoutTransition, which must already be set on it.
 */
package ru.vk.vkdoc.utils

import android.animation.LayoutTransition
import android.view.ViewGroup

fun ViewGroup.forceLayoutChanges() {
    layoutTransition.apply {
        // Animate layout changes of the children, not only their appearing and disappearing
        enableTransitionType(LayoutTransition.CHANGING)
    }
}
