/*
 * Renders the release-error screen from the view model's screen state inside a scaffold with a
 * full-screen info layout. The title and description come from the state. The question title and
 * support text come from string resources. Tapping the button calls the view model's
 * onLinkClicked.
 */
package ru.vk.vkdoc.ui.auth.unep.releaseerror

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.ui.auth.unep.releaseerror.model.UnepReleaseErrorScreenState
import ru.vk.vkdoc.ui.common.FullscreenInfoContent

@Composable
fun UnepReleaseErrorScreen(
        viewModel: UnepReleaseErrorViewModel
) {
    // Each new value of screenState triggers recomposition with the updated state.
    val state by viewModel.screenState.collectAsState()

    // Remembering the bound reference, keyed on the view model, passes the same lambda instance on
    // every recomposition instead of a new one.
    ScreenContent(
            screenState = state,
            linkClickAction = remember(viewModel) {viewModel::onLinkClicked}
    )
}

@Composable
private fun ScreenContent(
        screenState: UnepReleaseErrorScreenState,
        linkClickAction: () -> Unit
) {
    // Only the scaffold's top padding is applied to the content; its bottom and side padding are
    // dropped.
    Scaffold(
            containerColor = Theme.color.backgroundSecondary
    ) { paddingValues ->
        Content(
                screenState = screenState,
                onLinkClick = linkClickAction,
                modifier = Modifier.padding(
                        top = paddingValues.calculateTopPadding()
                )
        )
    }
}

@Composable
private fun Content(
        screenState: UnepReleaseErrorScreenState,
        onLinkClick: () -> Unit,
        modifier: Modifier = Modifier,
) {
    // Title and description are converted to plain strings here, so FullscreenInfoContent always
    // gets a String.
    val errorTitle: String = screenState.errorTitle.getValueOrEmpty()
    val errorDescription: String = screenState.errorDescription.getValueOrEmpty()
    val questionTitle: String = stringResource(id = R.string.error_reg_question_title)
    val supportText: String = stringResource(id = R.string.error_reg_support)

    // The red icon tint and red button text tint mark this as an error state.
    FullscreenInfoContent(
        title = errorTitle,
        description = errorDescription,
        drawableRes = R.drawable.ic_attention_no_bg,
        modifier = modifier,
        additionalInfoTitle = questionTitle,
        additionalInfoLink = supportText,
        bgColor = Theme.color.accentBackgroundRed,
        iconTint = Theme.color.accentTextRed,
        linkClickAction = onLinkClick
    )
}

/**
 * The preview uses a default-constructed state and a no-op click, so it needs no view model.
 */
@Preview
@Composable
private fun Preview_UnepReleaseErrorScreen() {
    AppTheme {
        ScreenContent(
                screenState = UnepReleaseErrorScreenState(),
                linkClickAction = {}
        )
    }
}
