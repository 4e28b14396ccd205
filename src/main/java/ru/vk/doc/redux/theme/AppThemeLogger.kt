/*
 * Logger bound to the theme state type, using ReduxLogger's members unchanged.
 */
package ru.vk.doc.redux.theme

import ru.vk.doc.redux.common.logger.ReduxLogger

class AppThemeLogger : ReduxLogger<AppThemeState>
