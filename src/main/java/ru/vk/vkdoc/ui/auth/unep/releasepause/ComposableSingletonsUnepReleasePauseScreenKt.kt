/*
 * Provides one reusable composable lambda that renders the pause screen content with its default
 * state and a link handler that does nothing.
 */
package ru.vk.vkdoc.ui.auth.unep.releasepause

import androidx.compose.runtime.Composable
import ru.vk.vkdoc.ui.auth.unep.releasepause.model.UnepReleasePauseScreenState

/**
 * These suppressions silence lint and naming checks for the underscore-style member names.
 */
@Suppress("ktlint", "detekt", "functionName", "LocalVariableName", "PropertyName", "VariableNaming")
object ComposableSingletonsUnepReleasePauseScreenKt {
    // Screen content with the default state and a no-op link handler
    internal val lambda_1: @Composable () -> Unit = {
        ScreenContent(UnepReleasePauseScreenState(), {})
    }
}
