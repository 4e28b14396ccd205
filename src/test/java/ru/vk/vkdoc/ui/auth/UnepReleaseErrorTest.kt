package ru.vk.vkdoc.ui.auth

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.vk.vkdoc.ui.auth.unep.releaseerror.UnepReleaseErrorComposeFragment

/**
 * Job 6: a release the stand-in has refused shows, after the PIN, the error screen, whose support
 * link writes to the support mail. A class of its own: each user of job 6 needs its own start.
 */
@RunWith(RobolectricTestRunner::class)
class UnepReleaseErrorTest {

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
    fun refusedReleaseShowsTheErrorScreenWithTheSupportMail() {
        val activity = AuthUi.signInToUnep(stub, "+79990000005")
        // the screen is pushed before the store holds its texts: wait for them, not for the screen alone
        assertTrue(AppLaunch.waitUntil { "Не удалось выпустить\nУНЭП" in AppLaunch.screenTexts(activity) })
        assertTrue(AppLaunch.topFragment(activity) is UnepReleaseErrorComposeFragment)
        assertTrue(AuthUi.click(activity, activity.getString(R.string.error_reg_support)))
        val mail = AuthUi.nextStarted(activity)?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        assertEquals(Intent.ACTION_SENDTO, mail?.action)
        assertEquals("mailto", mail?.data?.scheme)
        assertEquals(activity.getString(R.string.error_reg_support), mail!!.data!!.schemeSpecificPart)
    }
}
