/*
 * Wraps content in MaterialTheme with the shared Shapes and typography and a dark or light color
 * scheme chosen by the darkTheme flag, which defaults to the system setting. Outside edit mode, a
 * SideEffect also recolors the hosting Activity's status bar after each successful composition.
 */
package ru.vk.debugger.ui.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import ru.rennelia.startfone.ui.theme.Gray as gray
import ru.rennelia.startfone.ui.theme.Pink40 as pink40
import ru.rennelia.startfone.ui.theme.Pink80 as pink80
import ru.rennelia.startfone.ui.theme.Purple40 as purple40
import ru.rennelia.startfone.ui.theme.Purple80 as purple80
import ru.rennelia.startfone.ui.theme.PurpleGrey40 as purpleGrey40
import ru.rennelia.startfone.ui.theme.PurpleGrey80 as purpleGrey80
import ru.rennelia.startfone.ui.theme.Typography as typography

private val DarkColorScheme = darkColorScheme(
    primary = purple80,
    secondary = purpleGrey80,
    tertiary = pink80
)

private val LightColorScheme = lightColorScheme(
    primary = purple40,
    onPrimary = Color.White,
    secondary = purpleGrey40,
    tertiary = pink40,
    background = gray
)

@Composable
fun MyApplicationTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    // The dark scheme sets only primary, secondary and tertiary, so every other role, onPrimary
    // included, keeps the Material defaults.
    val colorScheme = when {
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    // Edit mode (layout preview) skips the window changes, since the SideEffect casts the view's
    // context to Activity.
    if (!view.isInEditMode) {
        SideEffect {
            val window = (view.context as Activity).window
            // The status bar takes the scheme's onPrimary, which is White in the light scheme.
            window.statusBarColor = colorScheme.onPrimary.toArgb()
            ViewCompat.getWindowInsetsController(view)?.apply {
                isAppearanceLightStatusBars = !darkTheme
            }
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        shapes = Shapes,
        typography = typography,
        content = content
    )
}
