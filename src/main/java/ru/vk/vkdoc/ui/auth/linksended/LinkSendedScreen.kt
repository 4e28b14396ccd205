/*
 * Shows a full-screen confirmation with an email icon, a fixed title, an optional description and
 * one button whose click goes to the view model's linkSended. LinkSendedScreen is the stateful
 * entry point. It collects the view model's screen state and passes it on with that callback to
 * ScreenContent. ScreenContent holds no state of its own, so previews can drive it with a fixed
 * state. Content splits the screen into a top text block and a bottom button block.
 */
package ru.vk.vkdoc.ui.auth.linksended

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.ui.auth.linksended.model.LinkSendedScreenState

@Composable
fun LinkSendedScreen(viewModel: LinkSendedViewModel) {
    // collectAsState recomposes this screen each time the view model emits a new state.
    val state by viewModel.screenState.collectAsState()

    // The button only calls linkSended, so whatever happens after the click, such as leaving the
    // screen, is decided by the view model.
    ScreenContent(
        state = state,
        cancelClickAction = viewModel::linkSended,
    )
}

@Composable
internal fun ScreenContent(
    state: LinkSendedScreenState,
    cancelClickAction: () -> Unit,
) {
    Scaffold(
        containerColor = Theme.color.backgroundPrimary,
        content = {
            Content(
                state = state,
                cancelClickAction = cancelClickAction,
            )
        },
    )
}

@Composable
private fun Content(
    state: LinkSendedScreenState,
    cancelClickAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // SpaceBetween pins the text block to the top and the button block to the bottom. If the
    // content is taller than the screen, the two blocks sit directly against each other.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 112dp top offset is fixed rather than relative to screen height, so short
            // screens keep the same gap.
            Spacer(Modifier.height(112.dp))
            UiKit.Card.Primary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp, bottom = 24.dp),
                contentAlignment = Alignment.Center,
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it.
                Icon(
                    imageVector = Icons.Rounded.Email,
                    contentDescription = null,
                )
            }
            UiKit.Text.BodySemibold(
                text = stringResource(id = R.string.title_link_sended),
                textAlign = TextAlign.Center,
            )
            // When descriptionTextRes is null, both the description and its 16dp spacer are
            // skipped, leaving no blank gap under the title. The check also smart-casts the value
            // to a non-null Int for stringResource.
            if (state.descriptionTextRes != null) {
                Spacer(Modifier.height(16.dp))
                UiKit.Text.Body(
                    text = stringResource(id = state.descriptionTextRes),
                    textAlign = TextAlign.Center,
                    color = Theme.color.textTetriary
                )
            }
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            UiKit.Button.Primary(
                text = stringResource(id = R.string.hint_back_to_auth),
                modifier = Modifier.fillMaxWidth(),
                onClick = cancelClickAction,
            )
            // Adds 24dp under the button on top of the outer 16dp padding, giving a 40dp gap to
            // the bottom edge.
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * Renders light and night previews from the default state. Its descriptionTextRes decides whether
 * the description line appears.
 */
@Preview(showBackground = true)
@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun Preview_LinkSendedScreen() {
    AppTheme {
        ScreenContent(
            state = LinkSendedScreenState(),
            cancelClickAction = {},
        )
    }
}
