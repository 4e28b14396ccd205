/*
 * Renders the SMS-code confirmation screen. The entry composable collects the view model's screen
 * state and passes it to a stateless ScreenContent, together with three view-model callbacks.
 * ScreenContent wraps the private Content layout in a Scaffold. Content only reads the state
 * object and reports taps and typed input back through the callbacks. A preview renders
 * ScreenContent with a state built from just a phone value and no-op callbacks.
 */
package ru.vk.vkdoc.ui.auth.unep.smsconfirm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.components.uikit.PrimaryOutlined
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.ui.auth.unep.smsconfirm.model.UnepSmsConfirmScreenState
import ru.vk.vkdoc.ui.components.ErrorContainerComponent
import ru.vk.vkdoc.ui.components.UnepCertificateComponent

@Composable
fun UnepSmsConfirmScreen(viewModel: UnepSmsConfirmViewModel) {
    // Collecting the flow as Compose state recomposes the screen each time the view model emits a
    // new UnepSmsConfirmScreenState.
    val state by viewModel.screenState.collectAsState()

    // The method references are remembered per view model, so the same lambda instances are passed
    // on every recomposition and children receiving them can skip recomposing when only the state
    // changes.
    val unepCertificateClickAction = remember(viewModel) { viewModel::previewUnepCertificate }
    val smsValueChangeAction = remember(viewModel) { viewModel::onSmsValueChanged }
    val resendClickAction = remember(viewModel) { viewModel::requestNewCode }

    ScreenContent(
        state = state,
        unepCertificateClickAction = unepCertificateClickAction,
        smsValueChangeAction = smsValueChangeAction,
        resendClickAction = resendClickAction
    )
}

/**
 * Takes only plain state and callbacks, so a preview or test can drive it with a hand-built state
 * instead of a view model.
 */
@Composable
fun ScreenContent(
    state: UnepSmsConfirmScreenState,
    unepCertificateClickAction: () -> Unit,
    smsValueChangeAction: (String) -> Unit,
    resendClickAction: () -> Unit
) {
    Scaffold(
        containerColor = Theme.color.backgroundPrimary
    ) { paddings ->
        Content(
            state = state,
            unepCertificateClickAction = unepCertificateClickAction,
            smsValueChangeAction = smsValueChangeAction,
            resendClickAction = resendClickAction,
            modifier = Modifier.padding(top = paddings.calculateTopPadding())
        )
    }
}

@Composable
private fun Content(
    state: UnepSmsConfirmScreenState,
    unepCertificateClickAction: () -> Unit,
    smsValueChangeAction: (String) -> Unit,
    resendClickAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    // Shows the countdown until a new code may be requested, then the resend label
    val resendButtonText = remember(state.secondsToResend) {
        // The string "00:00" marks a finished countdown. For example, "00:45" yields the ask-code
        // label, a space and "00:45", while "00:00" switches to the resend label. Because remember
        // is keyed on secondsToResend, the text is rebuilt only when that value changes.
        if (state.secondsToResend != "00:00") {
            context.getString(R.string.label_ask_code) + " " + state.secondsToResend
        } else {
            context.getString(R.string.label_resend_code)
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(56.dp))
        UiKit.Text.PrimaryTitleBold(
            text = stringResource(R.string.title_unep_release)
        )
        Spacer(modifier = Modifier.height(16.dp))
        UnepCertificateComponent(
            clickAction = unepCertificateClickAction
        )
        Spacer(modifier = Modifier.height(24.dp))
        UiKit.Text.Body(
            text = stringResource(R.string.label_enter_sms_code),
            color = Theme.color.textTetriary
        )
        Spacer(modifier = Modifier.height(4.dp))
        UiKit.Text.BodySemibold(text = state.phone)
        Spacer(modifier = Modifier.height(24.dp))
        UiKit.Field.PrimaryOutlined(
            state = state.smsFieldState,
            onValueChange = smsValueChangeAction,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The error container is composed only when the state flag is set, so everything below it
        // moves down by its height while an error is shown.
        if (state.isErrorContainerVisible) {
            ErrorContainerComponent(
                text = state.errorContainerText,
            )
        }
        Spacer(modifier = Modifier.height(28.dp))
        // Whether the button accepts taps comes from this state flag alone; the countdown text
        // shown on it has no effect on enabling.
        val sendButtonEnabled = state.isSendButtonEnabled
        UiKit.Button.SecondaryNoBackground(
            text = resendButtonText,
            modifier = Modifier.fillMaxWidth(),
            enabled = sendButtonEnabled,
            onClick = resendClickAction
        )
    }
}

@Preview
@Composable
private fun Preview_UnepSmsConfirmScreen() {
    AppTheme {
        ScreenContent(
            state = UnepSmsConfirmScreenState(
                phone = "+7 (999) 000-00-00"
            ),
            unepCertificateClickAction = {},
            smsValueChangeAction = { _ -> },
            resendClickAction = {}
        )
    }
}
