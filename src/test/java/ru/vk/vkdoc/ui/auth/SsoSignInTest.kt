package ru.vk.vkdoc.ui.auth

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.vk.doc.testing.TestBackend
import ru.vk.stub.backend.BackendStub
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.pin.PinCodeCreationFragment

/**
 * Job 5: SSO sign-in. The type selector lists the stand-in's sign-in instances; the chosen one
 * opens the sign-in page in the browser, whose redirect comes back as the app's link with a code
 * that the app verifies, leading to PIN creation.
 */
@RunWith(RobolectricTestRunner::class)
class SsoSignInTest {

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
    fun signInThroughTheSelectedInstance() {
        val controller = AppLaunch.launch()
        val activity = controller.get()
        assertTrue(AppLaunch.waitUntil { AuthUi.click(activity, activity.getString(R.string.title_oauth_type_change)) })
        assertTrue(AppLaunch.waitUntil { "Войти через Госуслуги" in AppLaunch.screenTexts(activity) })
        assertTrue(AuthUi.click(activity, "Войти через корпоративный аккаунт"))

        var browser: Intent? = null
        assertTrue(AppLaunch.waitUntil { shadowOf(activity).nextStartedActivity?.also { browser = it } != null })
        assertTrue(browser!!.action == Intent.ACTION_VIEW)
        controller.newIntent(Intent(Intent.ACTION_VIEW, browser!!.data))
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is PinCodeCreationFragment })
    }
}
