/*
 * Shows a registration-in-progress screen that redraws from the view model's screen state.
 * UnepWaitReleaseScreen collects that state, so every new value recomposes ScreenContent with the
 * latest UnepWaitReleaseScreenState. ScreenContent adds the themed Scaffold and hands its top
 * inset to Content. Content lays out a fixed illustration and texts, a spinner, and the timer with
 * an optional delay hint.
 */
package ru.vk.vkdoc.ui.auth.unep.waitrelease

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.UiKit.Text
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.ui.auth.unep.waitrelease.model.UnepWaitReleaseScreenState

/**
 * Экран поллинга при верификации УНЭП.
 * @param viewModel вью модель экрана.
 */
@Composable
@Suppress("detekt.FunctionNaming")
public fun UnepWaitReleaseScreen(viewModel: UnepWaitReleaseViewModel) {
    // The no-argument collectAsState is the StateFlow overload, so the first frame already shows
    // the flow's current value and no initial value is needed.
    val screenState by viewModel.screenState.collectAsState()

    ScreenContent(state = screenState)
}

@Composable
internal fun ScreenContent(
    state: UnepWaitReleaseScreenState
) {
    // Only the top padding from the Scaffold is applied.
    Scaffold(containerColor = Theme.color.backgroundPrimary) { pv ->
        Content(
            state = state,
            modifier = Modifier.padding(top = pv.calculateTopPadding())
        )
    }
}

@Composable
private fun Content(
    state: UnepWaitReleaseScreenState,
    modifier: Modifier = Modifier
) {
    // SpaceAround spreads free height evenly around the four children: spacer, header block,
    // spinner and timer block.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This one-percent-high spacer counts as an extra child under SpaceAround, which pushes
        // the header further down than a three-child layout would.
        Spacer(Modifier.fillMaxHeight(0.01f))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_register),
                contentDescription = null
            )

            Spacer(modifier = Modifier.height(32.dp))

            Text.TertiaryTitleBold(text = "Идет регистрация")

            Spacer(modifier = Modifier.height(16.dp))

            Text.SubHeadline(
                text = "Это может занять несколько минут, но мы постараемся побыстрее",
                color = Theme.color.textTetriary,
                textAlign = TextAlign.Center
            )
        }

        CircularProgressIndicator(color = Theme.color.iconBlue)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The timer string is shown exactly as given, for example "08:04" in the preview, so
            // any formatting has to happen where the state is built.
            Text.BodySemibold(
                text = state.timerValue,
                color = Theme.color.textSecondary
            )

            // The spacer and the hint appear or disappear together, so there is no stray 16 dp gap
            // when the hint is hidden.
            if (state.isSorryMessageVisible) {
                Spacer(modifier = Modifier.height(16.dp))
                Text.SubHeadline(
                    text = stringResource(R.string.wait_of_verify_delay_hint),
                    color = Theme.color.textSecondary
                )
            }
        }
    }
}

@Composable
@Suppress("detekt.FunctionNaming")
@Preview
private fun Preview_UnepWaitReleaseScreen() = AppTheme {
    // The preview calls ScreenContent directly with a fixed state, so it needs no view model.
    ScreenContent(
        state = UnepWaitReleaseScreenState(
            timerValue = "08:04",
            isSorryMessageVisible = true
        )
    )
}
