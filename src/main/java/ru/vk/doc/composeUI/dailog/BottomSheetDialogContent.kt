/*
 * Renders the body of a bottom-sheet popup: a Lottie animation, a centred title from the event
 * item, a lazily built list of document names and an optional summary line beneath it. The
 * document list and the render count are both handed to two list extensions, one building the rows
 * and one deciding whether a trailing text is shown. The animation is read through
 * compositionResultValue, so the sheet recomposes once the composition result changes.
 */
package ru.vk.doc.composeUI.dailog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCompositionResult

import composeResources.colors.ComposeHRTekColor

import io.github.alexzhirkevich.compottie.LottieAnimation

import ru.vk.doc.composeUI.utils.nonScaledSp
import ru.vk.doc.composeUI.utils.useSmallScreenBreakpoint
import ru.vk.doc.redux.events.EventPopupDisplayItem

@Composable
private fun ColumnScope.BottomSheetDialogContent(
    displayItem: EventPopupDisplayItem,
    documentList: List<String>,
    countOfDocsForRender: Int,
    compositionResult: LottieCompositionResult
) {
    // Vertical padding halves from 24dp to 12dp on small screens, while the 16dp spacing between
    // children stays the same.
    Column(
        modifier = Modifier.padding(
            vertical = if (useSmallScreenBreakpoint()) 12.dp else 24.dp
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {

        // Padding is applied after size, so it eats into the 85dp box: the animation draws in 85
        // by 69dp.
        LottieAnimation(
            composition = compositionResultValue(compositionResult),
            modifier = Modifier.size(85.dp)
                .padding(
                    bottom  = 16.dp
                )
        )
        // A missing meta or title yields an empty string, so the Text still occupies a slot in the
        // 16dp spacing.
        Text(
            text = displayItem.meta?.title ?: "",
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = 16.dp,
            ), // Обеспечиваем центрирование при многострочности
            fontSize = 20.sp.nonScaledSp,
            color = ComposeHRTekColor.TextPrimary.color,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.SansSerif,
            letterSpacing = (-0.41).sp,
            textAlign = TextAlign.Center
        )

        LazyColumn(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Rebuilt on each run of the LazyColumn content lambda; each produced item must carry
            // an id and a name for the rows below.
            val mappedDocumentList = documentList.mappedDocumentList(countOfDocsForRender)

            // Compose lazy lists require keys to be unique, so two entries with the same id would
            // fail at runtime.
            items(mappedDocumentList, key = { document -> document.id }) { item ->
                Text(
                    text = item.name,
                    fontSize = 15.sp.nonScaledSp,
                    fontFamily = FontFamily.SansSerif,
                    color = ComposeHRTekColor.TextTertiary.color,
                    textAlign = TextAlign.Center,
                    letterSpacing = (-0.41).sp,
                )
            }
        }
        val croppedDocsInformationText =
            documentList.croppedDocsInformationText(countOfDocsForRender)

        // The summary line is drawn only when the extension returns text; null leaves no gap.
        if (croppedDocsInformationText != null) {
            Text(
                text = croppedDocsInformationText,
                fontSize = 15.sp.nonScaledSp,
                fontFamily = FontFamily.SansSerif,
                color = ComposeHRTekColor.TextPrimary.color,
                textAlign = TextAlign.Center,
                letterSpacing = (-0.41).sp,
            )
        }
    }
}


@Composable
fun compositionResultValue(compositionResult: LottieCompositionResult): LottieComposition? {
    // Reading the State through the delegate subscribes this composition, so callers recompose
    // when loading finishes; until then the value is null.
    val composition by compositionResult
    return composition
}
