/*
 * Android side of the Platform object. It fixes the release configuration, reads version strings
 * from build config and the OS API level, and installs Napier debug logging in setupLogging.
 */
package ru.vk.doc

import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier

actual object Platform {

    actual val isTestFlight: Boolean = false
    actual val platform: PlatformName = PlatformName.ANDROID
    actual val configuration: PlatformConfiguration = PlatformConfiguration.RELEASE
    actual val feedbackLink: String
        get() = String()
    actual val appVersion: String = ru.vk.hrtek.BuildKonfig.VERSION_NAME
    /**
     * SDK_INT is the numeric API level, so this gives a string such as "34" rather than a release
     * name.
     */
    actual val osVersion: String = android.os.Build.VERSION.SDK_INT.toString()

    actual val myTrackerKey: String = "MYTRACKER_APP_KEY"
    actual val sentryURLString: String = "https://SENTRY_KEY@sentry.example/4"
    actual var launchArguments: List<String> = emptyList()

    actual fun setupLogging() {
        Napier.base(DebugAntilog())
    }
}
