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

        // Most color slots read the state value of the matching name, but the disabled slots take
        // the tertiary accent text and background colors. Radii shift one step in naming: xs goes
        // to small, s to medium, m to large and l to extraLarge. Each becomes a RoundedCornerShape
        // with that value in dp on all corners, so an xs of 4 gives 4.dp corners.
        return AndroidThemeModel(
            color = baseColor.copy(
                iconPrimary = appUITheme.colors.icon.primary.hexString.fromHex(),
                iconSecondary = appUITheme.colors.icon.secondary.hexString.fromHex(),
                iconTertiary = appUITheme.colors.icon.tertiary.hexString.fromHex(),
                iconQuaternary = appUITheme.colors.icon.quaternary.hexString.fromHex(),
                brandPrimary = appUITheme.colors.brand.primary.hexString.fromHex(),
                brandSecondary = appUITheme.colors.brand.secondary.hexString.fromHex(),
                accentSuccess = appUITheme.colors.accent.text.success.hexString.fromHex(),
                accentWarning = appUITheme.colors.accent.text.warning.hexString.fromHex(),
                accentReview = appUITheme.colors.accent.text.review.hexString.fromHex(),
                accentDisabled = appUITheme.colors.accent.text.tertiary.hexString.fromHex(),
                accentAdditional = appUITheme.colors.accent.text.additional.hexString.fromHex(),

                textPrimary = appUITheme.colors.accent.text.primary.hexString.fromHex(),
                textSecondary = appUITheme.colors.accent.text.secondary.hexString.fromHex(),
                textError = appUITheme.colors.accent.text.error.hexString.fromHex(),

                bgError = appUITheme.colors.accent.bg.error.hexString.fromHex(),
                bgSuccess = appUITheme.colors.accent.bg.success.hexString.fromHex(),
                bgWarning = appUITheme.colors.accent.bg.warning.hexString.fromHex(),
                bgReview = appUITheme.colors.accent.bg.review.hexString.fromHex(),
                bgDisabled = appUITheme.colors.accent.bg.tertiary.hexString.fromHex(),
                bgAdditional = appUITheme.colors.accent.bg.additional.hexString.fromHex(),
                bgPrimary = appUITheme.colors.accent.bg.primary.hexString.fromHex(),
                bgSecondary = appUITheme.colors.accent.bg.secondary.hexString.fromHex(),
            ),
            shapes = baseShapes.copy(
                defaultShapes = UiKitDefaultShapes(
                    small = RoundedCornerShape(
                        appUITheme.radius.xs.value.dp
                    ),
                    medium = RoundedCornerShape(
                        appUITheme.radius.s.value.dp
                    ),
                    large = RoundedCornerShape(
                        appUITheme.radius.m.value.dp
                    ),
                    extraLarge = RoundedCornerShape(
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
