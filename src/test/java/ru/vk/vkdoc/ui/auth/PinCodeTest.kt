package ru.vk.vkdoc.ui.auth

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBiometricPrompt
import ru.vk.doc.testing.TestBackend
import ru.vk.stub.backend.BackendStub
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.home.HomeComposeFragment

/**
 * Job 2: after sign-in the PIN is created twice under the same/sequential-digit rules and the
 * biometrics the device has are offered and confirmed; on the next start the PIN is asked for
 * again with biometrics offered, a wrong PIN counts the attempts left, the right one opens home.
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
        val next = AppLaunch.launch().get()
        // the screen clears what is typed before it settles, and a second after a wrong PIN
        assertEquals(R.id.pinValidationFragment, AppLaunch.waitForSettledScreen(next))
        assertTrue(ShadowBiometricPrompt.getCurrentPrompt() != null)
        AuthUi.typePin(next, "2468")
        assertTrue(AppLaunch.waitUntil { AppLaunch.screenTexts(next).any { it.endsWith("Осталось попыток: 2") } })
        AppLaunch.waitUntil(1_500) { false }
        AuthUi.typePin(next, "1357")
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(next) is HomeComposeFragment })
    }
}
