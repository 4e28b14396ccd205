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
import ru.vk.vkdoc.ui.home.HomeComposeFragment
import ru.vk.vkdoc.ui.auth.unep.releasestatus.UnepReleaseSuccessComposeFragment

/**
 * Job 6: a new employee without a signature certificate is led, after the PIN, to the UNEP
 * release: the release screen with the user's name, the SMS code the stand-in sent, then the
 * status screen, which goes home once the certificate is released.
 */
@RunWith(RobolectricTestRunner::class)
class UnepReleaseTest {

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
    fun releaseCertificateAfterPin() {
        val controller = AppLaunch.launch()
        val activity = controller.get()
        val texts = { AppLaunch.screenTexts(activity) }
        AuthUi.registerByInvite(controller, stub)
        AuthUi.createPin(activity, "1357")

        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.label_unep_release) in texts() })
        assertTrue(texts().any { it.contains("Сидорова") })
        assertTrue(AuthUi.click(activity, activity.getString(R.string.label_unep_release)))
        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.label_enter_sms_code) in texts() })
        // back on the release screen, the button releases again
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.label_unep_release) in texts() })
        assertTrue(AuthUi.click(activity, activity.getString(R.string.label_unep_release)))
        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.label_enter_sms_code) in texts() })
        AuthUi.input(activity, 0, stub.smsCodeFor("+79990000002")!!)
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is UnepReleaseSuccessComposeFragment })
        // the status screen polls the user until the stand-in has released the certificate
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is HomeComposeFragment })
    }
}
