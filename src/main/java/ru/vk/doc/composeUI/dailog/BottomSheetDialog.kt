/*
 * Shows a modal bottom sheet for an EventPopupDisplayItem with a Lottie animation, a capped list
 * of document names plus a pluralized count of the rest, an optional description card and a
 * full-width button. The sheet starts hidden, and a one-shot effect slides it in after a short
 * delay. onDismiss is reached in two ways: directly from the button, and when the visible sheet
 * returns to Hidden. The whole body runs between a performance trace start and stop.
 */
package ru.vk.doc.composeUI.dailog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import composeResources.colors.ComposeHRTekColor

import dev.icerock.moko.resources.compose.readTextAsState

import io.github.alexzhirkevich.compottie.LottieAnimation
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.rememberLottieComposition

import kotlinx.coroutines.delay

import ru.vk.doc.MR
import ru.vk.doc.VkdocUIKit.AppUITheme
import ru.vk.doc.composeUI.utils.toCMPColor
import ru.vk.doc.composeUI.utils.useSmallScreenBreakpoint
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.doc.utils.providers.Providers
import ru.vk.doc.utils.textformatter.PluralizeFormatter

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetDialog(
    displayItem: EventPopupDisplayItem,
    appUITheme: AppUITheme,
    onDismiss: () -> Unit,
) {
    // performance is nullable, so with no provider both this call and the stopTrace at the end are
    // skipped. Each recomposition of this function makes one start/stop pair.
    Providers.performance?.startTrace()
    // With skipHalfExpanded, show() moves the sheet straight from Hidden to fully expanded.
    // Starting Hidden lets the LaunchedEffect below animate it in.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    // readTextAsState holds null until the bundled JSON has been read. The elvis keeps the spec's
    // argument a non-null String in the meantime.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.JsonString(
            MR.files.lottie_happy.readTextAsState().value ?: "",
        ),
    )

    // For example, a small screen allows 5 names and any other screen allows 10.
    val countOfDocsForRender = if (useSmallScreenBreakpoint()) 5 else 10

    val meta = displayItem.meta
    val documentList = meta?.documentList.orEmpty()

    // With 12 documents on a small screen, 12 > 5, so the list is cropped. Exactly 5 documents is
    // not cropped.
    fun isDocumentListCropped(): Boolean = documentList.size > countOfDocsForRender

    // Only the first countOfDocsForRender documents are rendered
    fun mappedDocumentList(): List<UniqueDocumentListItem> {
        if (documentList.isEmpty()) {
            return emptyList()
        }
        if (!isDocumentListCropped()) {
            return documentList.map { UniqueDocumentListItem(name = it) }
        }
        // With 12 documents and a limit of 5, this keeps indices 0 to 4 and wraps each name in a
        // UniqueDocumentListItem.
        return documentList.subList(0, countOfDocsForRender).map { UniqueDocumentListItem(name = it) }
    }

    fun croppedDocsInformationText(): String? {
        if (!isDocumentListCropped()) {
            return null
        }
        // With 12 documents and a limit of 5, hiddenCount is 7. PluralizeFormatter picks one of
        // the three noun forms to match that count.
        val hiddenCount = documentList.size - countOfDocsForRender
        return "и еще " + PluralizeFormatter.pluralize(
            hiddenCount,
            listOf("документ", "документа", "документов"),
        )
    }

    // Notifies the caller once the shown sheet is hidden again
    if (bottomSheetState.currentValue != ModalBottomSheetValue.Hidden) {
        // Keyed on Unit, the effect is not restarted while the sheet stays visible. It is removed
        // once currentValue goes back to Hidden, for example after a swipe down, and its onDispose
        // then calls onDismiss.
        DisposableEffect(Unit) {
            onDispose {
                if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
                    onDismiss()
                }
            }
        }
    }

    // This runs once per entry into the composition: it waits 600 ms, then suspends in show()
    // while the sheet animates. If the composable leaves before then, the coroutine is cancelled
    // and show() is never called.
    LaunchedEffect(Unit) {
        delay(600)
        bottomSheetState.show()
    }

    Box(
        modifier = Modifier.background(Color.Transparent),
        contentAlignment = Alignment.TopStart,
    ) {
        // The content slot is empty, so the layout adds only the sheet and its scrim.
        ModalBottomSheetLayout(
            sheetState = bottomSheetState,
            sheetShape = RoundedCornerShape(16.dp),
            sheetContent = {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 14.dp, vertical = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // A 40×4 dp rounded bar at the top of the sheet, with no elevation and the
                    // Stroke color.
                    Card(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .size(width = 40.dp, height = 4.dp),
                        shape = RoundedCornerShape(16.dp),
                        backgroundColor = ComposeHRTekColor.Stroke.color,
                        elevation = 0.dp,
                    ) {}
                    Card(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        shape = RoundedCornerShape(16.dp),
                        backgroundColor = ComposeHRTekColor.BackgroundSecondary.color,
                        elevation = 0.dp,
                    ) {
                        // Draws the animation, then up to countOfDocsForRender names, then the
                        // extra line only when croppedDocsInformationText returned non-null.
                        Column {
                            LottieAnimation(composition)
                            mappedDocumentList().forEach { document ->
                                Text(text = document.name)
                            }
                            croppedDocsInformationText()?.let { Text(text = it) }
                        }
                    }
                    // The card appears only when meta and its description are both non-null and
                    // non-empty. The orEmpty on the next Text only satisfies the nullable type.
                    if (!displayItem.meta?.description.isNullOrEmpty()) {
                        Card(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            shape = RoundedCornerShape(16.dp),
                            backgroundColor = ComposeHRTekColor.BackgroundSecondary.color,
                            elevation = 0.dp,
                        ) {
                            Text(text = displayItem.meta?.description.orEmpty())
                        }
                    }
                    // Clicking calls onDismiss directly without changing bottomSheetState. The
                    // button uses the theme's brand primary color converted by toCMPColor.
                    Button(
                        onClick = { onDismiss() },
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .padding(bottom = 32.dp)
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .height(58.dp),
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = appUITheme.colors.brand.primary.toCMPColor(),
                            contentColor = Color.White,
                        ),
                    ) {
                        Text(text = displayItem.meta?.buttonTitle.orEmpty())
                    }
                    Spacer(modifier = Modifier.height(0.1.dp))
                }
            },
            content = {
            },
        )
    }

    Providers.performance?.stopTrace()
}
