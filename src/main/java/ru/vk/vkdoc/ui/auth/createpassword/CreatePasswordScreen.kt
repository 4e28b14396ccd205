/*
 * Renders the password-creation step of sign-in from a single immutable screen state supplied by
 * CreatePasswordViewModel. CreatePasswordScreen collects that state and hands it, with the view
 * model's handlers, down through ScreenContent to Content, which lays out the form top to bottom.
 * Data moves one way: composables only read the state, and every tap or keystroke goes back to the
 * view model through a callback, so the UI changes only when new state arrives. The private
 * composables take plain state and lambdas, which lets the preview render them without a view
 * model.
 */
package ru.vk.vkdoc.ui.auth.createpassword

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.Password
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.clickableRipple
import ru.vk.vkdoc.ui.auth.createpassword.model.CreatePasswordScreenState
import ru.vk.vkdoc.ui.components.CompanyLogoComponent
import ru.vk.vkdoc.ui.components.ErrorContainerComponent

@Composable
fun CreatePasswordScreen(viewModel: CreatePasswordViewModel) {
    // collectAsState without an initial value works on a StateFlow and starts from its current
    // value. The by delegate makes this composable recompose on every new emission.
    val state by viewModel.screenState.collectAsState()

    // Method references send back, both field edits and Done straight to the view model, with no
    // local handling in between.
    ScreenContent(
        state = state,
        backClickAction = viewModel::onBackClicked,
        passwordValueChanged = viewModel::onPasswordValueChanged,
        repeatPasswordValueChanged = viewModel::onRepeatPasswordValueChanged,
        doneClickAction = viewModel::onNextClicked,
    )
}

@Composable
private fun ScreenContent(
    state: CreatePasswordScreenState,
    backClickAction: () -> Unit,
    passwordValueChanged: (String) -> Unit,
    repeatPasswordValueChanged: (String) -> Unit,
    doneClickAction: () -> Unit,
) {
    Scaffold(
        containerColor = Theme.color.backgroundPrimary,
    ) {
        Content(state, backClickAction, passwordValueChanged, repeatPasswordValueChanged, doneClickAction)
    }
}

@Composable
private fun Content(
    state: CreatePasswordScreenState,
    backClickAction: () -> Unit,
    passwordValueChanged: (String) -> Unit,
    repeatPasswordValueChanged: (String) -> Unit,
    doneClickAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes after verticalScroll, so it sits inside the scrolling area and scrolls with
    // the content. Vertical padding is zero, so the Spacers alone set the vertical rhythm.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = 16.dp,
                vertical = 0.dp,
            ),
    ) {

        Spacer(Modifier.height(20.dp))

        // Clipping before clickableRipple keeps the ripple inside the shape instead of a square
        // 26dp box.
        Icon(
            painter = painterResource(id = ru.vk.vkdoc.design.R.drawable.ic_arrow_back),
            contentDescription = null,
            modifier = Modifier
                .size(26.dp)
                .clip(Theme.shape.static.shapeL)
                .clickableRipple(onClick = backClickAction),
            tint = Theme.color.iconBlue,
        )

        Spacer(Modifier.height(24.dp))

        CompanyLogoComponent(Modifier.size(width = 200.dp, height = 48.dp))

        Spacer(Modifier.height(24.dp))

        UiKit.Text.PrimaryTitleBold(stringResource(R.string.title_login))

        // Each Spacer sits inside its if, so the gap appears and disappears together with the
        // block it separates.
        if (state.isPrefillDescriptionVisible) {
            Spacer(Modifier.height(32.dp))
            UiKit.Text.Footnote(
                text = stringResource(R.string.create_password_prefill_description),
                color = Theme.color.textTetriary,
            )
        }

        // An empty phone number hides the row entirely rather than leaving a blank Body line.
        if (state.phoneNumber.isNotEmpty()) {
            Spacer(Modifier.height(2.dp))
            UiKit.Text.Body(state.phoneNumber)
        }

        Spacer(Modifier.height(32.dp))

        // The field is controlled: it always shows state.passwordValue and reports each edit
        // through the callback, so typed text appears only after the state reflects it.
        UiKit.Field.Password(
            value = state.passwordValue,
            hint = stringResource(R.string.hint_password_create),
            modifier = Modifier.fillMaxWidth(),
            isError = state.passwordIsError,
            onValueChange = passwordValueChanged,
        )

        // Two gates apply: showValidationRules here and a non-empty rule list inside
        // ValidationRules. When the list is empty but the flag is true, only the 8dp spacer is
        // drawn.
        if (state.showValidationRules) {
            Spacer(Modifier.height(8.dp))
            ValidationRules(state)
        }

        Spacer(Modifier.height(24.dp))

        UiKit.Field.Password(
            value = state.repeatPasswordValue,
            hint = stringResource(R.string.hint_password_repeat),
            modifier = Modifier.fillMaxWidth(),
            isError = state.repeatPasswordIsError,
            onValueChange = repeatPasswordValueChanged,
        )

        if (state.errorContainerVisible) {
            Spacer(Modifier.height(8.dp))
            ErrorContainerComponent(
                text = state.errorContainerText,
            )
        }

        Spacer(Modifier.height(24.dp))

        // Enablement comes only from state.doneButtonEnabled; this screen does no matching or rule
        // checks of its own.
        UiKit.Button.Primary(
            text = stringResource(R.string.label_done),
            modifier = Modifier.fillMaxWidth(),
            enabled = state.doneButtonEnabled,
            onClick = doneClickAction,
        )
    }
}

@Composable
private fun ValidationRules(state: CreatePasswordScreenState) {
    // An empty rule list renders nothing, not even the card or its heading.
    if (state.passwordValidationRules.isNotEmpty()) {
        UiKit.Card.PrimaryOutlined(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp, horizontal = 16.dp)
        ) {
            Column {
                UiKit.Text.Footnote(stringResource(R.string.label_must_contains))
                // Every rule gets a 4dp gap above it. Satisfied rules are drawn in green and the
                // rest in the tertiary text colour.
                state.passwordValidationRules.forEach {
                    Spacer(Modifier.height(4.dp))
                    UiKit.Text.Footnote(
                        it.rule,
                        color = if (it.isValid) Theme.color.accentTextGreen else Theme.color.textTetriary,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun Preview_CreatePasswordScreen() {
    // Only the error, button and phone fields are set here; every other field keeps its
    // constructor default.
    val state = CreatePasswordScreenState(
        errorContainerVisible = true,
        errorContainerText = "Error text",
        doneButtonEnabled = true,
        phoneNumber = "+7 000 000 00 00",
    )
    AppTheme {
        // Empty lambdas make every interaction in the preview a no-op.
        ScreenContent(state, {}, {}, {}, {})
    }
}
