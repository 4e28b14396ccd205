/*
 * Adapts AnalyticsProvider to MyTracker's static API, forwarding events, the user id and flush
 * requests. setup has to run first so that the tracker is initialised with the application.
 */
package ru.vk.vkdoc.utils

import com.my.tracker.MyTracker

import ru.vk.doc.utils.providers.AnalyticsConfiguration
import ru.vk.doc.utils.providers.AnalyticsEvent
import ru.vk.doc.utils.providers.AnalyticsProvider
import ru.vk.doc.utils.providers.MyTrackerAnalyticsConfiguration
import ru.vk.vkdoc.HRTekApplication

class MyTrackerAnalyticsProvider(
    val application: HRTekApplication
) : AnalyticsProvider {
    override fun record(event: AnalyticsEvent) {
        MyTracker.trackEvent(event.actionName, event.params)
    }

    override fun setUserId(userId: String) {
        MyTracker.getTrackerParams().setCustomUserId(userId)
    }

    override fun flushEvents() {
        MyTracker.flush()
    }

    /**
     * A configuration of any other type passes a null key to initTracker.
     */
    override fun setup(config: AnalyticsConfiguration) {
        MyTracker.initTracker(
            (config as? MyTrackerAnalyticsConfiguration)?.myTrackerKey, application
        )
    }
}
