/*
 * Shows the UNEP release screen from a view model's state and sends user taps back to that view
 * model. UnepReleaseScreen collects screenState and passes it, with two lambdas wrapping the view
 * model calls, into the stateless ScreenContent. ScreenContent adds the Scaffold background and
 * top inset, then hands off to Content. Content lays out the title, description, a name and phone
 * card, a tappable certificate preview and the release button. The preview renders Content with a
 * default state, so no view model is needed.
 */
package ru.vk.vkdoc.ui.auth.unep.releasescreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.clickableRipple
import ru.vk.vkdoc.ui.auth.unep.releasescreen.model.UnepReleaseScreenState

@Composable
fun UnepReleaseScreen(viewModel: UnepReleaseViewModel) {
    // collectAsState subscribes to the flow and recomposes on every new emission, and the by
    // delegate reads its latest value.
    val screenState by viewModel.screenState.collectAsState()

    // Wrapping the view model calls in lambdas keeps ScreenContent and Content free of the view
    // model, which is why the preview can call Content with empty lambdas.
    ScreenContent(
        state = screenState,
        certificateClickAction = { viewModel.previewUnepCertificate() },
        releaseButtonClickAction = { viewModel.initUnepRelease() }
    )
}

@Composable
internal fun ScreenContent(
    state: UnepReleaseScreenState,
    certificateClickAction: () -> Unit,
    releaseButtonClickAction: () -> Unit,
) {
    // Only the top inset from the Scaffold is applied, and the bottom edge relies on the 16 dp
    // bottom padding that Content adds itself.
    Scaffold(
        containerColor = Theme.color.backgroundPrimary
    ) { paddingValues ->
        Content(
            modifier = Modifier.padding(
                top = paddingValues.calculateTopPadding()
            ),
            state = state,
            certificateClickAction = certificateClickAction,
            releaseButtonClickAction = releaseButtonClickAction
        )
    }
}

@Composable
private fun Content(
    state: UnepReleaseScreenState,
    certificateClickAction: () -> Unit,
    releaseButtonClickAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The paddings come before verticalScroll, so they stay fixed around the scrolling area and do
    // not scroll with the content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                horizontal = 16.dp,
            )
            .padding(bottom = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(56.dp))

            UiKit.Text.PrimaryTitleBold(
                text = stringResource(R.string.title_unep_release)
            )

            Spacer(Modifier.height(16.dp))

            UiKit.Text.Body(
                text = stringResource(R.string.label_unep_description),
                color = Theme.color.textTetriary
            )

            Spacer(Modifier.height(24.dp))

            UiKit.Card.Secondary(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            ) {

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The name and phone go through getValueOrEmpty, so the card is laid out the same
                    // way whether or not they are filled.
                    UiKit.Text.Body(text = state.name.getValueOrEmpty())

                    Spacer(Modifier.height(8.dp))

                    UiKit.Text.SubHeadline(
                        text = state.phone.getValueOrEmpty(),
                        color = Theme.color.textTetriary
                    )
                }
            }

            Spacer(Modifier.height(24.dp))

            // aspectRatio fixes height as width divided by 1.3, so a 343 dp wide card is about 264
            // dp tall. Tapping anywhere on the card calls certificateClickAction.
            UiKit.Card.Secondary(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.3f)
                    .clickableRipple(onClick = certificateClickAction)
            ) {
                UiKit.Card.Primary(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 32.dp)
                        .padding(
                            top = 16.dp,
                            bottom = 8.dp,
                        )
                ) {
                    // When certificateBitmap is null, the inner card stays empty but keeps its
                    // size as a placeholder. Otherwise it is smart cast to non-null, wrapped for
                    // Compose by asImageBitmap and scaled with Fit, which keeps its proportions
                    // inside the card.
                    when (state.certificateBitmap) {
                        null -> Unit

                        else -> Image(
                            modifier = Modifier.fillMaxSize(),
                            bitmap = state.certificateBitmap.asImageBitmap(),
                            contentDescription = null,
                            contentScale = ContentScale.Fit
                        )
                    }
                }
                // This label card is declared after the certificate card and aligned to
                // BottomStart, so it is drawn on top of it in the bottom-left corner.
                UiKit.Card.Primary(
                    modifier = Modifier.padding(1.dp).align(Alignment.BottomStart)
                ) {
                    UiKit.Text.SubHeadline(
                        text = stringResource(ru.vk.vkdoc.design.R.string.title_unep),
                        color = Theme.color.textTetriary,
                    )
                }
            }
        }

        // The button sits outside the inner Column, as the outer column's second child. isLoading
        // follows releaseIsLoading so the button can show progress while a release is running.
        UiKit.Button.Primary(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.label_unep_release),
            isLoading = state.releaseIsLoading,
            onClick = releaseButtonClickAction
        )
    }
}

@Preview
@Composable
private fun Preview_UnepReleaseScreen() {
    // The preview calls Content directly, skipping the Scaffold, with a default-constructed state
    // and no-op callbacks.
    AppTheme {
        Content(
            state = UnepReleaseScreenState(),
            certificateClickAction = {},
            releaseButtonClickAction = {}
        )
    }
}
