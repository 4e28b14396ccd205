/*
 * Holds one shared composable lambda that renders ScreenContent with a fixed state of "00:00" and
 * false, so every use reuses a single instance.
 */
package ru.vk.vkdoc.ui.auth.unep.waitrelease

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import ru.vk.vkdoc.ui.auth.unep.waitrelease.model.UnepWaitReleaseScreenState

object ComposableSingletonsUnepWaitReleaseScreenKt {
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1 = composableLambdaInstance(
        1915051050, false, @Composable {
            ScreenContent(UnepWaitReleaseScreenState("00:00", false))
        }
    ) as Function2<Composer, Int, Unit>
}
