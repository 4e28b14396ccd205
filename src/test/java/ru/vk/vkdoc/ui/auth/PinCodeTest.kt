package ru.vk.vkdoc.ui.auth

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import ru.vk.doc.testing.TestBackend
import ru.vk.stub.backend.BackendStub
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.pin.PinCodeCreationFragment
import ru.vk.vkdoc.ui.pin.PinCodeValidationFragment

/**
 * Job 2: after sign-in the PIN is created twice under the same/sequential-digit rules; on the
 * next start it is asked for again, a wrong PIN counts the attempts left, the right one opens
 * the app.
 */
@RunWith(RobolectricTestRunner::class)
class PinCodeTest {

    private lateinit var stub: BackendStub

    @Before
    fun setUp() {
        stub = TestBackend.start()
        TestBackend.pointAppAt(stub, GlobalContext.get().get())
    }

    @After
    fun tearDown() {
        stub.stop()
        stopKoin()
    }

    @Test
    fun createPinThenValidateOnNextStart() {
        val first = AppLaunch.launch()
        val activity = first.get()
        val texts = { AppLaunch.screenTexts(first.get()) }
        AuthUi.signInToPinCreation(activity, stub)

        AuthUi.typePin(activity, "1234")
        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.pin_code_create_invalid_in_order) in texts() })
        AuthUi.typePin(activity, "1357")
        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.pin_code_create_step_second) in texts() })
        AuthUi.typePin(activity, "1357")
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) !is PinCodeCreationFragment })
        first.pause().stop().destroy()

        val next = AppLaunch.launch().get()
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(next) is PinCodeValidationFragment })
        AuthUi.typePin(next, "2468")
        val attemptsLeft = next.getString(R.string.pin_code_available_attempts, 0).removeSuffix("0")
        assertTrue(AppLaunch.waitUntil { AppLaunch.screenTexts(next).any { it.startsWith(attemptsLeft) } })
        AuthUi.typePin(next, "1357")
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(next) !is PinCodeValidationFragment })
        assertFalse(AppLaunch.topFragment(next) is PinCodeCreationFragment)
    }
}
