/*
 * Builds a full-screen popup for an event popup item: a dimmed backdrop, a card with an icon,
 * title and description, an optional card with an extra message, and an optional button at the
 * bottom. Everything shown comes from displayItem.meta and displayItem.style, and appUITheme
 * supplies only the button's brand colour. The parts are stacked in one column whose two weighted
 * spacers place the cards in the middle and the button at the bottom. The only control here that
 * calls onDismiss is the button, and the button appears only when meta has a buttonTitle.
 */
package ru.vk.doc.composeUI.dailog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import composeResources.colors.ComposeHRTekColor

import dev.icerock.moko.resources.compose.painterResource

import ru.vk.doc.MR
import ru.vk.doc.VkdocUIKit.AppUITheme
import ru.vk.doc.composeUI.utils.toCMPColor
import ru.vk.doc.composeUI.utils.nonScaledSp
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.doc.redux.events.EventPopupStyle

/**
 * Stateless composable: it reads displayItem on each recomposition and keeps no state, so the
 * caller decides when it is shown and what onDismiss does. If meta is null, it draws the icon, two
 * empty texts and no button.
 */
@Composable
fun FullCoverDialog(
    displayItem: EventPopupDisplayItem,
    appUITheme: AppUITheme,
    onDismiss: () -> Unit,
) {

    // Black at 40% alpha dims whatever lies behind. This box has no size of its own; it grows to
    // the full size of the inner box, which uses fillMaxSize.
    Box(
        modifier = Modifier.background(Color.Black.copy(alpha = 0.4f)),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent),
            contentAlignment = Alignment.TopCenter,
        ) {
            // spacedBy(16.dp) puts 16dp between every pair of children, spacers included. The
            // column has no height modifier, so the weighted spacers take up the height left after
            // the cards and the button are measured.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .background(Color.Transparent),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // This spacer and the one after the cards have equal weight, so they split the
                // leftover height evenly. For example, 400dp left over gives 200dp above the cards
                // and 200dp between the cards and the button.
                Spacer(modifier = Modifier.weight(1f))
                // This 16dp padding adds to the column's 16dp, so the card sits 32dp from each
                // side, while the button is inset only 16dp.
                Card(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    shape = RoundedCornerShape(16.dp),
                    elevation = 0.dp,
                ) {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 36.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // Icon chosen by style: GOSKEY_REDIRECT and RETURN_ACTION share
                        // paperFlight, DOCUMENT_META_DELETED uses trash, and ERROR_NEXT_NODE,
                        // CANCEL_ACTION and any other style fall back to redCancel.
                        Image(
                            painterResource(
                                when (displayItem.style) {
                                    EventPopupStyle.ERROR_NEXT_NODE -> {
                                        MR.images.redCancel
                                    }

                                    EventPopupStyle.GOSKEY_REDIRECT -> {
                                        MR.images.paperFlight
                                    }

                                    EventPopupStyle.RETURN_ACTION -> {
                                        MR.images.paperFlight
                                    }

                                    EventPopupStyle.DOCUMENT_META_DELETED -> {
                                        MR.images.trash
                                    }

                                    EventPopupStyle.CANCEL_ACTION -> {
                                        MR.images.redCancel
                                    }

                                    else -> {
                                        MR.images.redCancel
                                    }
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier.padding(bottom = 32.dp),
                        )
                        // A null meta or title shows an empty string, but the 16dp bottom padding
                        // still applies, so the gap above the description stays the same.
                        Text(
                            displayItem.meta?.title ?: "",
                            Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp),
                            fontSize = 20.sp.nonScaledSp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                            color = ComposeHRTekColor.TextPrimary.color,
                        )
                        // The description uses the tertiary text colour, unlike the title's
                        // primary colour.
                        Text(
                            displayItem.meta?.description ?: "",
                            Modifier.fillMaxWidth(),
                            fontSize = 15.sp.nonScaledSp,
                            textAlign = TextAlign.Center,
                            color = ComposeHRTekColor.TextTertiary.color,
                        )
                    }
                }
                // The second card appears only when both meta and additionalMessage are non-null.
                // Its height is fixed at 88dp whatever the message length, and the inner column
                // centres the text vertically.
                displayItem.meta?.additionalMessage?.also { message ->
                    Card(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .height(88.dp),
                        shape = RoundedCornerShape(16.dp),
                        elevation = 0.dp,
                    ) {
                        // With no size modifier, this column wraps its content inside the
                        // fixed-height card.
                        Column(
                            modifier = Modifier,
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center,
                        ) {
                            // The 32dp side padding keeps the message clear of the card's rounded
                            // edges.
                            Text(
                                message,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 32.dp),
                                fontSize = 15.sp.nonScaledSp,
                                textAlign = TextAlign.Center,
                                color = ComposeHRTekColor.TextTertiary.color,
                            )
                        }
                    }
                }
                // The second weighted spacer pushes the button to the bottom of the column.
                Spacer(modifier = Modifier.weight(1f))
                // The button is drawn only when buttonTitle is non-null, so without a title
                // nothing here can dismiss the popup. The 42dp bottom padding lifts the button
                // above the bottom edge.
                displayItem.meta?.buttonTitle?.also {
                    Button(
                        onClick = onDismiss,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 42.dp)
                            .height(58.dp),
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.White,
                            contentColor = appUITheme.colors.brand.primary.toCMPColor()
                        ),
                    ) {
                        // The text colour repeats the brand primary passed as contentColor, so the
                        // label matches the button's content colour on its white background.
                        Text(
                            it,
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            fontSize = 17.sp.nonScaledSp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.SansSerif,
                            color = appUITheme.colors.brand.primary.toCMPColor(),
                            letterSpacing = (-0.41).sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}
