/*
 * Draws a full-screen prompt to update the app and passes the button tap to the view model.
 * UpdateAppScreen turns the view model's onUpdateButtonClick into a plain lambda. ScreenContent
 * wraps the layout in a Scaffold with the primary background colour. Content stacks a decorative
 * header, two texts and a primary button. Because ScreenContent takes only a lambda, the preview
 * can render it without building a view model.
 */
package ru.vk.vkdoc.ui.auth.updateapp

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.ui.components.CompanyLogoComponent
import ru.vk.vkdoc.R

@Composable
fun UpdateAppScreen(viewModel: UpdateAppViewModel) {
    ScreenContent(
        updateButtonClickAction = { viewModel.onUpdateButtonClick() },
    )
}

@Composable
fun ScreenContent(
    updateButtonClickAction: () -> Unit,
) {
    Scaffold(containerColor = Theme.color.backgroundPrimary) {
        Content(
            updateButtonClickAction = updateButtonClickAction,
        )
    }
}

@Composable
private fun Content(
    updateButtonClickAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With fillMaxSize placed before verticalScroll, this column is at least one screen tall.
    // SpaceBetween then keeps the header at the top, the texts in the middle and the button at the
    // bottom. When the content is taller than the screen, the three groups stack with no gap and
    // the column scrolls.
    Column(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Crop with full width scales the pattern to span the screen and trims any overflow
            // instead of leaving empty bands.
            Image(
                painter = painterResource(id = R.drawable.ic_intro_pattern),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
            // The logo gets a fixed 200 by 40 dp box whatever the screen width.
            CompanyLogoComponent(
                modifier = Modifier.width(200.dp).height(40.dp)
            )
        }
        // Start alignment puts each text at this column's left inset. TextAlign.Center only
        // centres lines within a text's own width, which shows when a text wraps onto several
        // lines.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            UiKit.Text.BodySemibold(
                text = stringResource(R.string.label_update_app_title),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(16.dp))
            UiKit.Text.Footnote(
                text = stringResource(R.string.label_update_app_description),
                textAlign = TextAlign.Center,
                color = Theme.color.textTetriary
            )
        }
        // The padding comes after fillMaxWidth, so the button keeps the full width minus 16 dp on
        // each side and 16 dp below.
        UiKit.Button.Primary(
            text = stringResource(R.string.action_update_app),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            onClick = updateButtonClickAction
        )
    }
}

@Preview
@Composable
private fun Preview_UpdateAppScreen() {
    AppTheme {
        // A no-op lambda is enough here, because the layout never reads anything from the view
        // model.
        ScreenContent(
            updateButtonClickAction = {}
        )
    }
}
