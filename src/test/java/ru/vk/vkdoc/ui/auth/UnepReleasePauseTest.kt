package ru.vk.vkdoc.ui.auth

import android.content.Intent
import android.net.Uri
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
import ru.vk.vkdoc.ui.auth.unep.releasepause.UnepReleasePauseComposeFragment

/**
 * Job 6: a release the stand-in has paused shows, after the PIN, the pause screen, whose help link
 * opens the knowledge base. A class of its own: each user of job 6 needs its own start of the app.
 */
@RunWith(RobolectricTestRunner::class)
class UnepReleasePauseTest {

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
    fun pausedReleaseShowsItsScreenWithTheHelpLink() {
        val activity = AuthUi.signInToUnep(stub, "+79990000004")
        // the screen is pushed before the store holds its texts: wait for them, not for the screen alone
        assertTrue(AppLaunch.waitUntil { "Ручная проверка данных" in AppLaunch.screenTexts(activity) })
        assertTrue(AppLaunch.topFragment(activity) is UnepReleasePauseComposeFragment)
        assertTrue(AuthUi.click(activity, "О возможных способах решения проблемы можно прочитать подробнее в"))
        val help = AuthUi.nextStarted(activity)?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        assertEquals(Uri.parse("https://help.example/docs/hr/questions_and_answers/error_unep"), help?.data)
    }
}
