/*
 * Renders the phone-and-password login form. LoginScreen collects the view model's screen state
 * and passes each snapshot, together with the view model's handler methods, to ScreenContent.
 * ScreenContent wraps the form in a themed Scaffold and hands everything on to Content, which lays
 * the form out in a scrollable column. Content only reads the state and reports every edit or
 * click through callbacks, so the view model owns all state and the screen changes only when a new
 * state arrives.
 */
package ru.vk.vkdoc.ui.auth.login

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.Password
import ru.vk.vkdoc.design.components.uikit.PrimaryOutlined
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.ui.auth.login.model.LoginScreenState
import ru.vk.vkdoc.ui.components.CompanyLogoComponent
import ru.vk.vkdoc.ui.components.ErrorContainerComponent

@Composable
fun LoginScreen(viewModel: LoginViewModel) {
    // collectAsState subscribes to the flow and triggers recomposition on each emission; reading
    // state.value below is what ties this composable to those updates.
    val state = viewModel.screenState.collectAsState()
    // Arguments are positional and must follow ScreenContent's parameter order. Several share a
    // type, so for example swapping the phone and password handlers would still compile.
    ScreenContent(
        state.value,
        viewModel::onPhoneValueChanged,
        viewModel::onPasswordValueChanged,
        viewModel::onNextButtonClick,
        viewModel::onPhoneChangedClick,
        viewModel::onResetPasswordClick,
        viewModel::onEsiaLoginClick,
        viewModel::onNonEsiaLoginClick
    )
}

/**
 * Takes plain state and lambdas with no view model, so it can be driven by any hand-built
 * LoginScreenState.
 */
@Composable
internal fun ScreenContent(
    state: LoginScreenState,
    onPhoneValueChanged: (String) -> Unit,
    onPasswordValueChanged: (String) -> Unit,
    nextButtonClickAction: () -> Unit,
    phoneChangedClickAction: () -> Unit,
    restorePasswordClickAction: () -> Unit,
    esiaClickAction: () -> Unit,
    nonEsiaClickAction: () -> Unit
) {
    // Only the background colour is set; no top bar or other slots are used.
    Scaffold(
        containerColor = Theme.color.backgroundPrimary
    ) {
        // Inside Content, the phone-changed handler is named chargeBtnClickAction and drives the
        // phone-changed button.
        Content(
            state = state,
            onPhoneValueChanged = onPhoneValueChanged,
            onPasswordValueChanged = onPasswordValueChanged,
            nextButtonClickAction = nextButtonClickAction,
            chargeBtnClickAction = phoneChangedClickAction,
            restorePasswordClickAction = restorePasswordClickAction,
            esiaClickAction = esiaClickAction,
            nonEsiaClickAction = nonEsiaClickAction
        )
    }
}

@Composable
private fun Content(
    state: LoginScreenState,
    onPhoneValueChanged: (String) -> Unit,
    onPasswordValueChanged: (String) -> Unit,
    nextButtonClickAction: () -> Unit,
    chargeBtnClickAction: () -> Unit,
    restorePasswordClickAction: () -> Unit,
    esiaClickAction: () -> Unit,
    nonEsiaClickAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The column scrolls so the buttons near the bottom stay reachable when the content is taller
    // than the screen. rememberScrollState keeps the offset across recompositions.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(72.dp))
        CompanyLogoComponent(modifier = Modifier.size(width = 200.dp, height = 48.dp))

        Spacer(modifier = Modifier.height(24.dp))
        UiKit.Text.PrimaryTitleBold(text = stringResource(R.string.title_login))
        // The hint and its spacer appear together, so hiding the hint leaves no extra gap.
        if (state.showAlreadyRegisteredHint) {
            Spacer(modifier = Modifier.height(24.dp))
            UiKit.Text.Body(
                text = stringResource(R.string.auth_already_registered),
                color = Theme.color.textSecondary
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The field shows whatever phoneFieldState holds, so typed text appears only after the
        // view model publishes it back. KeyboardType.Phone opens a phone-style keypad.
        UiKit.Field.PrimaryOutlined(
            state = state.phoneFieldState,
            onValueChange = onPhoneValueChanged,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone
            )
        )
        Spacer(modifier = Modifier.height(24.dp))
        UiKit.Field.Password(
            state = state.passwordFieldState,
            onValueChange = onPasswordValueChanged,
            modifier = Modifier.fillMaxWidth()
        )

        // isNullOrEmpty hides the container for both null and "". It also smart-casts errorText to
        // a non-null String for the content argument.
        if (!state.errorText.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            ErrorContainerComponent(
                modifier = Modifier
                    .fillMaxWidth(),
                text = state.errorText
            )
        }

        // Visibility and enablement are separate flags, so the button can be shown but disabled. A
        // null nextButtonText falls back to the label_next resource.
        if (state.nextButtonVisible) {
            Spacer(modifier = Modifier.height(24.dp))
            UiKit.Button.Primary(
                text = state.nextButtonText ?: stringResource(id = R.string.label_next),
                modifier = Modifier.fillMaxWidth(),
                enabled = state.nextButtonEnabled,
                onClick = nextButtonClickAction
            )
        }

        // The two alternative login buttons have independent flags, so either, both or neither may
        // appear.
        if (state.showEsiaLoginButton) {
            Spacer(modifier = Modifier.height(16.dp))
            UiKit.Button.TertiaryOutlined(
                text = stringResource(id = R.string.esia_login_text),
                modifier = Modifier.fillMaxWidth(),
                iconRes = R.drawable.ic_esia_logo,
                onClick = esiaClickAction
            )
        }

        // A null nonEsiaLoginButtonText falls back to the title_oauth_type_change resource.
        if (state.showNonEsiaLoginButton) {
            Spacer(modifier = Modifier.height(16.dp))
            UiKit.Button.TertiaryOutlined(
                text = state.nonEsiaLoginButtonText
                    ?: stringResource(id = R.string.title_oauth_type_change),
                modifier = Modifier.fillMaxWidth(),
                onClick = nonEsiaClickAction
            )
        }

        // The phone-changed button appears only when the state flag allows it.
        if (state.showPhoneChangedButton) {
            Spacer(modifier = Modifier.height(16.dp))
            UiKit.Button.SecondaryNoBackground(
                text = stringResource(R.string.label_phone_changed),
                modifier = Modifier.fillMaxWidth(),
                onClick = chargeBtnClickAction
            )
        }

        // The password-restore button has no flag and is always shown, as the last item in the
        // column.
        UiKit.Button.SecondaryNoBackground(
            text = stringResource(R.string.label_password_not_rememder),
            modifier = Modifier.fillMaxWidth(),
            onClick = restorePasswordClickAction
        )
    }
}

/**
 * The preview wraps empty content in AppTheme, so it renders none of the login form.
 */
@Preview
@Composable
private fun Preview_LoginScreen() = AppTheme {}
