/*
 * Actions for the theme store: a request to fetch the theme and a replacement theme value.
 */
package ru.vk.doc.redux.theme

import ru.vk.doc.VkdocUIKit.AppUITheme
import ru.vk.doc.redux.common.UIAction

sealed class AppThemeAction : UIAction {

    object FetchAppTheme : AppThemeAction()

    data class SetNewAppTheme(val theme: AppUITheme) : AppThemeAction()
}
