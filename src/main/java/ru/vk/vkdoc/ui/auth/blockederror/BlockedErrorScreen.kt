/*
 * Shows an error screen by collecting the title and description flows from BlockedErrorViewModel
 * and passing them down as plain strings. BlockedErrorScreen is the only layer that touches the
 * view model. ScreenContent and Content take only values and a click callback, which lets the
 * preview render them without a view model. A click on the support link goes straight back to the
 * view model's onLinkClicked.
 */
package ru.vk.vkdoc.ui.auth.blockederror

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.ui.common.FullscreenInfoContent

@Composable
fun BlockedErrorScreen(
    viewModel: BlockedErrorViewModel,
) {
    // collectAsState recomposes this screen whenever the StateFlow changes, and starts from null
    // until the store reports a state.
    val blockedErrorTitle by viewModel.blockedErrorTitle.collectAsState()
    val blockedErrorDescription by viewModel.blockedErrorDescription.collectAsState()

    // A null title or description becomes an empty string, so the screen shows blank text instead
    // of failing before the store has delivered values.
    ScreenContent(
        errorTitle = blockedErrorTitle ?: "",
        errorDescription = blockedErrorDescription ?: "",
        linkClickAction = viewModel::onLinkClicked,
    )
}

@Composable
private fun ScreenContent(
    errorTitle: String,
    errorDescription: String,
    linkClickAction: () -> Unit,
) {
    Scaffold(
        containerColor = Theme.color.backgroundSecondary,
    ) { paddingValues ->
        Content(
            title = errorTitle,
            description = errorDescription,
            onLinkClick = linkClickAction,
        )
    }
}

@Composable
private fun Content(
    title: String,
    description: String,
    onLinkClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The link texts come from resources, not from the view model, so they stay the same whatever
    // error is shown.
    val questionTitle = stringResource(id = R.string.error_reg_question_title)
    val support = stringResource(id = R.string.error_reg_support)
    FullscreenInfoContent(
        title = title,
        description = description,
        drawableRes = R.drawable.ic_attention_no_bg,
        modifier = modifier,
        additionalInfoTitle = questionTitle,
        additionalInfoLink = support,
        bgColor = Theme.color.accentBackgroundRed,
        iconTint = Theme.color.accentTextRed,
        linkClickAction = onLinkClick,
    )
}

@Preview
@Composable
private fun Preview_BlockedErrorScreen() {
    // ScreenContent reads Theme.color, so the preview wraps it in AppTheme.
    AppTheme {
        ScreenContent(
            errorTitle = "Ошибка",
            errorDescription = "Описание ошибки",
            linkClickAction = {

            },
        )
    }
}
