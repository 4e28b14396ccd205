/*
 * The app's fixed colours for the shared Compose dialogs, named by role. They are the UI kit's
 * palette values for the same roles (see ru.vk.vkdoc.design.style.color.UiKitColors).
 */
package composeResources.colors

import androidx.compose.ui.graphics.Color
import ru.vk.vkdoc.design.style.color.RawColors

enum class ComposeHRTekColor(val color: Color) {
    Stroke(RawColors.gray90),
    BackgroundSecondary(RawColors.whiteSmoke),
    TextPrimary(RawColors.blackEerie),
    TextTertiary(RawColors.gray55),
}
