/*
 * Adapts the app's CrashlyticsProvider interface to Firebase Crashlytics, sending log lines,
 * custom keys and the user id to the shared Firebase.crashlytics instance.
 */
package ru.vk.vkdoc.utils

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import ru.vk.doc.utils.providers.CrashlyticsProvider

class CrashlyticsLogProvider : CrashlyticsProvider {

    override fun record(message: String) {
        Firebase.crashlytics.log(message)
    }

    override fun setCustomKey(key: String, value: String) {
        Firebase.crashlytics.setCustomKeys {
            this.key(key, value)
        }
    }

    /**
     * Events are written as ordinary log lines in the form "eventName, with: message", not as
     * separate event records.
     */
    override fun logEvent(eventName: String, message: String) {
        Firebase.crashlytics.log("$eventName, with: $message")
    }

    override fun setUserId(userId: String) {
        Firebase.crashlytics.setUserId(userId)
    }
}
