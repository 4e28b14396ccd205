package ru.vk.vkdoc.ui.auth

import android.content.Context
import android.content.DialogInterface
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import ru.vk.doc.data.SharedSettingsHelper
import ru.vk.doc.testing.TestBackend
import ru.vk.stub.backend.BackendStub
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.home.HomeComposeFragment

/**
 * Job 2: after sign-in the PIN is created twice under the same/sequential-digit rules and the
 * biometrics the device has are offered and confirmed; on the next start the PIN is asked for
 * again with biometrics offered, a wrong PIN shakes and counts the attempts left, the right one
 * opens home; after the background timeout it is asked for again; on a later start the user logs
 * out from the PIN screen.
 */
@RunWith(RobolectricTestRunner::class)
class PinCodeTest {

    private lateinit var stub: BackendStub

    @Before
    fun setUp() {
        stub = TestBackend.start().apply { reset() }
        AppLaunch.restartPointedAt(stub)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun createPinThenValidateOnNextStart() {
        val first = AppLaunch.launch()
        val activity = first.get()
        AuthUi.signInToPinCreation(activity, stub)

        AuthUi.typePin(activity, "1234")
        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.pin_code_create_invalid_in_order) in AppLaunch.screenTexts(activity) })
        AppLaunch.waitUntil(1_000) { false } // the keypad stays locked a moment after a refused PIN
        AuthUi.createPin(activity, "1357")
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is HomeComposeFragment })
        first.pause().stop().destroy()

        AppLaunch.restartPointedAt(stub)
        // the system creates the manifest's startup provider at process start (Robolectric doesn't):
        // it starts ProcessLifecycleOwner, whose stop/start the app maps to background/foreground
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.vk.vkdoc.androidx-startup")
        // a new process holds only its own start's observer: drop the earlier starts' (this JVM's)
        val processLifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        @Suppress("UNCHECKED_CAST")
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap")
            .apply { isAccessible = true }.get(processLifecycle) as Iterable<Map.Entry<LifecycleObserver, Any>>
        observers.map { it.key }.dropLast(1).forEach(processLifecycle::removeObserver)
        val nextStart = AppLaunch.launch()
        val next = nextStart.get()
        // the screen clears what is typed before it settles, and a second after a wrong PIN
        assertEquals(R.id.pinValidationFragment, AppLaunch.waitForSettledScreen(next))
        assertTrue(ShadowBiometricPrompt.getCurrentPrompt() != null)
        AuthUi.typePin(next, "2468")
        assertTrue(AppLaunch.waitUntil { AppLaunch.screenTexts(next).any { it.endsWith("Осталось попыток: 2") } })
        // the wrong PIN shakes the dots and vibrates
        assertTrue(shadowOf(AppLaunch.topFragment(next)!!.requireView().findViewById<View>(R.id.pin_code)).animations.isNotEmpty())
        assertEquals(300L, shadowOf(next.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).milliseconds)
        AppLaunch.waitUntil(1_500) { false }
        AuthUi.typePin(next, "1357")
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(next) is HomeComposeFragment })

        // in the background longer than the PIN timeout (set short, as the debug screen does): the PIN again
        GlobalContext.get().get<SharedSettingsHelper>().authExpireTimeOffset = 3
        nextStart.pause().stop()
        AppLaunch.waitUntil(4_500) { false }
        nextStart.start().resume()
        assertEquals(R.id.pinValidationFragment, AppLaunch.waitForSettledScreen(next))
        AuthUi.typePin(next, "1357")
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(next) is HomeComposeFragment })

        nextStart.pause().stop().destroy()

        // on the start after that the user logs out from the PIN screen: confirmed, the intro shows
        AppLaunch.restartPointedAt(stub)
        val last = AppLaunch.launch().get()
        assertEquals(R.id.pinValidationFragment, AppLaunch.waitForSettledScreen(last))
        assertTrue(AuthUi.click(last, last.getString(R.string.pin_code_validation_cancel)))
        val exit = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(last.getString(R.string.dialog_exit_message), exit.findViewById<TextView>(android.R.id.message)?.text?.toString())
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(last) == R.id.introFragment })
    }
}
