/*
 * The sheet the home screen's vacation card opens: the vacation type's name, the days still
 * available (when known), a brand-coloured button that starts a vacation request and a close
 * button. Like the other popups here it takes the server theme for the brand colour.
 */
package ru.vk.doc.composeUI.dailog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import composeResources.colors.ComposeHRTekColor
import ru.vk.doc.VkdocUIKit.AppUITheme
import ru.vk.doc.composeUI.utils.nonScaledSp
import ru.vk.doc.composeUI.utils.toCMPColor
import ru.vk.doc.utils.textformatter.PluralizeFormatter

/**
 * A null eventTypeName falls back to "Отпуск", but an empty string is shown as an empty title,
 * since the elvis only catches null. The two actions are only forwarded to the buttons, so the
 * sheet does not close itself.
 */
@Composable
fun CreateVacationSheetDialog(
    eventTypeName: String?,
    vacationDays: Int?,
    appUITheme: AppUITheme,
    onVacationClickAction: () -> Unit,
    closeAction: () -> Unit,
) {
    // The background comes from the fixed palette, not from appUITheme. Elevation 0 leaves the
    // card without a shadow.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        backgroundColor = ComposeHRTekColor.BackgroundSecondary.color,
        elevation = 0.dp,
    ) {
        // spacedBy puts a 16 dp gap between each pair of children. When vacationDays is null no
        // Text is emitted, so no empty gap is left behind.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The title is centred across the full width, so long type names wrap centred as well.
            Text(
                text = eventTypeName ?: "Отпуск",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 20.sp.nonScaledSp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                color = ComposeHRTekColor.TextPrimary.color,
            )
            // Without a number of days only the title and the buttons are shown
            vacationDays?.let { days ->
                Text(
                    text = "Доступно " + PluralizeFormatter.pluralize(days, listOf("день", "дня", "дней")),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 15.sp.nonScaledSp,
                    textAlign = TextAlign.Center,
                    color = ComposeHRTekColor.TextTertiary.color,
                )
            }
            // The fixed 58 dp height and the brand primary background come from the theme passed
            // in. The content colour is always white, whatever that theme is.
            Button(
                onClick = onVacationClickAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(58.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = appUITheme.colors.brand.primary.toCMPColor(),
                    contentColor = Color.White,
                ),
            ) {
                // No colour is set here, so the label takes the button's white content colour.
                Text(text = "Оформить отпуск", fontSize = 17.sp.nonScaledSp, fontWeight = FontWeight.SemiBold)
            }
            TextButton(onClick = closeAction, modifier = Modifier.fillMaxWidth()) {
                // Uses the same brand primary colour as the main button's background, so both
                // buttons follow the server theme.
                Text(text = "Закрыть", color = appUITheme.colors.brand.primary.toCMPColor())
            }
        }
    }
}
