/*
 * Stores debug settings in the private "debug_prefs" SharedPreferences: the chosen API host, a
 * remember-host flag and a comma-joined list of extra hosts. setNewApiUrl also pushes the url into
 * NetworkClient.shared. The pincode expiration offset is not stored here but goes straight to the
 * injected expiration timer.
 */
package ru.vk.debugger.ui

import android.content.Context
import android.content.SharedPreferences
import ru.vk.doc.data.ExpirationTimerInterface
import ru.vk.doc.network.NetworkClient

class DebugRepository(
    context: Context,
    private val expirationTimer: ExpirationTimerInterface
) {
    private val preferences = context.getSharedPreferences(DEBUG_PREFERENCE_NAME, Context.MODE_PRIVATE)

    /**
     * Reads back an empty string when no host has been saved.
     */
    val currentApiUrl: String
        get() = preferences.getString(DEBUG_HOST, "") ?: ""

    fun shouldRemember(): Boolean {
        return preferences.getBoolean(DEBUG_SHOULD_REMEMBER_HOST, false)
    }

    fun setShouldRemember(newValue: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(DEBUG_SHOULD_REMEMBER_HOST, newValue)
        // commit writes synchronously, so the value is on disk before the method returns.
        editor.commit()
    }

    fun setNewApiUrl(url: String) {
        val editor = preferences.edit()
        editor.putString(DEBUG_HOST, url)
        editor.commit()

        // Keeps the network client in step with the stored host in the same call.
        NetworkClient.shared.changeAPIUrl(url)
    }

    fun addNewAdditionalHost(host: String, isNewCubeHost: Boolean) {
        val hosts = getPureAdditionalHosts()
        if (hosts.contains(host)) return

        val mutableHosts = hosts.toMutableList()

        // Entries are stored with a cluster suffix, e.g. host "test" with isNewCubeHost true is
        // saved as "test-api.new-cluster.example".
        val hostToSave = if (isNewCubeHost) {
            "$host$DEBUG_ADDITIONAL_NEW_HOST_POSTFIX"
        } else {
            "$host$DEBUG_ADDITIONAL_OLD_HOST_POSTFIX"
        }
        if (hosts.contains(hostToSave)) return
        mutableHosts.add(hostToSave)

        val editor = preferences.edit()
        editor.putString(DEBUG_ADDITIONAL_HOST, mutableHosts.joinToString(separator = DELIMITER))
        editor.commit()
    }

    fun getAdditionalHosts(): List<String> {
        return getPureAdditionalHosts()
    }

    fun savePincodeExpirationTime(value: Int) {
        expirationTimer.authExpireTimeOffset = value
    }

    /**
     * Splits the stored string on commas into one entry per host; with nothing stored, returns an
     * empty list.
     */
    private fun getPureAdditionalHosts(): List<String> {
        return preferences
            .getString(DEBUG_ADDITIONAL_HOST, null)
            ?.split(DELIMITER)
            .orEmpty()
    }

    companion object {
        const val DEBUG_PREFERENCE_NAME = "debug_prefs"
        const val DEBUG_HOST = "debug_host"
        const val DEBUG_SHOULD_REMEMBER_HOST = "debug_should_remember_host"
        private const val DEBUG_ADDITIONAL_HOST = "debug_additional_host"

        private const val DELIMITER = ","

        private const val DEBUG_ADDITIONAL_NEW_HOST_POSTFIX = "-api.new-cluster.example"
        private const val DEBUG_ADDITIONAL_OLD_HOST_POSTFIX = "-api.old-cluster.example"
    }
}
