/*
 * Stand-in for the MyTracker analytics SDK (com.my.tracker, not served): an analytics service is
 * not rebuilt. It keeps the key, the user id and the events recorded since the last flush in
 * memory, so the app's analytics calls run.
 */
package com.my.tracker

import android.app.Application

object MyTracker {
    private val trackerParams = MyTrackerParams()
    private val pendingEvents = mutableListOf<Pair<String, Map<String, String>?>>()
    private var trackerKey: String? = null

    @JvmStatic
    fun initTracker(key: String?, application: Application) {
        trackerKey = key
    }

    @JvmStatic
    fun trackEvent(name: String, eventParams: Map<String, String>?) {
        synchronized(pendingEvents) { pendingEvents.add(name to eventParams) }
    }

    @JvmStatic
    fun getTrackerParams(): MyTrackerParams = trackerParams

    @JvmStatic
    fun flush() {
        synchronized(pendingEvents) { pendingEvents.clear() }
    }
}

class MyTrackerParams {
    var customUserId: String? = null
        private set

    fun setCustomUserId(userId: String?): MyTrackerParams {
        customUserId = userId
        return this
    }
}
