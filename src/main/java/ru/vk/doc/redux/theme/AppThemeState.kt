/*
 * Immutable theme state that starts with the default theme. It exposes the theme for debugging and
 * can copy itself.
 */
package ru.vk.doc.redux.theme

import ru.vk.doc.VkdocUIKit.AppUITheme
import ru.vk.doc.redux.common.StoreState

data class AppThemeState(
    val appUITheme: AppUITheme = AppUITheme.DEFAULT_APP_THEME
) : StoreState {
    override fun getDebugMap(): Map<String, Any?> =
        mapOf(
            "appUITheme" to appUITheme,
        )

    /**
     * Returns a new instance that is equal to this one but is a distinct object.
     */
    override fun forceCopy(): AppThemeState {
        return this.copy(
            appUITheme = this.appUITheme,
        )
    }
}
