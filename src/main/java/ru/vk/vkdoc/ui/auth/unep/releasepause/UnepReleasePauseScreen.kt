/*
 * Renders the screen shown while release is paused. The view model's screen state is collected and
 * handed to stateless content, which fills a shared fullscreen info layout with a clock icon, the
 * title, the description and the help link texts. Link taps go back to the view model, which turns
 * them into one-off events.
 */
package ru.vk.vkdoc.ui.auth.unep.releasepause

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import ru.vk.doc.redux.authunep.UnepAction
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.model.StringModel
import ru.vk.vkdoc.ui.auth.unep.releasepause.model.UnepReleasePauseScreenState
import ru.vk.vkdoc.ui.common.FullscreenInfoContent

/**
 * Preview with fixed sample texts and a no-op link action, so it needs no view model.
 */
@Composable
private fun Preview_UnepReleasePauseScreen() {
    AppTheme {
        ScreenContent(
            state = UnepReleasePauseScreenState(
                title = StringModel("Default title"),
                description = StringModel("Default description"),
                helpLink = UnepAction.ShowReleasePaused.HelpLinkModel(
                    title = "Link title",
                    description = "Link description",
                    link = "Link"
                )
            ),
            linkClickAction = { }
        )
    }
}

@Composable
fun UnepReleasePauseScreen(
    viewModel: UnepReleasePauseViewModel
) {
    // Reading value here recomposes the screen on every new screen state.
    val state = viewModel.screenState.collectAsState().value
    ScreenContent(
        state = state,
        linkClickAction = viewModel::onLinkClicked
    )
}

@Composable
internal fun ScreenContent(
    state: UnepReleasePauseScreenState,
    linkClickAction: (() -> Unit)?
) {
    // Only the scaffold's top inset is applied to the content.
    Scaffold(containerColor = Theme.color.backgroundSecondary) { innerPadding ->
        Content(
            modifier = Modifier.padding(
                top = innerPadding.calculateTopPadding()
            ),
            state = state,
            linkClickAction = linkClickAction
        )
    }
}

@Composable
private fun Content(
    state: UnepReleasePauseScreenState,
    linkClickAction: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // With no help link, both link texts become empty strings. The link title goes to buttonText
    // and its description to the tappable secondary text.
    FullscreenInfoContent(
        title = state.title.getValueOrEmpty(),
        description = state.description.getValueOrEmpty(),
        R.drawable.ic_clock_no_bg,
        modifier = modifier,
        additionalInfoLink = state.helpLink?.description ?: "",
        additionalInfoTitle = state.helpLink?.title ?: "",
        bgColor = Theme.color.accentBackgroundBlue,
        iconTint = Theme.color.iconBlue,
        linkClickAction = linkClickAction
    )
}
