/*
 * Compose UI for the release-status screen, which reads the view model's state flow and renders it
 * as a fullscreen info block with a clock icon.
 */
package ru.vk.vkdoc.ui.auth.unep.releasestatus

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.ui.auth.unep.releasestatus.model.UnepReleaseSuccessScreenState
import ru.vk.vkdoc.ui.common.FullscreenInfoContent

@Composable
fun UnepReleaseSuccessScreen(viewModel: UnepReleaseStatusViewModel) {
    // collectAsState triggers recomposition whenever the view model publishes a new title or
    // description.
    val state by viewModel.screenState.collectAsState()
    ScreenContent(state = state)
}

@Composable
private fun ScreenContent(
    state: UnepReleaseSuccessScreenState
){
    // Only the Scaffold's top padding is applied to the content, and the title and description
    // fall back to getValueOrEmpty.
    Scaffold(
        containerColor = Theme.color.backgroundSecondary,
    ) { paddingValues ->
        FullscreenInfoContent(
            title = state.title.getValueOrEmpty(),
            description = state.description.getValueOrEmpty(),
            drawableRes = R.drawable.ic_clock_no_bg,
            bgColor = Theme.color.accentBackgroundBlue,
            iconTint = Theme.color.iconBlue,
            modifier = Modifier.padding(top = paddingValues.calculateTopPadding())
        )
    }
}
