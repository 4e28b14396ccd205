/*
 * Builds the intro sign-in screen with Jetpack Compose as a scrollable column: an optional pattern
 * image, a title, a description, a primary start button and up to three optional buttons. Data
 * flows one way. Boolean flags in IntroScreenState decide which optional parts appear, and the
 * four click lambdas pass unchanged from ScreenContent through Content to their buttons. The only
 * state held here is the scroll position that Content remembers.
 */
package ru.vk.vkdoc.ui.auth.intro

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.ui.auth.intro.model.IntroScreenState

@Composable
fun IntroScreen(viewModel: IntroViewModel) {
    // The view model is not consulted: a default state is shown and all actions are no-ops.
    val state = IntroScreenState()
    ScreenContent(
        state = state,
        nextButtonClickAction = {},
        esiaClickAction = {},
        nonEsiaClickAction = {},
        phoneChangedClickAction = {},
    )
}

/**
 * Callers supply both the state and every callback, so this screen can be shown with any state and
 * no view model, as the preview below does. It only adds the Scaffold with the theme's primary
 * background around Content.
 */
@Composable
internal fun ScreenContent(
    state: IntroScreenState,
    nextButtonClickAction: () -> Unit,
    esiaClickAction: () -> Unit,
    nonEsiaClickAction: () -> Unit,
    phoneChangedClickAction: () -> Unit,
) {
    Scaffold(
        containerColor = Theme.color.backgroundPrimary,
    ) {
        Content(
            state = state,
            nextButtonClickAction = nextButtonClickAction,
            esiaClickAction = esiaClickAction,
            nonEsiaClickAction = nonEsiaClickAction,
            phoneChangedClickAction = phoneChangedClickAction,
        )
    }
}

@Composable
private fun Content(
    state: IntroScreenState,
    nextButtonClickAction: () -> Unit,
    esiaClickAction: () -> Unit,
    nonEsiaClickAction: () -> Unit,
    phoneChangedClickAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer column scrolls vertically, so on short screens the buttons can still be reached
    // under the image and text. The scroll position is remembered across recompositions.
    Column(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (state.showIntroLogoPattern) {
            // The image is decorative, so it has a null content description. It fills the full
            // width without side padding, and Crop scales it to cover that width, trimming
            // whatever overflows.
            Image(
                painter = painterResource(id = R.drawable.ic_intro_pattern),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )

        }

        // The 16dp horizontal padding applies only to this inner column, so the text and buttons
        // are inset while the image above stays edge to edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            UiKit.Text.BodySemibold(
                stringResource(R.string.label_intro_title),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(16.dp))

            UiKit.Text.Footnote(
                stringResource(R.string.label_intro_description),
                textAlign = TextAlign.Center,
                color = Theme.color.textTetriary
            )
            Spacer(modifier = Modifier.height(24.dp))

            UiKit.Button.Primary(
                text = stringResource(R.string.action_start),
                modifier = Modifier.fillMaxWidth(),
                onClick = nextButtonClickAction,
            )

            // Each optional button adds its own 4dp spacer on top of this fixed one. The primary
            // button and the first visible optional button are therefore 8dp apart, and later
            // optional buttons are 4dp apart. If no optional button shows, only this 4dp remains.
            Spacer(modifier = Modifier.height(4.dp))

            if (state.showEsiaLoginButton) {
                Spacer(modifier = Modifier.height(4.dp))
                UiKit.Button.TertiaryOutlined(
                    text = stringResource(R.string.esia_login_text),
                    modifier = Modifier.fillMaxWidth(),
                    iconRes = R.drawable.ic_esia_logo,
                    onClick = esiaClickAction,
                )
            }

            if (state.showNonEsiaLoginButton) {
                Spacer(modifier = Modifier.height(4.dp))
                UiKit.Button.TertiaryOutlined(
                    text = state.nonEsiaLoginButtonText ?: stringResource(R.string.title_oauth_type_change),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = nonEsiaClickAction,
                )
            }

            if (state.showPhoneChangedButton) {
                Spacer(modifier = Modifier.height(4.dp))
                UiKit.Button.SecondaryNoBackground(
                    text = stringResource(R.string.label_phone_changed),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = phoneChangedClickAction,
                )
            }
        }
    }
}

@Composable
private fun Preview_IntroScreen() {
    AppTheme {
        // The preview renders with a default IntroScreenState, so the optional image and buttons
        // appear only where that state's defaults enable them.
        ScreenContent(
            state = IntroScreenState(),
            nextButtonClickAction = {  },
            esiaClickAction = {  },
            nonEsiaClickAction = {  },
            phoneChangedClickAction = {  },
        )
    }
}
