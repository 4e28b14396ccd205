/*
 * Drives the app against a freshly reset backend stub through two flows that start from the login
 * form: password restore, then a sign-in with the new password, and phone change. Each setUp
 * restarts the app pointed at the stub, and tearDown stops Koin so the next restart builds its
 * graph anew. openLogin brings each test to the login form. Every step waits for a resource string
 * of the next screen before typing, because screens switch asynchronously.
 */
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
import ru.vk.vkdoc.ui.HrTekActivity

/**
 * Job 4: from the login form, password restore (SNILS and phone, new password, SMS code; the new
 * password then signs in) and phone change (SNILS and password, "link sent").
 */
@RunWith(RobolectricTestRunner::class)
class RestoreAndChangePhoneTest {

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

    /**
     * Launches the app and opens the login form, returning the activity that both tests drive.
     */
    private fun openLogin(): HrTekActivity {
        val activity = AppLaunch.launch().get()
        // The click sits inside waitUntil because it returns false until the intro has shown the
        // button.
        assertTrue(AppLaunch.waitUntil { AuthUi.click(activity, AuthUi.DEFAULT_SIGN_IN) })
        // The phone-changed link is on the login form, so its text marks that form as shown.
        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.label_phone_changed) in AppLaunch.screenTexts(activity) })
        return activity
    }

    @Test
    fun restorePasswordThenSignInWithTheNewOne() {
        val activity = openLogin()
        val texts = { AppLaunch.screenTexts(activity) }
        assertTrue(AuthUi.click(activity, activity.getString(R.string.label_password_not_rememder)))
        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.label_next) in texts() })
        // Field 0 takes the SNILS and field 1 the phone, with "+7" stripped so only the digits
        // after the country code are typed.
        AuthUi.input(activity, 0, "11223344595")
        AuthUi.input(activity, 1, TestBackend.PHONE.removePrefix("+7"))
        assertTrue(AuthUi.click(activity, activity.getString(R.string.label_next)))

        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.label_done) in texts() })
        AuthUi.input(activity, 0, "Another456!")
        AuthUi.input(activity, 1, "Another456!")
        assertTrue(AuthUi.click(activity, activity.getString(R.string.label_done)))
        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.label_enter_sms_code) in texts() })
        // The stub records the code it sent to that phone; the !! fails the test if no code was
        // sent.
        AuthUi.input(activity, 0, stub.smsCodeFor(TestBackend.PHONE)!!)

        // The forgot-password link showing again means the code was accepted and the login form is
        // back.
        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.label_password_not_rememder) in texts() })
        AuthUi.input(activity, 0, TestBackend.PHONE.removePrefix("+7"))
        AuthUi.input(activity, 1, "Another456!")
        assertTrue(AuthUi.click(activity, AuthUi.DEFAULT_SIGN_IN))
        // Reaching the SMS step after signing in with "Another456!" shows that the stub accepted
        // the restored password.
        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.label_enter_sms_code) in texts() })
    }

    @Test
    fun changePhoneSendsTheLink() {
        val activity = openLogin()
        val texts = { AppLaunch.screenTexts(activity) }
        assertTrue(AuthUi.click(activity, activity.getString(R.string.label_phone_changed)))
        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.title_phone_change) in texts() })
        AuthUi.input(activity, 0, "11223344595")
        AuthUi.input(activity, 1, TestBackend.PASSWORD)
        assertTrue(AuthUi.click(activity, activity.getString(R.string.label_continue)))
        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.title_link_sended) in texts() })
    }
}
