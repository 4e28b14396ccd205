/*
 * Turns the shared, platform-neutral theme state into an Android Compose theme model. Each state
 * the store emits passes through mapToAndroidThemeModel. That function lays the state's hex colors
 * and corner radii over the UI kit defaults. The resulting flow therefore emits a complete model
 * every time the theme state changes.
 */
package ru.vk.vkdoc.ui.theme

import android.graphics.Color.parseColor
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.map
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.vkdoc.design.style.color.UiKitColors
import ru.vk.vkdoc.design.style.shape.UiKitDefaultShapes
import ru.vk.vkdoc.design.style.shape.UiKitShapes

/**
 * Класс, преобразующий результаты получения состояний темы из композиции в модель темы Android версии.
 */
internal class AndroidAppThemeStore(
    appThemeStore: AppThemeStore
) {

    /**
     * Mapping makes this a cold flow: nothing is converted until a collector subscribes, and each
     * emitted AppThemeState yields a freshly built AndroidThemeModel.
     */
    val theme = appThemeStore.observeState()
        .map { state -> state.mapToAndroidThemeModel() }

    private fun AppThemeState.mapToAndroidThemeModel(): AndroidThemeModel {
        // These defaults supply every color and shape field that is not overridden below, so slots
        // the state does not describe keep their UI kit values.
        val baseColor = UiKitColors.default
        val baseShapes = UiKitShapes.default

        // Each color slot takes the state color of the same role: the default theme's hex values
        // equal the kit's defaults slot by slot (icon primary #226DFE is iconBlue, accent text
        // tertiary #08D2D2 is accentTextTurquoise, and so on). Radii map xs, s, m, l to shapeXS,
        // shapeS, shapeM, shapeL; each becomes a RoundedCornerShape with that value in dp on all
        // corners, so an xs of 4 gives 4.dp corners.
        return AndroidThemeModel(
            color = baseColor.copy(
                iconBlue = appUITheme.colors.icon.primary.hexString.fromHex(),
                iconGrey = appUITheme.colors.icon.secondary.hexString.fromHex(),
                iconLightGrey = appUITheme.colors.icon.tertiary.hexString.fromHex(),
                iconWhite = appUITheme.colors.icon.quaternary.hexString.fromHex(),
                brandPrimary = appUITheme.colors.brand.primary.hexString.fromHex(),
                brandSecondary = appUITheme.colors.brand.secondary.hexString.fromHex(),
                accentTextGreen = appUITheme.colors.accent.text.success.hexString.fromHex(),
                accentTextOrange = appUITheme.colors.accent.text.warning.hexString.fromHex(),
                accentTextViolet = appUITheme.colors.accent.text.review.hexString.fromHex(),
                accentTextTurquoise = appUITheme.colors.accent.text.tertiary.hexString.fromHex(),
                accentTextPurple = appUITheme.colors.accent.text.additional.hexString.fromHex(),

                accentTextBlue = appUITheme.colors.accent.text.primary.hexString.fromHex(),
                accentTextLightBlue = appUITheme.colors.accent.text.secondary.hexString.fromHex(),
                accentTextRed = appUITheme.colors.accent.text.error.hexString.fromHex(),

                accentBackgroundRed = appUITheme.colors.accent.bg.error.hexString.fromHex(),
                accentBackgroundGreen = appUITheme.colors.accent.bg.success.hexString.fromHex(),
                accentBackgroundOrange = appUITheme.colors.accent.bg.warning.hexString.fromHex(),
                accentBackgroundViolet = appUITheme.colors.accent.bg.review.hexString.fromHex(),
                accentBackgroundTurquoise = appUITheme.colors.accent.bg.tertiary.hexString.fromHex(),
                accentBackgroundPurple = appUITheme.colors.accent.bg.additional.hexString.fromHex(),
                accentBackgroundBlue = appUITheme.colors.accent.bg.primary.hexString.fromHex(),
                accentBackgroundLightBlue = appUITheme.colors.accent.bg.secondary.hexString.fromHex(),
            ),
            shapes = baseShapes.copy(
                dynamic = UiKitDefaultShapes(
                    shapeXS = RoundedCornerShape(
                        appUITheme.radius.xs.value.dp
                    ),
                    shapeS = RoundedCornerShape(
                        appUITheme.radius.s.value.dp
                    ),
                    shapeM = RoundedCornerShape(
                        appUITheme.radius.m.value.dp
                    ),
                    shapeL = RoundedCornerShape(
                        appUITheme.radius.l.value.dp
                    )
                )
            )
        )
    }

    /**
     * Android's parseColor turns strings such as "#RRGGBB" or "#AARRGGBB" into a packed ARGB int,
     * which Compose's Color(Int) wraps; "#FF0000" becomes opaque red 0xFFFF0000. An unparseable
     * string throws IllegalArgumentException, which escapes the map and ends the theme flow for
     * its collector.
     */
    private fun String.fromHex() = Color(parseColor(this))

}
