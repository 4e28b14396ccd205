/*
 * Declares the composition locals that hold colors, shapes and text styles, and the AppTheme
 * composable that installs them for a subtree. Theme's getters read these locals, so code calling
 * Theme must run inside AppTheme's content to see the provided values rather than the fallbacks.
 * The locals are static: a different provided value recomposes the whole content under the
 * provider instead of tracking individual readers. Outside any AppTheme, text styles fall back to
 * UiKitTextStyle.default, while AppTheme called without a style uses
 * UiKitTextStyle.createThemed(), so the two cases can differ.
 */
@file:JvmName("ThemeKt")

package ru.vk.vkdoc.design.style

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import ru.vk.vkdoc.design.style.color.UiKitColors
import ru.vk.vkdoc.design.style.shape.UiKitShapes
import ru.vk.vkdoc.design.style.text.UiKitTextStyle

/**
 * [CompositionLocal] for accessing a [UiKitColors] instance throughout your compose hierarchy.
 */
val LocalColorSystem: ProvidableCompositionLocal<UiKitColors> = staticCompositionLocalOf { UiKitColors.default }

/**
 * [CompositionLocal] for accessing a [UiKitShapes] instance throughout your compose hierarchy.
 */
val LocalShapeSystem: ProvidableCompositionLocal<UiKitShapes> = staticCompositionLocalOf { UiKitShapes.default }

/**
 * [CompositionLocal] for accessing a [UiKitTextStyle] instance throughout your compose hierarchy.
 */
val LocalTextStyleSystem: ProvidableCompositionLocal<UiKitTextStyle> = staticCompositionLocalOf { UiKitTextStyle.default }

/**
 * UI kit style theme setup for your app.
 * @param colors color palette to use
 * @param shapes shapes to use
 * @param style text style to use
 * @param content content
 */
@Composable
fun AppTheme(
    colors : UiKitColors = UiKitColors.default,
    shapes : UiKitShapes = UiKitShapes.default,
    style : UiKitTextStyle = UiKitTextStyle.createThemed(),
    content: @Composable () -> Unit
) {
    // All three values are provided in one provider call, so content always sees a matching set.
    // Default arguments are evaluated on each call of AppTheme, so the default style is built
    // again whenever AppTheme recomposes without an explicit style.
    CompositionLocalProvider(
        LocalColorSystem provides colors,
        LocalShapeSystem provides shapes,
        LocalTextStyleSystem provides style,
        content = content
    )
}
