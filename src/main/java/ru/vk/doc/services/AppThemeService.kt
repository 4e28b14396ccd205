/*
 * Fetches the app theme from a fixed server path by delegating to the injected network client, and
 * returns the client's wrapped result unchanged.
 */
package ru.vk.doc.services

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.theme.AppThemeResponse
import ru.vk.doc.network.NetworkClient

class AppThemeService(private val networkClient: NetworkClient) : AppThemeServiceInterface {
    companion object Urls {
        const val THEME_PATH = "/theme"
    }

    // Loads the theme via the shared inline request/decode/error-mapping pipeline of NetworkClient
    override suspend fun getAppTheme(): ContentResponse<AppThemeResponse> {
        return networkClient.getData<AppThemeResponse>(THEME_PATH)
    }
}
