/*
 * Shows a screen where the user picks an authentication instance: a back arrow, the company logo,
 * a title and one button per instance. The entry composable collects the view model's instance
 * list as state and passes it, with the back and item callbacks, to a stateless content
 * composable, which the preview also drives. Every button reports its instance id through the item
 * callback. ESIA instances get a fixed localized label and logo, while the others use their own
 * text and a background color read from the instance.
 */
package ru.vk.vkdoc.ui.auth.oauthtypeselector

import androidx.compose.foundation.background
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.doc.data.auth.AuthInstance
import ru.vk.doc.data.auth.AuthType
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.clickableRipple
import ru.vk.vkdoc.ui.components.CompanyLogoComponent

@Composable
fun OAuthTypeSelectorScreen(
    viewModel: OAuthTypeSelectorViewModel,
) {
    // No initial value is passed, so the flow is a StateFlow; its current list is shown first, and
    // each new emission recomposes the screen.
    val authInstances by viewModel.authInstance.collectAsState()
    ScreenContent(
        authInstances = authInstances,
        backClickAction = viewModel::navigateBack,
        itemClickAction = viewModel::onItemClick
    )
}

/**
 * Holds no state and takes plain data and lambdas, which lets the preview below render it without
 * a view model.
 */
@Composable
internal fun ScreenContent(
    authInstances: List<AuthInstance>,
    backClickAction: () -> Unit,
    itemClickAction: (String) -> Unit
){
    Scaffold(
        containerColor = Theme.color.backgroundPrimary
    ) {
        // The scaffold's inner padding is not passed on, so all spacing comes from the column's
        // own spacers and horizontal padding.
        Content(
            authInstances,
            backClickAction,
            itemClickAction
        )
    }
}

@Composable
private fun Content(
    authInstances: List<AuthInstance>,
    backClickAction: () -> Unit,
    itemClickAction: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Scroll comes before padding, so the 16 dp side padding sits inside the scrolling content and
    // a long instance list stays reachable.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
    ) {
        Spacer(Modifier.height(20.dp))
        // Clipping before clickableRipple bounds the ripple to the theme shape instead of the full
        // 26 dp square.
        Icon(
            painter = painterResource(id = ru.vk.vkdoc.design.R.drawable.ic_arrow_back),
            contentDescription = null,
            modifier = Modifier
                .size(26.dp)
                .clip(Theme.shape.static.shapeL)
                .clickableRipple(onClick = backClickAction),
            tint = Theme.color.iconBlue
        )
        Spacer(Modifier.height(24.dp))
        CompanyLogoComponent(
            modifier = Modifier.size(width = 200.dp, height = 48.dp)
        )
        Spacer(Modifier.height(24.dp))
        UiKit.Text.PrimaryTitleBold(stringResource(id = R.string.title_oauth_type_change))
        Spacer(Modifier.height(24.dp))
        AuthTypeList(authInstances, itemClickAction)
    }
}

@Composable
private fun AuthTypeList(
    authInstances: List<AuthInstance>,
    itemClickAction: (String) -> Unit
) {

    Column() {
        // Buttons keep the list's order, each preceded by a 2 dp gap; an empty list leaves only
        // the header above.
        authInstances.forEach { instance ->
            Spacer(Modifier.height(2.dp))
            // ESIA buttons ignore the instance's own text and color and always use the localized
            // label and logo.
            if (instance.isESIA) {
                UiKit.Button.TertiaryOutlined(
                    text = stringResource(id = R.string.esia_login_text),
                    modifier = Modifier.fillMaxWidth(),
                    iconRes = R.drawable.ic_esia_logo,
                    onClick = { itemClickAction(instance.id) }
                )
            } else {
                // Button color comes as a hex string without the leading '#'
                val color = remember(instance.buttonColor) {
                    // Computed again whenever the instance's color string changes; for example
                    // "FF0000" becomes "#FF0000" and parses as opaque red, while a string that
                    // parseColor cannot read makes it throw.
                    if (instance.buttonColor != null)
                        Color(android.graphics.Color.parseColor("#${instance.buttonColor}"))
                    else
                        Color.Unspecified
                }
                // A null buttonText shows as an empty label, and the parsed color is drawn behind
                // the button in the theme's dynamic shape.
                UiKit.Button.TertiaryOutlined(
                    text = instance.buttonText ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color, Theme.shape.dynamic.shapeL),
                    onClick = { itemClickAction(instance.id) }
                )
            }
        }
    }
}

/**
 * Both sample instances share the id "id" and both callbacks do nothing, so the preview only
 * checks layout, not click handling.
 */
@Preview
@Composable
private fun Preview_OAuthTypeSelectorScreen(){
    AppTheme {
        ScreenContent(
            listOf(
                AuthInstance(
                    id = "id",
                    buttonText = "Авторизоваться Preprod3",
                    buttonColor = "FF0000",
                    authType = AuthType.oauth2
                ),
                AuthInstance(
                    id = "id",
                    buttonText = "Авторизоваться Preprod3",
                    buttonColor = "00FF00",
                    authType = AuthType.esia
                )

            ),
            {},
            {}
        )
    }
}
