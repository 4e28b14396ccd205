/*
 * Holds the timer text and the sorry-message visibility that the wait-for-release screen shows.
 */
package ru.vk.vkdoc.ui.auth.unep.waitrelease.model

data class UnepWaitReleaseScreenState(
    val timerValue: String = "",
    val isSorryMessageVisible: Boolean = false
)
