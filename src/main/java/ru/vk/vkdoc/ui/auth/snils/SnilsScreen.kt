/*
 * Renders the SNILS entry step of sign-in as a Compose screen. SnilsScreen collects the view
 * model's state and passes it, with the value-change and next-click callbacks, to ScreenContent,
 * which puts a scrollable Column inside a Scaffold. The column stacks a logo, a title, the SNILS
 * field, an optional error box, a continue button and a legal footer whose two phrases link to
 * policy URLs through WithAppLink. Every visible value comes from SnilsScreenState, and the screen
 * keeps no state of its own beyond the scroll position.
 */
package ru.vk.vkdoc.ui.auth.snils

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.doc.utils.AppURLS
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.PrimaryOutlined
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.ui.auth.snils.model.SnilsScreenState
import ru.vk.vkdoc.ui.components.CompanyLogoComponent
import ru.vk.vkdoc.ui.components.ErrorContainerComponent

@Composable
fun SnilsScreen(viewModel: SnilsViewModel) {
    // collectAsState triggers recomposition on each new emission, and .value reads the current
    // snapshot, so any state change redraws the content below.
    val state = viewModel.screenState.collectAsState().value
    // Method references send user input straight to the view model; the screen itself never
    // changes the state.
    ScreenContent(state, viewModel::onSnilsValueChanged, viewModel::onNextClicked)
}

/**
 * Takes plain state and callbacks instead of the view model, which lets the preview below render
 * it with SnilsScreenState.preview and no-op lambdas.
 */
@Composable
internal fun ScreenContent(
    state: SnilsScreenState,
    snilsValueChangedAction: (String) -> Unit,
    nextClickAction: () -> Unit,
) {
    Scaffold(
        containerColor = Theme.color.backgroundPrimary
    ) {
        Content(state, snilsValueChangedAction, nextClickAction)
    }
}

@Composable
private fun Content(
    state: SnilsScreenState,
    snilsValueChangedAction: (String) -> Unit,
    nextClickAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // verticalScroll keeps the button and footer reachable when the fixed spacers and content are
    // taller than the screen, for example when the keyboard is open.
    Column(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(72.dp))

        CompanyLogoComponent(
            modifier = Modifier
                .size(width = 200.dp, height = 48.dp)
        )

        Spacer(Modifier.height(24.dp))

        with(UiKit.Text) {
            PrimaryTitleBold(text = state.title.getValueOrEmpty())
        }

        Spacer(Modifier.height(32.dp))

        with(UiKit.Field) {
            // Phone keyboard type brings up a numeric pad instead of a full alphabetic keyboard;
            // every edit goes to snilsValueChangedAction.
            PrimaryOutlined(
                state = state.snilsFieldState,
                onValueChange = snilsValueChangedAction,
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
            )
        }

        // The spacer is inside the condition, so the 8.dp gap disappears together with the error
        // box when there is no error.
        if (state.showErrorContainer) {
            Spacer(Modifier.height(8.dp))
            ErrorContainerComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = state.errorContainerText
            )
        }

        Spacer(Modifier.height(24.dp))

        with(UiKit.Button) {
            // enabled follows state.nextButtonEnabled, so the view model decides when continuing is
            // allowed, and a disabled button never calls nextClickAction.
            Primary(
                text = stringResource(R.string.label_continue),
                modifier = Modifier.fillMaxWidth(),
                enabled = state.nextButtonEnabled,
                onClick = nextClickAction
            )
        }

        Spacer(Modifier.height(16.dp))

        // Rebuilt on every recomposition. It reads Theme colours through WithAppLink, which is why
        // that helper must be called from composable context.
        val annotatedString = buildAnnotatedString {
            append("Нажимая «Продолжить», вы принимаете ")

            // Only the text appended inside the block becomes a link; the surrounding words stay
            // plain body text.
            WithAppLink(AppURLS.userPolicyURL()) {
                append("Пользовательское соглашение ")
            }

            append("и ")

            WithAppLink(AppURLS.privacyPolicyURL()) {
                append("Политику конфиденциальности ")
            }
        }

        with(UiKit.Text) {
            Body(
                text = annotatedString,
                textAlign = TextAlign.Center,
                color = Theme.color.textTetriary
            )
        }
    }
}

@Preview
@Composable
private fun Preview_UpdateAppScreen() {
    // AppTheme supplies the Theme colours that the content reads, so the preview renders with the
    // app's palette.
    AppTheme {
        ScreenContent(
            state = SnilsScreenState(),
            snilsValueChangedAction = {},
            nextClickAction = {}
        )
    }
}

// Appends the block's text as an underlined, accent-coloured link to the given URL
@Composable
private inline fun <R : Any> AnnotatedString.Builder.WithAppLink(
    url: String,
    block: AnnotatedString.Builder.() -> R
) {
    // LinkAnnotation.Url without a custom listener is opened through the platform URI handler when
    // tapped; the style applies only to the wrapped span.
    withLink(LinkAnnotation.Url(url, TextLinkStyles(SpanStyle(color = Theme.color.accentTextBlue, textDecoration = TextDecoration.Underline)))) {
        // The block's return value is discarded; only the text it appends to the builder matters.
        block(this)
    }
}
