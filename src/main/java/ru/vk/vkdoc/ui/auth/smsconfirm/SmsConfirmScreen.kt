/*
 * Draws the SMS code confirmation step of sign-in as a Compose screen that is driven by a view
 * model's state flow. SmsConfirmScreen collects screenState and passes it down, along with method
 * references for back, code input, resend and phone change. ScreenContent wraps the layout in a
 * Scaffold. Content only draws what the state says and sends user events back up, so the timer,
 * button enabling and error text are all decided by the view model. Adding or renaming a callback
 * means changing the parameter lists of all three composables together.
 */
package ru.vk.vkdoc.ui.auth.smsconfirm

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
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.R as DesignR
import ru.vk.vkdoc.design.components.uikit.PrimaryOutlined
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.clickableRipple
import ru.vk.vkdoc.ui.auth.smsconfirm.model.SmsConfirmScreenState
import ru.vk.vkdoc.ui.components.CompanyLogoComponent
import ru.vk.vkdoc.ui.components.ErrorContainerComponent

@Composable
fun SmsConfirmScreen(
    viewModel: SmsConfirmViewModel,
) {
    // collectAsState keeps this composable subscribed to screenState while it is in composition,
    // and each new value recomposes the whole tree below. Because the view model is passed down as
    // plain method references, ScreenContent can run with ordinary lambdas and no view model.
    ScreenContent(
        state = viewModel.screenState.collectAsState().value,
        backClickAction = viewModel::navigateBack,
        smsValueChangedAction = viewModel::onSmsValueChanged,
        resendClickAction = viewModel::requestNewCode,
        phoneChangedClickAction = viewModel::onPhoneChanged,
    )
}

@Composable
internal fun ScreenContent(
    state: SmsConfirmScreenState,
    backClickAction: () -> Unit,
    smsValueChangedAction: (String) -> Unit,
    resendClickAction: () -> Unit,
    phoneChangedClickAction: () -> Unit,
) {
    // Only the Scaffold's top inset is turned into padding for the content. The column sets its
    // own horizontal padding.
    Scaffold(
        containerColor = Theme.color.backgroundPrimary,
    ) { paddingValues ->
        Content(
            state = state,
            backClickAction = backClickAction,
            smsValueChangedAction = smsValueChangedAction,
            resendClickAction = resendClickAction,
            phoneChangedClickAction = phoneChangedClickAction,
            modifier = Modifier.padding(top = paddingValues.calculateTopPadding()),
        )
    }
}

@Composable
private fun Content(
    state: SmsConfirmScreenState,
    backClickAction: () -> Unit,
    smsValueChangedAction: (String) -> Unit,
    resendClickAction: () -> Unit,
    phoneChangedClickAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // While the timer is running the button shows the remaining time, once it reaches zero it offers a resend
    val buttonText = remember(state.timerText) {
        // This is a plain string comparison, so the view model must format an expired timer
        // exactly as "00:00". For example, "01:30" gives the ask-code label followed by " 01:30",
        // while "00:00" gives the resend label. Because the value is remembered on timerText
        // alone, the string lookup runs again only when the timer text changes.
        if (state.timerText != "00:00") {
            context.getString(R.string.label_ask_code) + " " + state.timerText
        } else {
            context.getString(R.string.label_resend_code)
        }
    }

    // Scrolling comes before the padding, so the 16 dp side padding lies inside the scrollable
    // area.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        // The clip comes before clickableRipple so that the touch ripple is limited to the shapeL
        // outline around the 26 dp arrow.
        Icon(
            painter = painterResource(id = DesignR.drawable.ic_arrow_back),
            contentDescription = null,
            modifier = Modifier
                .size(26.dp)
                .clip(Theme.shape.static.shapeL)
                .clickableRipple(backClickAction),
            tint = Theme.color.iconBlue,
        )
        Spacer(modifier = Modifier.height(24.dp))
        CompanyLogoComponent(
            modifier = Modifier.size(
                width = 200.dp,
                height = 48.dp,
            ),
        )
        Spacer(modifier = Modifier.height(24.dp))
        UiKit.Text.PrimaryTitleBold(
            text = state.title.getValueOrEmpty(),
        )
        Spacer(Modifier.height(24.dp))
        UiKit.Text.Body(
            text = stringResource(R.string.label_enter_sms_code),
            color = Theme.color.textTetriary,
        )
        Spacer(Modifier.height(4.dp))
        UiKit.Text.BodySemibold(text = state.phone)
        Spacer(Modifier.height(24.dp))

        // The text and look of the field come entirely from smsFieldState. Every keystroke is sent
        // to the view model, and the Phone keyboard type brings up a numeric keypad.
        UiKit.Field.PrimaryOutlined(
            state = state.smsFieldState,
            onValueChange = smsValueChangedAction,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        )
        val errorContainerText = state.errorContainerText
        // A null or empty error both hide the container and its 8 dp spacer, so no blank space is
        // left under the field.
        if (!errorContainerText.isNullOrEmpty()) {
            Spacer(Modifier.height(8.dp))
            ErrorContainerComponent(
                modifier = Modifier.fillMaxWidth(),
                text = errorContainerText,
            )
        }

        // The button always shows buttonText, but whether it can be clicked depends only on
        // isSendButtonEnabled. The view model has to keep that flag in step with the timer.
        UiKit.Button.SecondaryNoBackground(
            modifier = Modifier.fillMaxWidth(),
            text = buttonText,
            onClick = resendClickAction,
            enabled = state.isSendButtonEnabled,
        )
        // The phone-change button and the 16 dp spacer above it are shown only when the state asks
        // for them.
        if (state.showPhoneChangedButton) {
            Spacer(Modifier.height(16.dp))
            UiKit.Button.SecondaryNoBackground(
                text = stringResource(R.string.label_phone_changed),
                onClick = phoneChangedClickAction,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/** Preview */
@Preview(showBackground = true)
@Composable
private fun Preview_UpdateAppScreen() {
    // The preview applies the app theme with no content, so it shows only an empty background.
    AppTheme {
    }
}
