/*
 * Renders the phone-number step of sign-in from state held by PhoneViewModel. PhoneScreen collects
 * the view model's screenState and hands each snapshot, with two callbacks, to the stateless
 * ScreenContent and Content, so the title, field, errors and button all come from
 * PhoneScreenState. Typed text and button taps go back through onPhoneValueChanged and
 * onSendCodeClick, and the view model answers by emitting a new state that recomposes the screen.
 */
package ru.vk.vkdoc.ui.auth.phone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.PrimaryOutlined
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.MaskVisualTransformation
import ru.vk.vkdoc.ui.auth.phone.model.PhoneScreenState
import ru.vk.vkdoc.ui.components.CompanyLogoComponent
import ru.vk.vkdoc.ui.components.ErrorContainerComponent

@Composable
fun PhoneScreen(viewModel: PhoneViewModel) {
    // Each new value emitted by screenState recomposes everything below, so the composables never
    // keep their own copy of the phone text.
    val state by viewModel.screenState.collectAsState()
    ScreenContent(
        state = state,
        phoneValueChangedAction = viewModel::onPhoneValueChanged,
        sendCodeClickAction = viewModel::onSendCodeClick,
    )
}

@Composable
internal fun ScreenContent(
    state: PhoneScreenState,
    phoneValueChangedAction: (value: String) -> Unit,
    sendCodeClickAction: () -> Unit,
) {
    // Scaffold supplies only the background colour here; all layout is done in Content.
    Scaffold(containerColor = Theme.color.backgroundPrimary) {
        Content(
            state = state,
            phoneValueChangedAction = phoneValueChangedAction,
            sendCodeClickAction = sendCodeClickAction,
        )
    }
}

@Composable
private fun Content(
    state: PhoneScreenState,
    phoneValueChangedAction: (value: String) -> Unit,
    sendCodeClickAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A VisualTransformation only changes what is drawn, so phoneValue and the value passed to
    // phoneValueChangedAction stay as typed, without the mask's prefix and spaces.
    val visualTransformation = MaskVisualTransformation("+7 ### ### ## ##")
    // The column scrolls vertically, so the button stays reachable when the keyboard or the error
    // container pushes content down.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(72.dp))

        CompanyLogoComponent(modifier = Modifier.size(width = 200.dp, height = 48.dp))
        Spacer(modifier = Modifier.height(24.dp))

        // A null titleTextRes falls back to the login title, which is what the preview shows.
        UiKit.Text.PrimaryTitleBold(
            text = stringResource(id = state.titleTextRes ?: R.string.title_login)
        )
        Spacer(modifier = Modifier.height(32.dp))

        // isError and supportingText are read separately from the state, so the view model must
        // keep them consistent for the error styling and its message to match.
        UiKit.Field.PrimaryOutlined(
            value = state.phoneValue,
            onValueChange = phoneValueChangedAction,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(id = R.string.hint_phone),
            placeholder = stringResource(id = R.string.placeholder_phone),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
            ),
            isError = state.phoneIsError,
            errorText = state.phoneErrorText,
            visualTransformation = visualTransformation
        )

        // The spacer sits inside the condition, so the gap above the error container appears only
        // together with it.
        if (state.showErrorContainer) {
            Spacer(modifier = Modifier.height(8.dp))
            ErrorContainerComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = state.errorContainerText
            )
        }
        Spacer(modifier = Modifier.height(24.dp))

        // Clicks are passed on only while sendCodeButtonEnabled is true, because a disabled button
        // ignores taps.
        UiKit.Button.Primary(
            text = stringResource(id = R.string.label_send_code),
            modifier = Modifier.fillMaxWidth(),
            enabled = state.sendCodeButtonEnabled,
            onClick = sendCodeClickAction,
        )
    }
}

/**
 * Calls ScreenContent directly with a hand-built state, so it renders without a view model; it
 * shows the error container and the fallback title.
 */
@Preview
@Composable
private fun Preview_PhoneScreen() {
    AppTheme {
        ScreenContent(
            state = PhoneScreenState(
                showErrorContainer = true,
                errorContainerText = "Какой-то текст",
                titleTextRes = null
            ),
            phoneValueChangedAction = {},
            sendCodeClickAction = {},
        )
    }
}
