package ru.vk.vkdoc.ui.errors

import android.content.ClipboardManager
import android.content.Context
import android.view.View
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

/**
 * Error screens job: the stand-in's 503 at the start shows the service-unavailable screen; its 500
 * shows the internal error screen with the error code line ("Код ошибки: <trace id>"), which the
 * copy button copies as shown.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorScreensTest {
    private lateinit var stub: BackendStub

    @Before
    fun setUp() {
        stub = TestBackend.start()
    }

    @After
    fun tearDown() {
        stub.failures.clear()
        stopKoin()
    }

    @Test
    fun startErrorsShowTheirScreens() {
        // The code is set before the restart, so the app meets the 503 from its first calls after
        // launch.
        stub.failures["*"] = 503
        AppLaunch.restartPointedAt(stub)
        AppLaunch.launch().use { controller ->
            val activity = controller.get()
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.serverUnavailableBlockedErrorFragment })
            assertTrue(AppLaunch.waitUntil { "Сервис временно недоступен" in AppLaunch.screenTexts(activity) })
        }
        // The same stub is reused, so the 503 is overwritten with the 500 before the second
        // restart.
        stub.failures["*"] = 500
        AppLaunch.restartPointedAt(stub)
        AppLaunch.launch().use { controller ->
            val activity = controller.get()
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.fatalBlockedErrorFragment })
            val label = "Код ошибки: "
            // The line must be longer than the bare label, so a label still waiting for its trace
            // id does not pass: "Код ошибки: " alone fails and "Код ошибки: abc" passes.
            assertTrue(AppLaunch.waitUntil { AppLaunch.screenTexts(activity).any { it.startsWith(label) && it.length > label.length } })
            assertTrue("Произошла ошибка" in AppLaunch.screenTexts(activity))
            assertTrue("Вернуться" in AppLaunch.screenTexts(activity))
            // The line is read only after the wait above, so it includes the trace id, and the
            // clipboard must match it label and all.
            val codeLine = AppLaunch.screenTexts(activity).first { it.startsWith(label) }
            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.ivCopy).performClick()
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals(codeLine, clipboard.primaryClip?.getItemAt(0)?.text?.toString())
        }
    }
}
