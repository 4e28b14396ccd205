/*
 * Decodes optional corner radii xs through l, each of which the OrDefault getters resolve to a
 * plain Int.
 */
package ru.vk.doc.data.theme

import kotlinx.serialization.Serializable
import ru.vk.doc.VkdocUIKit.AppUITheme

@Serializable
data class AppThemeRadiusResponse(
    val xs: Int? = null,
    val s: Int? = null,
    val m: Int? = null,
    val l: Int? = null,
) {

    // Missing radii fall back to the default app theme values.
    val xsOrDefault: Int
        get() = xs
            ?: AppUITheme.DEFAULT_APP_THEME.radius.xs.value

    /**
     * This is recomputed on every read, so a null s always yields the default theme's current s
     * value.
     */
    val sOrDefault: Int
        get() = s
            ?: AppUITheme.DEFAULT_APP_THEME.radius.s.value

    val mOrDefault: Int
        get() = m
            ?: AppUITheme.DEFAULT_APP_THEME.radius.m.value

    /**
     * For example, l = 12 returns 12, while a missing l returns the default theme's l radius.
     */
    val lOrDefault: Int
        get() = l
            ?: AppUITheme.DEFAULT_APP_THEME.radius.l.value
}
