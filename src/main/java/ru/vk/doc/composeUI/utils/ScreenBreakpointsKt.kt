/*
 * Composable helpers for responsive layout: a small-screen check and text sizes that ignore font
 * scaling.
 */
package ru.vk.doc.composeUI.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun useSmallScreenBreakpoint(): Boolean {
    // Inclusive: a screen exactly 680 dp wide counts as small.
    return ScreenBreakpoints.XS.width >= getScreenWidthSize()
}

// Same size in sp, with the user's font scale cancelled out
val TextUnit.nonScaledSp: TextUnit
    @Composable
    get() {
        // E.g. 16.sp at font scale 2 becomes 8.sp, rendering like unscaled 16.
        return  (this.value  / LocalDensity.current.fontScale).sp
    }
