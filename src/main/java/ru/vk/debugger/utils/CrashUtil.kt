/*
 * Keeps crash reports as text files, one per uncaught throwable, in the crash-report folder under
 * the app's files (defaultPath). A report holds the time, the stack trace and
 * its causes.
 */
package ru.vk.debugger.utils

import android.content.Context
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.core.context.GlobalContext

object CrashUtil {
    private const val CRASH_REPORT_DIR = "crashReports"
    private const val CRASH_SUFFIX = "_crash.txt"

    /** The folder of the crash reports, under the files of the context that Koin holds. */
    val defaultPath: String
        get() = File(GlobalContext.get().get<Context>().filesDir, CRASH_REPORT_DIR).absolutePath

    fun saveCrashReport(throwable: Throwable) {
        val time = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS", Locale.US).format(Date())
        val stackTrace = StringWriter().also { throwable.printStackTrace(PrintWriter(it)) }
        val folder = File(defaultPath).apply { mkdirs() }
        File(folder, time + CRASH_SUFFIX).writeText("$time\n$stackTrace")
    }
}
