/*
 * Backs SharedSettingsHelper with SharedPreferencesSettings over a named Robolectric preferences
 * file. Each token write applies to the host that selectedAuthInstanceHost currently names.
 */
package ru.vk.doc.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.russhwolf.settings.SharedPreferencesSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The session store: one token per auth instance host, kept across restarts; when the last token
// goes, the PIN code, cache-clear time and biometric flag go with it.
@RunWith(RobolectricTestRunner::class)
class SharedSettingsHelperTest {

    /**
     * Each call wraps the same "session-test" preferences file, so a fresh wrapper would see what
     * an earlier one wrote.
     */
    private fun settings() = SharedPreferencesSettings(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("session-test", Context.MODE_PRIVATE)
    )

    @Test
    fun `removing the last token clears the pin code, cache time and biometric flag`() {
        val helper = SharedSettingsHelper(settings())
        helper.selectedAuthInstanceHost = "one.example"
        helper.setTokenForCurrentAuthInstance("token-1")
        helper.pincode = "1234"
        helper.biometricConnected = true
        helper.lastCacheClearTime = 1_700_000_000L
        helper.selectedAuthInstanceHost = "two.example"
        helper.setTokenForCurrentAuthInstance("token-2")

        // This removes only the token for two.example; one.example still has its token, so the PIN
        // code stays.
        helper.setTokenForCurrentAuthInstance(null)
        assertEquals("1234", helper.pincode)

        helper.selectedAuthInstanceHost = "one.example"
        // Removing the token for one.example empties the map, which triggers the shared clean-up
        // of the PIN code, the cache time and the biometric flag.
        helper.setTokenForCurrentAuthInstance(null)
        assertNull(helper.pincode)
        assertNull(helper.lastCacheClearTime)
        assertFalse(helper.biometricConnected)
        assertTrue(helper.authInstanceMap.isEmpty())
    }
}
