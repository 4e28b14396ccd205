/*
 * Renders the password-restore form with Jetpack Compose. RestorePasswordScreen collects the view
 * model's screen state and passes it to ScreenContent, along with method references for back,
 * field edits and next. ScreenContent wraps the stateless Content in a Scaffold. Content draws
 * only what the state holds and reports every user action through the callbacks, so the view model
 * owns field values, errors and whether the button is enabled. The preview feeds ScreenContent a
 * fixed state instead of a view model.
 */
package ru.vk.vkdoc.ui.auth.restorepassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.PrimaryOutlined
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.model.StringModel
import ru.vk.vkdoc.design.model.TextFieldState
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.clickableRipple
import ru.vk.vkdoc.ui.auth.restorepassword.model.RestorePasswordScreenState
import ru.vk.vkdoc.ui.components.CompanyLogoComponent
import ru.vk.vkdoc.ui.components.ErrorContainerComponent

@Composable
fun RestorePasswordScreen(
    viewModel: RestorePasswordViewModel
) {
    // Taking value straight from collectAsState makes this function recompose on every new state
    // emitted by the view model, so each redraw reflects the latest fields, error and button
    // state.
    val screenState = viewModel.screenState.collectAsState().value
    // Arguments are positional, so their order must match ScreenContent's parameters: back, SNILS
    // change, phone change, next.
    ScreenContent(
        screenState,
        viewModel::onBackClicked,
        viewModel::onSnilsValueChanged,
        viewModel::onPhoneValueChanged,
        viewModel::onNextClicked
    )
}

@Preview
@Composable
private fun Preview_RestorePasswordScreen() {
    AppTheme {
        // Both fields are set to an error and the error container is switched on, so one preview
        // shows the error styling of the fields and the container together.
        ScreenContent(
            state = RestorePasswordScreenState(
                StringModel("Тестовый заголовок"),
                nextButtonEnabled = true,
                showErrorContainer = true,
                errorContainerText = "Error container text",
                snilsFieldState = TextFieldState(
                    value = "123123",
                    label = StringModel("Snils"),
                    isError = true,
                    errorText = "Error text",
                ),
                phoneFieldState = TextFieldState(
                    value = "123123",
                    label = StringModel("Телефон"),
                    isError = true,
                    errorText = "Error text",
                ),
            ),
            backClickAction = { },
            snilsValueChangedAction = {},
            phoneValueChangedAction = {},
            nextClickAction = {},
        )
    }
}

@Composable
internal fun ScreenContent(
    state: RestorePasswordScreenState,
    backClickAction: () -> Unit,
    snilsValueChangedAction: (String) -> Unit,
    phoneValueChangedAction: (String) -> Unit,
    nextClickAction: () -> Unit,
) {
    // Only the top inset from the Scaffold is applied. The horizontal padding is added inside
    // Content, and the bottom inset is not used.
    Scaffold(
        containerColor = Theme.color.backgroundPrimary,
        content = { paddings ->
            Content(
                state,
                backClickAction,
                snilsValueChangedAction,
                phoneValueChangedAction,
                nextClickAction,
                Modifier.padding(top = paddings.calculateTopPadding())
            )
        }
    )
}

@Composable
private fun Content(
    state: RestorePasswordScreenState,
    backClickAction: () -> Unit,
    snilsValueChangedAction: (String) -> Unit,
    phoneValueChangedAction: (String) -> Unit,
    nextClickAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's top padding comes before verticalScroll, so it stays outside the scrolling
    // area. The horizontal padding comes after it and scrolls with the content. Scrolling keeps
    // the lower fields and button reachable on short screens or when the keyboard is open.
    Column(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        // The icon has no content description. clip comes before clickableRipple so that the
        // ripple is cut to the same shape.
        Icon(
            painterResource(ru.vk.vkdoc.design.R.drawable.ic_arrow_back),
            null,
            modifier = Modifier
                .size(26.dp)
                .clip(Theme.shape.static.shapeL)
                .clickableRipple(
                    onClick = backClickAction,
                ),
            tint = Theme.color.iconBlue,
        )
        Spacer(modifier = Modifier.height(24.dp))
        CompanyLogoComponent(
            modifier = Modifier
                .size(width = 200.dp, height = 48.dp)
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The title comes from state through getValueOrEmpty, while the button label further down
        // is a fixed string resource.
        UiKit.Text.PrimaryTitleBold(state.title.getValueOrEmpty())
        Spacer(modifier = Modifier.height(32.dp))
        // The SNILS field also uses the phone keyboard type, which offers a numeric keypad for
        // both inputs.
        UiKit.Field.PrimaryOutlined(
            modifier = Modifier.fillMaxWidth(),
            state = state.snilsFieldState,
            onValueChange = snilsValueChangedAction,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
        )
        Spacer(modifier = Modifier.height(24.dp))
        UiKit.Field.PrimaryOutlined(
            modifier = Modifier.fillMaxWidth(),
            state = state.phoneFieldState,
            onValueChange = phoneValueChangedAction,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
        )
        // The spacer sits inside the condition, so the gap above the container is removed along
        // with it when showErrorContainer is false.
        if (state.showErrorContainer) {
            Spacer(modifier = Modifier.height(8.dp))
            ErrorContainerComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = state.errorContainerText,
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The button does no checks of its own: whether it can be pressed depends only on
        // nextButtonEnabled, which the view model sets.
        UiKit.Button.Primary(
            text = stringResource(id = R.string.label_next),
            modifier = Modifier.fillMaxWidth(),
            enabled = state.nextButtonEnabled,
            onClick = nextClickAction
        )
    }
}
