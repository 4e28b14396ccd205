package ru.vk.vkdoc.ui.profile.aboutapp

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.time.Year
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.Secondary
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme

@Composable
fun AboutAppScreen(viewModel: AboutAppViewModel) {
    Scaffold {
        // Only the Scaffold's top inset is applied as padding; its bottom padding is not used.
        Content(
            onBackClick = viewModel::navigateBack,
            onUserAgreementClick = viewModel::onUserAgreementClick,
            onPrivacyPolicyClick = viewModel::onPrivacyPolicyClick,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = it.calculateTopPadding()),
        )
    }
}

@Composable
internal fun Content(
    onBackClick: () -> Unit,
    onUserAgreementClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The toolbar sits outside the scrolling Body, so it stays fixed while the body scrolls.
    Column(modifier) {
        UiKit.Toolbar.Secondary(
            title = stringResource(R.string.about_app),
            onBackClick = onBackClick,
        )

        Body(onUserAgreementClick, onPrivacyPolicyClick)
    }
}

@Composable
private fun Body(
    onUserAgreementClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
) {
    // fillMaxSize comes before verticalScroll, so the column is at least as tall as the viewport.
    // SpaceEvenly then spreads the two groups over any spare height, and content taller than the
    // viewport scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.color.backgroundSecondary)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the logo as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.ic_logo_vk_hr_tek),
                contentDescription = null,
                modifier = Modifier.size(120.dp),
            )

            Spacer(modifier = Modifier.height(24.dp))

            UiKit.Text.CaptionMedium(
                text = "Версия приложения: 2025.09.00",
                color = Theme.color.textTetriary,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The year is read from the device clock with Year.now() each time this composes, so
            // it follows the system date and zone.
            UiKit.Text.CaptionMedium(
                text = "©${Year.now().value}, VK",
                color = Theme.color.textTetriary,
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // These buttons only call the passed callbacks; what each one opens is decided in the
            // view model.
            UiKit.Button.SecondaryNoBackground(
                text = stringResource(R.string.label_policy_agreement),
                onClick = onUserAgreementClick,
            )
            UiKit.Button.SecondaryNoBackground(
                text = stringResource(R.string.label_policy_confidential),
                onClick = onPrivacyPolicyClick,
            )
        }
    }
}

@Preview
@Composable
private fun Preview_AboutAppScreen() {
    AppTheme {
        // AppTheme supplies the Theme values that Body reads, so the preview works without a view
        // model.
        Content(
            onBackClick = {},
            onUserAgreementClick = {},
            onPrivacyPolicyClick = {},
        )
    }
}
