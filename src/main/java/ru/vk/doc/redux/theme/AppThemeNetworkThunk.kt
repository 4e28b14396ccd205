/*
 * Network thunk for the app theme. It builds a function that, once run with dispatch, launches a
 * coroutine to request the theme. On success it dispatches the mapped theme. On failure it logs
 * the error and may fall back to the default theme.
 */
package ru.vk.doc.redux.theme

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.VkdocUIKit.AppUITheme
import ru.vk.doc.data.theme.AppThemeResponse
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.services.AppThemeServiceInterface
import ru.vk.doc.utils.mappers.AppThemeMappers.mapToUIKitModel
import ru.vk.doc.utils.providers.Providers

class AppThemeNetworkThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private var appThemeService: AppThemeServiceInterface
) {

    /**
     * Calling this method performs no request. Work starts only when the returned lambda is
     * invoked, and the lambda ignores the state argument.
     */
    fun fetchAppTheme(): ((Any) -> Unit, AppThemeState) -> Unit {
        return { dispatch, _ ->
            networkScope.launch {
                val response = appThemeService.getAppTheme()
                if (response.content != null) {
                    val content: AppThemeResponse = response.content as AppThemeResponse
                    dispatch(AppThemeAction.SetNewAppTheme(content.mapToUIKitModel()))
                } else {
                    val errorMessage =
                        "HTTP Error: ${response.errorResponse?.message} | ${response.errorResponse?.code} Code: ${response.errorResponse?.errorCode}"
                    // The error goes to the console only in non-release configurations. The crash
                    // reporter below receives it in every configuration when one is set.
                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(errorMessage, tag = "HTTP ERROR")
                    }
                    Providers.crashReporter?.logEvent("HTTP Error", errorMessage)

                    // Fall back to the default theme on an error response
                    if (response.errorResponse != null) {
                        // If both content and errorResponse are null, nothing is dispatched and
                        // the current theme stays.
                        dispatch(AppThemeAction.SetNewAppTheme(AppUITheme.DEFAULT_APP_THEME))
                    }
                }
            }
        }
    }
}
