/*
 * Renders a sign-in form that asks for a SNILS value and a password, draws whatever the view
 * model's screen state holds and reports every edit and click back to it. ChangePhoneScreen
 * collects the state and binds the view model's handlers. ScreenContent puts a coloured Scaffold
 * behind the form, and Content lays out the back arrow, logo, title, both fields, an optional
 * error box and the continue button in one scrolling column. The UI keeps no field values of its
 * own: each keystroke goes to the view model, and the text shown comes back through the next
 * state.
 */
package ru.vk.vkdoc.ui.auth.changephone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.R as DesignR
import ru.vk.vkdoc.design.components.uikit.Password
import ru.vk.vkdoc.design.components.uikit.PrimaryOutlined
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.MaskVisualTransformation
import ru.vk.vkdoc.design.utils.clickableRipple
import ru.vk.vkdoc.ui.auth.changephone.model.ChangePhoneScreenState
import ru.vk.vkdoc.ui.components.CompanyLogoComponent
import ru.vk.vkdoc.ui.components.ErrorContainerComponent

@Composable
fun ChangePhoneScreen(viewModel: ChangePhoneViewModel) {
    // collectAsState recomposes this screen on every new state. Field text, errors and the
    // button's enabled flag are therefore always whatever the view model last emitted.
    val state by viewModel.screenState.collectAsState()
    val nextClickAction = viewModel::onNextClick
    val backClickAction = viewModel::onBackClick
    val snilsValueChanged = viewModel::onSnilsValueChanged
    val passwordValueChanged = viewModel::onPasswordValueChanged
    ScreenContent(
        state = state,
        nextClickAction = nextClickAction,
        backClickAction = backClickAction,
        snilsValueChanged = snilsValueChanged,
        passwordValueChanged = passwordValueChanged,
    )
}

@Composable
private fun ScreenContent(
    state: ChangePhoneScreenState,
    nextClickAction: () -> Unit,
    backClickAction: () -> Unit,
    snilsValueChanged: (String) -> Unit,
    passwordValueChanged: (String) -> Unit,
) {
    // The Scaffold only supplies the background colour. No bars are given, and the content lambda
    // ignores its padding, so Content lays itself out over the whole area.
    Scaffold(
        containerColor = Theme.color.backgroundPrimary,
    ) { _ ->
        Content(
            state = state,
            nextClickAction = nextClickAction,
            backClickAction = backClickAction,
            snilsValueChanged = snilsValueChanged,
            passwordValueChanged = passwordValueChanged,
        )
    }
}

@Composable
private fun Content(
    state: ChangePhoneScreenState,
    nextClickAction: () -> Unit,
    backClickAction: () -> Unit,
    snilsValueChanged: (String) -> Unit,
    passwordValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The mask changes only how the SNILS text is drawn. state.snilsValue and the value passed to
    // snilsValueChanged stay the unformatted characters the user typed.
    val transformation = MaskVisualTransformation("###-###-### ##")
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(20.dp))

        // The clip comes before clickableRipple, so the ripple is confined to shapeL and not drawn
        // as a square over the 26 dp arrow.
        Icon(
            painter = painterResource(DesignR.drawable.ic_arrow_back),
            contentDescription = null,
            tint = Theme.color.iconBlue,
            modifier = Modifier
                .size(26.dp)
                .clip(Theme.shape.static.shapeL)
                .clickableRipple(onClick = backClickAction)
        )

        Spacer(modifier = Modifier.height(24.dp))

        CompanyLogoComponent(
            modifier = Modifier.size(width = 200.dp, height = 48.dp)
        )

        Spacer(modifier = Modifier.height(24.dp))

        // state.title holds a string resource id, not text, so the view model can switch the
        // heading without needing a Context.
        UiKit.Text.PrimaryTitleBold(
            text = stringResource(state.title),
        )

        Spacer(modifier = Modifier.height(32.dp))

        // The field shows an error only while state.snilsError is non-null. Clearing that value in
        // the view model removes both the message and the error styling. The phone keyboard is
        // used because the field is meant for digit entry.
        UiKit.Field.PrimaryOutlined(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.label_SNILS),
            placeholder = stringResource(R.string.placeholder_snils),
            value = state.snilsValue,
            onValueChange = snilsValueChanged,
            errorText = state.snilsError,
            isError = state.snilsError != null,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
            ),
            visualTransformation = transformation,
        )

        Spacer(modifier = Modifier.height(24.dp))

        UiKit.Field.Password(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.label_password),
            hint = stringResource(R.string.hint_password),
            value = state.passwordValue,
            onValueChange = passwordValueChanged,
            errorText = state.passwordError,
            isError = state.passwordError != null,
        )

        // The 8 dp spacer sits inside the condition, so the gap before the error box disappears
        // when the box is hidden.
        if (state.showUserNotFoundError) {
            Spacer(modifier = Modifier.height(8.dp))

            ErrorContainerComponent(
                modifier = Modifier.fillMaxWidth(),
                text = state.userNotFoundText
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Whether the button is enabled is decided entirely by the view model. This screen never
        // checks the inputs itself.
        UiKit.Button.Primary(
            modifier = Modifier.fillMaxWidth(),
            enabled = state.nextButtonEnabled,
            text = stringResource(R.string.label_continue),
            onClick = nextClickAction
        )
    }
}

/**
 * The preview uses the default ChangePhoneScreenState and handlers that do nothing, so it shows
 * the initial form without a view model.
 */
@Preview
@Composable
private fun Preview_ChangePhoneScreen() {
    AppTheme {
        ScreenContent(
            state = ChangePhoneScreenState(),
            nextClickAction = {},
            backClickAction = {},
            snilsValueChanged = {},
            passwordValueChanged = {}
        )
    }
}
