/*
 * Renders a full-screen informational layout: a fixed top gap, then a card with a tinted icon, a
 * centered bold title and a muted description, and optionally a second card holding extra-info
 * text and a clickable link. Everything is stacked top-down in one Column padded by 16dp. The
 * second card is decided by the two optional strings alone, while the link inside it also needs
 * linkClickAction. Without that action, the link text is hidden even though its card and title
 * still show. The default colors are read from Theme when the function is called.
 */
package ru.vk.vkdoc.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.vk.vkdoc.design.R as DesignSystemR
import ru.vk.vkdoc.design.components.uikit.UiKit
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.design.style.Theme
import ru.vk.vkdoc.design.utils.clickableRipple

/**
 * Стандартный UI для небольшого количество текста с иконкой
 *
 * @param title заголовок
 * @param description основной текст
 * @param drawableRes основная иконка
 *
 * @param additionalInfoTitle текст над ссылкой
 * @param additionalInfoLink ссылка
 * @param bgColor цвет фона иконки
 * @param iconTint цвет основной иконки
 * @param linkClickAction действие при нажатии на ссылку
 */
@Composable
fun FullscreenInfoContent(
    title: String,
    description: String,
    @DrawableRes drawableRes: Int,
    modifier: Modifier = Modifier,
    additionalInfoTitle: String? = null,
    additionalInfoLink: String? = null,
    bgColor: Color = Theme.color.accentBackgroundBlue,
    iconTint: Color = Theme.color.iconBlue,
    linkClickAction: (() -> Unit)? = null,
) {
    // Fills the whole screen with content pinned to the top-start corner, so the cards are not
    // vertically centered.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A fixed 112dp offset pushes the first card down regardless of screen height.
        Spacer(modifier = Modifier.height(112.dp))
        UiKit.Card.Primary {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp, bottom = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The Box has no padding or size of its own, so the bgColor shape in shapeL is
                // drawn only over the icon's own bounds.
                Box(
                    modifier = Modifier
                        .background(bgColor, Theme.shape.dynamic.shapeL),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A null contentDescription leaves the icon decorative for accessibility, and
                    // the title below carries the meaning.
                    Icon(
                        painter = painterResource(drawableRes),
                        contentDescription = null,
                        tint = iconTint,
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
                UiKit.Text.TertiaryTitleBold(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(16.dp))
                UiKit.Text.SubHeadline(
                    text = description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = Theme.color.textTetriary,
                    textAlign = TextAlign.Center
                )
            }
        }
        // This gap is drawn even when the second card is skipped, leaving 16dp of empty space
        // under the first card.
        Spacer(modifier = Modifier.height(16.dp))
        // The card appears if either string has text. For example, the title "How to fix it:" with
        // a null link still shows a card holding only that title.
        if (additionalInfoTitle.isNullOrEmpty().not() || additionalInfoLink.isNullOrEmpty().not()
        ) {
            UiKit.Card.Primary {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 32.dp,
                            bottom = 32.dp,
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (additionalInfoTitle.isNullOrEmpty().not()) {
                        UiKit.Text.FootnoteSemibold(
                            text = additionalInfoTitle,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            textAlign = TextAlign.Center
                        )
                    }
                    // The 16dp gap is added only when both the title and the link text are
                    // non-empty, so a lone item gets no extra spacing.
                    if (additionalInfoTitle.isNullOrEmpty()
                            .not() && additionalInfoLink.isNullOrEmpty()
                            .not()
                    ) Spacer(modifier = Modifier.height(16.dp))
                    // The link row requires both non-empty text and a non-null callback, which is
                    // then passed straight to clickableRipple.
                    if (additionalInfoLink.isNullOrEmpty()
                            .not() && linkClickAction != null
                    ) {
                        // Without fillMaxWidth, the clickable ripple area covers only the text's
                        // own width, and the parent's CenterHorizontally alignment centers it.
                        UiKit.Text.Footnote(
                            text = additionalInfoLink,
                            modifier = Modifier
                                .padding(
                                    horizontal = 16.dp,
                                )
                                .clickableRipple(onClick = linkClickAction),
                            color = Theme.color.clickableActive,
                        )
                    }
                }
            }
        }
    }
}

/**
 * No linkClickAction is passed here, so the preview's second card shows only the footnote title
 * and not the link.
 */
@Preview(showBackground = true)
@Composable
private fun Preview_FullscreenErrorContent() {
    AppTheme {
        FullscreenInfoContent(
            title = "Something went wrong",
            description = "What happened:\nSomething broke üíÀ",
            drawableRes = DesignSystemR.drawable.ic_fire_outline_24,
            additionalInfoTitle = "How to fix it:",
            additionalInfoLink = "redux.js.org/docs/troubleshooting",
        )
    }
}
