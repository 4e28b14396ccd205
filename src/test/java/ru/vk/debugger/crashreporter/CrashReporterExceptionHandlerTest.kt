/*
 * Checks that CrashReporterExceptionHandler writes an uncaught exception to a report file under
 * CrashUtil.defaultPath and then passes the same throwable on to the handler that was the default
 * before it. The test runs under Robolectric with a plain Application, and Koin is started with
 * that context before the reporter is built.
 */
package ru.vk.debugger.crashreporter

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.vk.debugger.utils.CrashUtil

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashReporterExceptionHandlerTest {
    /**
     * Read when the test instance is created, so tearDown can put back the process-wide handler;
     * otherwise later tests would get the recording lambda or the reporter.
     */
    private val originalHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(originalHandler)
        stopKoin()
    }

    @Test
    fun uncaughtExceptionIsSavedThenHandedToThePreviousHandler() {
        startKoin { androidContext(ApplicationProvider.getApplicationContext<Application>()) }
        val handedOn = mutableListOf<Throwable>()
        // The order matters: the recording lambda must be the default when the reporter is
        // constructed, because the test expects the reporter to hand the crash on to it.
        Thread.setDefaultUncaughtExceptionHandler { _, throwable -> handedOn.add(throwable) }
        Thread.setDefaultUncaughtExceptionHandler(CrashReporterExceptionHandler())
        val crash = IllegalStateException("boom in the payslip list")

        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)

        // Exactly one report is expected, so the directory must hold no other files when the test
        // starts; listFiles returns null, and the !! throws, if the directory was never created.
        val reports = File(CrashUtil.defaultPath).listFiles()!!.toList()
        assertEquals(1, reports.size)
        val report = reports.single().readText()
        assertTrue(report.contains("IllegalStateException: boom in the payslip list"))
        // The throwable was created in this test method, so its stack trace names this class; the
        // assertion shows the trace is written into the report.
        assertTrue(report.contains(javaClass.name))
        assertSame(crash, handedOn.single())
    }
}
