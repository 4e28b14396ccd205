package ru.vk.doc.utils.providers

/**
 * Configuration data for Analytics myTracker.
 *
 * @param myTrackerKey Key for the Tracker dashboard.
 * @param bufferTime in seconds required for data recording. Default -  30 sec.
 * @param trackLaunch Sends a message that the app has launched, updating the user’s session. Default - true.
 */
data class MyTrackerAnalyticsConfiguration(
    val myTrackerKey: String,
    val bufferTime: Double = 30.0,
    val trackLaunch: Boolean = true,
) : AnalyticsConfiguration
