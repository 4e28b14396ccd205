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
import ru.vk.vkdoc.ui.HrTekActivity
import ru.vk.vkdoc.ui.auth.unep.esia.UnepEsiaFragment
import ru.vk.vkdoc.ui.auth.unep.preview.UnepPreviewComposeFragment
import ru.vk.vkdoc.ui.auth.unep.releasescreen.UnepReleaseComposeFragment
import ru.vk.vkdoc.ui.requests.PdfRendererStandIn

/**
 * Job 6, the Gosuslugi path: a user whose certificate waits for confirmation previews it (page 1
 * of the stand-in's PDF) and is sent to the Goskey app, or to its store page when it is missing.
 * A class of its own: each user of job 6 needs its own start of the app.
 */
@RunWith(RobolectricTestRunner::class)
class UnepReleasePreviewTest {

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
    @Config(shadows = [PdfRendererStandIn::class, PdfRendererStandIn.Page::class])
    fun previewCertificateThenGoskeyOrItsStorePage() {
        val activity = AuthUi.signInToUnep(stub, "+79990000006")
        assertTrue(AppLaunch.waitUntil { activity.getString(R.string.label_unep_release) in AppLaunch.screenTexts(activity) })

        // The user allows the file access the screen asks for: the certificate is downloaded and its first page drawn.
        assertTrue(AppLaunch.waitUntil { shadowOf(activity).lastRequestedPermission != null })
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val release = AppLaunch.topFragment(activity) as UnepReleaseComposeFragment
        assertTrue(AppLaunch.waitUntil { release.viewModel.screenState.value.certificateBitmap != null })
        assertTrue(AppLaunch.waitUntil { AuthUi.click(activity, activity.getString(ru.vk.vkdoc.design.R.string.title_unep)) })
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is UnepPreviewComposeFragment })
        val preview = AppLaunch.topFragment(activity) as UnepPreviewComposeFragment
        assertTrue(AppLaunch.waitUntil { preview.viewModel.screenState.value != null })
        assertEquals(activity.resources.displayMetrics.widthPixels, preview.viewModel.screenState.value!!.width)
        assertTrue(AppLaunch.waitUntil { AuthUi.click(activity, activity.getString(R.string.label_ok)) })
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is UnepReleaseComposeFragment })

        // Gosuslugi confirms the release: no Goskey app, its store page; with the Goskey app (a stand-in package), the app.
        assertTrue(AppLaunch.waitUntil { AuthUi.click(activity, activity.getString(R.string.label_unep_release)) })
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is UnepEsiaFragment })
        tapGoskey(activity)
        assertEquals(Uri.parse("market://details?id=ru.rostel"), AuthUi.nextStarted(activity)?.data)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("ru.rostel")
        shadowOf(activity.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "ru.rostel"; name = "ru.rostel.Main" }
        })
        tapGoskey(activity)
        assertEquals("ru.rostel", AuthUi.nextStarted(activity)?.component?.packageName)
    }

    /** Taps the Goskey logo (a debounced click, so a moment after the last one). */
    private fun tapGoskey(activity: HrTekActivity) {
        AppLaunch.waitUntil(1_500) { false }
        AppLaunch.topFragment(activity)!!.requireView().findViewById<View>(R.id.ivEsia).performClick()
    }
}
