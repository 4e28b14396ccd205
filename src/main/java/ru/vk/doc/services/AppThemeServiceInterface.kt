/*
 * Defines the contract for loading the app theme, wrapped in a content response.
 */
package ru.vk.doc.services

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.theme.AppThemeResponse

interface AppThemeServiceInterface {
    suspend fun getAppTheme(): ContentResponse<AppThemeResponse>
}
