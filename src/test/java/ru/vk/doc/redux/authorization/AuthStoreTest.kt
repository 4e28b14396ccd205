/*
 * Runs AuthStore inside the app launched against the backend stub and waiting on the authorization
 * screen, and drives the main looper by hand. Under Robolectric the SMS countdown only advances
 * when the test moves the looper's clock, so settle runs pending tasks without moving the clock
 * while polling for network results, and idleFor then moves time in exact steps. Tests read the
 * codes the stub sent through smsCodeFor and feed them back into the store.
 */
package ru.vk.doc.redux.authorization

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.vk.doc.data.SharedSettingsHelper
import ru.vk.doc.data.getTokenFromCurrentAuthInstance
import ru.vk.doc.redux.app.AppScreen
import ru.vk.doc.testing.TestBackend
import ru.vk.stub.backend.BackendStub
import ru.vk.vkdoc.AppLaunch
import java.time.Duration

// The auth store's jobs that run on the store alone, on the app's Koin graph and the stand-in.
@RunWith(RobolectricTestRunner::class)
class AuthStoreTest {

    private lateinit var stub: BackendStub
    private lateinit var auth: AuthStore
    /**
     * idle() runs tasks that are due now; idleFor also moves the looper's clock forward.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        stub = TestBackend.start().apply { reset() }
        AppLaunch.restartPointedAt(stub)
        check(AppLaunch.waitForAppScreen(AppScreen.Authorization))
        auth = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        TestBackend.start().reset()
        stopKoin()
    }

    /** Waits for the network while the main looper's clock stands still (the SMS countdown runs on it). */
    private fun settle(condition: () -> Boolean): Boolean {
        // The 20-second limit is wall-clock time, because the network work does not wait on the
        // looper's clock.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            looper.idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        // One last check after the deadline, so a condition met during the final sleep still
        // counts.
        return condition()
    }

    private val state get() = auth.getState()

    @Test
    fun smsResendUnlocksAfterTheCountdownAndSendsACodeThatSignsIn() {
        auth.loginInit(TestBackend.PHONE, TestBackend.PASSWORD)
        assertTrue(settle { state.coordinatorState.currentScreen == AuthScreen.VERIFY_PHONE })
        // The first code is kept so the resend can be detected by a different code.
        val first = stub.smsCodeFor(TestBackend.PHONE)

        // Moving 30 seconds from the 60-second start gives "00:30"; another 30 gives "00:00" and
        // unlocks the resend button.
        looper.idleFor(Duration.ofSeconds(30))
        assertEquals("00:30", state.smsTimerText)
        assertFalse(state.isSMSSendAgainButtonEnabled)
        looper.idleFor(Duration.ofSeconds(30))
        assertEquals("00:00", state.smsTimerText)
        assertTrue(state.isSMSSendAgainButtonEnabled)

        // The route count is recorded to show that resending keeps the user on the same screen
        // instead of pushing another one.
        val screens = state.coordinatorState.routes.size
        auth.sendSmsAgain()
        assertTrue(settle { stub.smsCodeFor(TestBackend.PHONE) != first })
        // the countdown starts again once the app has the stand-in's answer
        assertTrue(settle { looper.idleFor(Duration.ofMillis(100)); state.smsTimerText != "00:00" })
        assertEquals("00:59", state.smsTimerText)
        assertFalse(state.isSMSSendAgainButtonEnabled)
        assertEquals(screens, state.coordinatorState.routes.size)

        // Signing in with the resent code succeeds once a token appears in the settings for the
        // current auth instance.
        auth.login(stub.smsCodeFor(TestBackend.PHONE)!!)
        val settings = GlobalContext.get().get<SharedSettingsHelper>()
        assertTrue(settle { settings.getTokenFromCurrentAuthInstance() != null })
    }

    @Test
    fun accountDeletionChecksSnilsThenSmsCodeThenConfirms() {
        // This SNILS value fails the check, and no SMS code is recorded, so the check runs before
        // any SMS is sent.
        auth.onDeleteAccountInitAction(TestBackend.PHONE, "112-233-445 96")
        assertTrue(settle { state.attentionMessage?.startsWith("Ошибка при проверке СНИЛС") == true })
        assertNull(stub.smsCodeFor(TestBackend.PHONE))
        // Clears the attention message before the second attempt.
        auth.dismissMessage()

        auth.onDeleteAccountInitAction(TestBackend.PHONE, "112-233-445 95")
        assertTrue(settle { state.coordinatorState.currentScreen == AuthScreen.VERIFY_PHONE })
        // The DELETE_ACCOUNT status marks this phone check as part of deletion rather than
        // sign-in.
        assertEquals(AuthStatus.DELETE_ACCOUNT, state.status)
        val code = stub.smsCodeFor(TestBackend.PHONE) ?: error("no SMS code was sent")

        auth.registerValidateSMS(code)
        // the SMS loading flag stays up while the check runs and drops once the answer is in
        assertTrue(state.isSMSLoading)
        assertTrue(settle { state.coordinatorState.currentScreen == AuthScreen.DELETE_ACCOUNT && !state.isSMSLoading })
        // The accepted code stays in values for the deletion call that follows.
        assertEquals(code, state.values?.code)

        auth.onDeleteAccountAction()
        assertTrue(settle { state.isShowSuccessDeleteAccountPopup && !state.isDeleteAccountLoading })
        // After deletion the route stack is reset to LOGIN_INIT alone.
        assertEquals(listOf(AuthScreen.LOGIN_INIT), state.coordinatorState.routes.map { it.screen })

        // The deleted account no longer signs in.
        auth.loginInit(TestBackend.PHONE, TestBackend.PASSWORD)
        // Either error field is accepted, since the test does not fix which one the store fills
        // for this failure.
        assertTrue(settle { state.lastToastErrorMessage != null || state.attentionMessage != null })
        assertNotEquals(AuthScreen.VERIFY_PHONE, state.coordinatorState.currentScreen)
    }
}
