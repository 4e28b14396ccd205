/*
 * Android side of the Platform object. It fixes the release configuration, reads version strings
 * from build config and the OS API level, and installs Napier debug logging in setupLogging.
 */
package ru.vk.doc

import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier

object Platform {

    val isTestFlight: Boolean = false
    val platform: PlatformName = PlatformName.ANDROID
    val configuration: PlatformConfiguration = PlatformConfiguration.RELEASE
    val feedbackLink: String
        get() = String()
    val appVersion: String = ru.vk.hrtek.BuildKonfig.VERSION_NAME
    /**
     * SDK_INT is the numeric API level, so this gives a string such as "34" rather than a release
     * name.
     */
    val osVersion: String = android.os.Build.VERSION.SDK_INT.toString()

    val myTrackerKey: String = "MYTRACKER_APP_KEY"
    val sentryURLString: String = "https://SENTRY_KEY@sentry.example/4"
    var launchArguments: List<String> = emptyList()

    fun setupLogging() {
        Napier.base(DebugAntilog())
    }
}
