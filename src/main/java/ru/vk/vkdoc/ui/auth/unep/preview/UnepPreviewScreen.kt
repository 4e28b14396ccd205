/*
 * Shows a full-screen preview of a page bitmap from the view model. The screen has a dark toolbar
 * with a back icon and a fixed title, a rounded card holding the bitmap, and a bottom bar with a
 * confirm button. The public composable collects the view model's state and hands plain values and
 * callbacks down to stateless composables, so the layout can also be previewed without a view
 * model. Both the back icon and the confirm button call navigateBack, so either one leaves the
 * screen.
 */
package ru.vk.vkdoc.ui.auth.unep.preview

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.vk.vkdoc.R
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme

@Composable
fun UnepPreviewScreen(
    viewModel: UnepPreviewViewModel,
) {
    // collectAsState recomposes the screen each time screenState emits a new bitmap.
    val bitmap by viewModel.screenState.collectAsState()

    ScreenContent(
        pdfBitmap = bitmap,
        backClickAction = viewModel::navigateBack,
        buttonClickAction = viewModel::navigateBack,
    )
}

@Composable
internal fun ScreenContent(
    pdfBitmap: Bitmap?,
    backClickAction: () -> Unit,
    buttonClickAction: () -> Unit,
) {
    Scaffold { paddingValues ->
        Content(
            bitmap = pdfBitmap,
            backClickAction = backClickAction,
            buttonClickAction = buttonClickAction,
            modifier = Modifier.padding(top = paddingValues.calculateTopPadding()),
        )
    }
}

@Composable
private fun Content(
    bitmap: Bitmap?,
    backClickAction: () -> Unit,
    buttonClickAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        BlackToolbar(
            backClickAction = backClickAction,
        )
        // weight(1f) gives this area all the height that remains after the toolbar and bottom bar
        // are measured.
        Box(
            modifier = Modifier
                .weight(1f)
                .background(Theme.color.backgroundSecondary)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 8.dp)
                    .padding(top = 8.dp, bottom = 100.dp)
                    .clip(shape = Theme.shape.static.shapeL)
                    .background(Theme.color.backgroundPrimary)
            ) {
                // When the bitmap is null, only the empty card is drawn.
                if (bitmap != null) {
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(blackBgColor)
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 16.dp)
        ) {
            UiKit.Button.Primary(
                text = stringResource(R.string.label_ok),
                modifier = Modifier.fillMaxWidth(),
                onClick = buttonClickAction,
            )
        }
    }
}

@Composable
private fun BlackToolbar(
    backClickAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(blackBgColor)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        IconButton(
            onClick = backClickAction,
        ) {
            Icon(
                painter = painterResource(id = ru.vk.vkdoc.design.R.drawable.ic_16_back_22),
                contentDescription = null,
                tint = Theme.color.textPrimary,
            )
        }
        // fillMaxWidth takes the rest of the row after the icon, and the 32dp end padding keeps
        // the title off the right edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 32.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            UiKit.Text.BodySemibold(
                text = "Заявление на выдачу УНЭП",
                color = Theme.color.textQuaternary,
            )
        }
    }
}

/**
 * Alpha 0xCC is 204 of 255, so this black is about 80% opaque, and the toolbar and bottom bar
 * share it.
 */
private val blackBgColor = Color(0xCC000000)

/**
 * The preview passes a null bitmap, so it shows the layout with an empty card.
 */
@Preview
@Composable
private fun Preview_UnepPreviewScreen() {
    AppTheme {
        ScreenContent(
            pdfBitmap = null,
            backClickAction = {},
            buttonClickAction = {},
        )
    }
}
