package ru.vk.vkdoc.ui.auth

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import ru.vk.doc.testing.TestBackend
import ru.vk.stub.backend.BackendStub
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.pin.PinCodeCreationFragment

/**
 * Job 1: from the app's start, sign in with phone and password, then the SMS code the stand-in
 * sent; a wrong code shows the stand-in's error and the resend countdown runs; then PIN creation.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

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
    fun signInWithPasswordAndSmsCodeLeadsToPinCreation() {
        val activity = AppLaunch.launch().get()
        val texts = { AppLaunch.screenTexts(activity) }
        // the intro offers the stand-in's default instance; its button opens the login form, which signs in under the same label
        assertTrue(AppLaunch.waitUntil { AuthUi.click(activity, AuthUi.DEFAULT_SIGN_IN) })
        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.title_login) in texts() })
        AuthUi.input(activity, 0, TestBackend.PHONE.removePrefix("+7"))
        AuthUi.input(activity, 1, TestBackend.PASSWORD)
        assertTrue(AuthUi.click(activity, AuthUi.DEFAULT_SIGN_IN))

        // the SMS screen: a wrong code shows the stand-in's error, the resend countdown runs
        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.label_enter_sms_code) in texts() })
        val countdown = { texts().firstOrNull { it.startsWith(activity.getString(R.string.label_ask_code)) } }
        assertTrue(AppLaunch.waitUntil { countdown() != null })
        val firstCountdown = countdown()
        val code = stub.smsCodeFor(TestBackend.PHONE)!!
        AuthUi.input(activity, 0, if (code == "111111") "222222" else "111111")
        assertTrue(AppLaunch.waitUntil { "Неверный код из СМС" in texts() })
        assertTrue(AppLaunch.waitUntil { countdown().let { it != null && it != firstCountdown } })

        AuthUi.input(activity, 0, code)
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is PinCodeCreationFragment })
    }
}
