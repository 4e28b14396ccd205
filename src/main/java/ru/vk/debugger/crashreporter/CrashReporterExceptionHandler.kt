/*
 * Saves a report for every uncaught throwable, then passes it on to the handler that was the
 * default before this one.
 */
package ru.vk.debugger.crashreporter

import ru.vk.debugger.utils.CrashUtil

class CrashReporterExceptionHandler : Thread.UncaughtExceptionHandler {
    private val exceptionHandler: Thread.UncaughtExceptionHandler

    init {
        // Read once at construction, so later changes to the default are not seen.
        exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Saved first, because the delegated handler may end the process.
        CrashUtil.saveCrashReport(throwable)
        exceptionHandler.uncaughtException(thread, throwable)
    }
}
