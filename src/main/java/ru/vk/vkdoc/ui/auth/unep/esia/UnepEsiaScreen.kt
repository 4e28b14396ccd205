/*
 * Renders the screen for releasing an electronic signature through a government-portal account, as
 * a layout driven entirely by three callbacks. UnepEsiaScreen binds those callbacks to view-model
 * methods and hands them to ScreenContent. ScreenContent adds the themed Scaffold and passes them
 * on to Content and InstructionList. The only state held here is the scroll position, and every
 * user action leaves through a callback, so behaviour changes belong in the view model. The
 * preview calls ScreenContent with empty lambdas, so it renders without a view model.
 */
package ru.vk.vkdoc.ui.auth.unep.esia

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.clickableRipple
import ru.vk.vkdoc.ui.components.UnepCertificateComponent

@Composable
fun UnepEsiaScreen(viewModel: UnepEsiaViewModel) {
    // Method references are passed, so each tap calls the view-model function directly. The three
    // go to the certificate card, the instruction list and the logo image.
    ScreenContent(
        unepStatementClickAction = viewModel::previewUnepCertificate,
        infoClickAction = viewModel::infoNavigate,
        goskeyClickAction = viewModel::onGoskeyClicked,
    )
}

/**
 * Takes plain lambdas instead of the view model, so it can be composed on its own, as the preview
 * does.
 */
@Composable
internal fun ScreenContent(
    unepStatementClickAction: () -> Unit,
    infoClickAction: () -> Unit,
    goskeyClickAction: () -> Unit,
) {
    // Only the top inset from the Scaffold padding is applied to the content, and the bottom value
    // is not used.
    Scaffold(
        containerColor = Theme.color.backgroundPrimary
    ) { paddings ->
        Content(
            unepStatementClickAction,
            infoClickAction,
            goskeyClickAction,
            modifier = Modifier
                .padding(top = paddings.calculateTopPadding())
        )
    }
}

@Composable
private fun Content(
    unepStatementClickAction: () -> Unit,
    infoClickAction: () -> Unit,
    goskeyClickAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    // padding comes after verticalScroll, so the 16dp inset lies inside the scrolling area and
    // moves with the content instead of staying fixed at the screen edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            modifier = Modifier
        ) {
            Spacer(Modifier.height(56.dp))
            UiKit.Text.PrimaryTitleBold(stringResource(R.string.title_unep_release))
            Spacer(Modifier.height(16.dp))

            // The card receives the statement callback, which UnepEsiaScreen wires to
            // previewUnepCertificate.
            UnepCertificateComponent(unepStatementClickAction)
            Spacer(Modifier.height(24.dp))

            UiKit.Text.Body(
                stringResource(R.string.label_unep_esia_description),
                color = Theme.color.textTetriary
            )
            Spacer(Modifier.height(16.dp))

            InstructionList(
                infoClickAction = infoClickAction
            )
            Spacer(Modifier.height(16.dp))

            // Unlike the title and description, this notice and the instruction steps are string
            // literals, so changing their text means editing this file instead of the string
            // resources.
            UiKit.Text.SubHeadline(
                "Ссылка в уведомлении будет действовать 24 часа",
                color = Theme.color.textTetriary
            )
            Spacer(Modifier.height(16.dp))
        }

        // FillWidth scales the logo to the full width and derives its height from the image's
        // aspect ratio. clip precedes clickableRipple, so the ripple stays within the shapeL
        // corners. This image is the only element that fires goskeyClickAction.
        Image(
            painter = painterResource(R.drawable.ic_logo),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .clip(Theme.shape.static.shapeL)
                .clickableRipple(
                    onClick = goskeyClickAction,
                ),
            contentScale = ContentScale.FillWidth,
        )
    }
}

@Composable
private fun InstructionList(
    infoClickAction: () -> Unit,
) {
    UiKit.Card.Secondary(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Column {
            UiKit.Text.BodySemibold(
                stringResource(R.string.label_instruction)
            )
            Spacer(Modifier.height(12.dp))

            // The step numbers are typed by hand as strings, so inserting or reordering a step
            // means renumbering the items after it.
            InstructionItem(
                "1",
                "Перейти на портал Госуслуги",
            )
            Spacer(Modifier.height(12.dp))

            // This is the only step given an iconAction, so it is the only row that shows the
            // question icon.
            InstructionItem(
                "2",
                "Проверить, что у вас\nподтвержденная учетная запись",
                iconAction = infoClickAction,
            )
            Spacer(Modifier.height(12.dp))

            InstructionItem(
                "3",
                "Зайти в уведомления",
            )
            Spacer(Modifier.height(12.dp))

            // isCaption switches this step to the semibold text style, while the other steps use
            // Body.
            InstructionItem(
                "4",
                "Найти уведомление от «СКБ Контур»",
                isCaption = true,
            )
            Spacer(Modifier.height(12.dp))

            InstructionItem(
                "5",
                "Подтвердить, что это вы выпускаете электронную подпись",
            )
        }
    }
}

/**
 * Each step is a row made of a 20dp badge holding the index, a 12dp gap, the text and an optional
 * trailing icon.
 */
@Composable
private fun InstructionItem(
    index: String,
    text: String,
    isCaption: Boolean = false,
    iconAction: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Box for index
        Box(
            modifier = Modifier
                .size(20.dp)
                .clip(Theme.shape.static.shapeXS)
                .background(Theme.color.stroke_02),
            contentAlignment = Alignment.Center
        ) {
            UiKit.Text.SubHeadline(
                text = index,
                color = Theme.color.textTetriary
            )
        }
        Spacer(Modifier.width(12.dp))

        // Both branches give the text weight(1f). Weighted children are measured after the others,
        // so the text wraps in whatever width the badge, the gap and the icon leave.
        if (isCaption) {
            UiKit.Text.BodySemibold(
                text = text,
                modifier = Modifier.weight(1f),
                color = Theme.color.textSecondary,
            )
        } else {
            UiKit.Text.Body(
                text = text,
                modifier = Modifier.weight(1f),
                color = Theme.color.textSecondary,
            )
        }

        // Only whether iconAction is null is checked here, and that decides whether the icon is
        // drawn. Align Bottom overrides the row's CenterVertically, so on wrapped text the icon
        // sits level with the last line.
        if (iconAction != null) {
            Icon(
                painterResource(R.drawable.ic_question),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .clickableRipple(
                        onClick = iconAction,
                    ),
                tint = Theme.color.iconGrey
            )
        }
    }
}

@Preview
@Composable
private fun Preview_UnepEsiaScreen() {
    AppTheme {
        ScreenContent(
            unepStatementClickAction = {},
            infoClickAction = {},
            goskeyClickAction = {},
        )
    }
}
