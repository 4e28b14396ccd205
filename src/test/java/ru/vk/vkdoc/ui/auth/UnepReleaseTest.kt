package ru.vk.vkdoc.ui.auth

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.vk.doc.testing.TestBackend
import ru.vk.stub.backend.BackendStub
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.home.HomeComposeFragment
import ru.vk.vkdoc.ui.HrTekActivity
import ru.vk.vkdoc.ui.auth.unep.esia.UnepEsiaFragment
import ru.vk.vkdoc.ui.auth.unep.preview.UnepPreviewComposeFragment
import ru.vk.vkdoc.ui.auth.unep.releaseerror.UnepReleaseErrorComposeFragment
import ru.vk.vkdoc.ui.auth.unep.releasepause.UnepReleasePauseComposeFragment
import ru.vk.vkdoc.ui.auth.unep.releasescreen.UnepReleaseComposeFragment
import ru.vk.vkdoc.ui.auth.unep.releasestatus.UnepReleaseSuccessComposeFragment
import ru.vk.vkdoc.ui.requests.PdfRendererStandIn

/**
 * Job 6: a new employee without a signature certificate is led, after the PIN, to the UNEP
 * release: the release screen with the user's name, the SMS code the stand-in sent, then the
 * status screen, which goes home once the certificate is released. A user confirming through
 * Gosuslugi previews the certificate and is sent to the Goskey app or its store page; a release
 * the stand-in has paused or refused shows its screen with the help link or the support mail.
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
        AuthUi.input(activity, 0, stub.smsCodeFor("+79990000002")!!)
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is UnepReleaseSuccessComposeFragment })
        // the status screen polls the user until the stand-in has released the certificate
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is HomeComposeFragment })
    }

    @Test
    @Config(shadows = [PdfRendererStandIn::class, PdfRendererStandIn.Page::class])
    fun previewCertificateThenGoskeyOrItsStorePage() {
        val activity = signInToUnep("+79990000006")
        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.label_unep_release) in AppLaunch.screenTexts(activity) })

        // The user allows the file access the screen asks for: the certificate is downloaded and its first page drawn.
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val release = AppLaunch.topFragment(activity) as UnepReleaseComposeFragment
        assertTrue(AppLaunch.waitUntil { release.viewModel.screenState.value.certificateBitmap != null })
        assertTrue(AuthUi.click(activity, activity.getString(ru.vk.vkdoc.design.R.string.title_unep)))
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is UnepPreviewComposeFragment })
        val page = (AppLaunch.topFragment(activity) as UnepPreviewComposeFragment).viewModel.screenState.value!!
        assertEquals(activity.resources.displayMetrics.widthPixels, page.width)
        assertTrue(AuthUi.click(activity, activity.getString(R.string.label_ok)))
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is UnepReleaseComposeFragment })

        // Gosuslugi confirms the release: no Goskey app, its store page; with the Goskey app (a stand-in package), the app.
        assertTrue(AuthUi.click(activity, activity.getString(R.string.label_unep_release)))
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is UnepEsiaFragment })
        tapGoskey(activity)
        assertEquals(Uri.parse("market://details?id=ru.rostel"), shadowOf(activity).nextStartedActivity?.data)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("ru.rostel")
        shadowOf(activity.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "ru.rostel"; name = "ru.rostel.Main" }
        })
        tapGoskey(activity)
        assertEquals("ru.rostel", shadowOf(activity).nextStartedActivity?.component?.packageName)
    }

    @Test
    fun pausedReleaseShowsItsScreenWithTheHelpLink() {
        val activity = signInToUnep("+79990000004")
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is UnepReleasePauseComposeFragment })
        assertTrue("Ручная проверка данных" in AppLaunch.screenTexts(activity))
        assertTrue(AuthUi.click(activity, "О возможных способах решения проблемы можно прочитать подробнее в"))
        val help = shadowOf(activity).nextStartedActivity?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        assertEquals(Uri.parse("https://help.example/docs/hr/questions_and_answers/error_unep"), help?.data)
    }

    @Test
    fun refusedReleaseShowsTheErrorScreenWithTheSupportMail() {
        val activity = signInToUnep("+79990000005")
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is UnepReleaseErrorComposeFragment })
        assertTrue("Не удалось выпустить\nУНЭП" in AppLaunch.screenTexts(activity))
        assertTrue(AuthUi.click(activity, activity.getString(R.string.error_reg_support)))
        val mail = shadowOf(activity).nextStartedActivity?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        assertEquals(Intent.ACTION_SENDTO, mail?.action)
        assertEquals("mailto", mail?.data?.scheme)
        assertTrue(mail!!.data!!.schemeSpecificPart.contains(activity.getString(R.string.error_reg_support)))
    }

    /** From the app's start: signs the stand-in's user of [phone] in and creates the PIN, after which the UNEP flow starts. */
    private fun signInToUnep(phone: String): HrTekActivity {
        val activity = AppLaunch.launch().get()
        AppLaunch.waitForSettledScreen(activity)
        AuthUi.signInToPinCreation(activity, stub, phone)
        AuthUi.createPin(activity, "1357")
        return activity
    }

    /** Taps the Goskey logo (a debounced click, so a moment after the last one). */
    private fun tapGoskey(activity: HrTekActivity) {
        AppLaunch.waitUntil(1_500) { false }
        AppLaunch.topFragment(activity)!!.requireView().findViewById<View>(R.id.ivEsia).performClick()
        AppLaunch.waitUntil(300) { false }
    }
}
