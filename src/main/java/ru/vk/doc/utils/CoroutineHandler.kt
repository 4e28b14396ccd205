/*
 * Supplies a CoroutineExceptionHandler that sends each uncaught coroutine exception, together with
 * its stack trace, to the crash-reporting provider. The class is open, so subclasses inherit the
 * same handler.
 */
package ru.vk.doc.utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import ru.vk.doc.utils.providers.CrashlyticsProvider
import ru.vk.doc.utils.providers.Providers

open class CoroutineHandler {
    /**
     * Keyed by CoroutineExceptionHandler, so adding it to a coroutine context makes it the handler
     * that context looks up.
     */
    val handler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            handleCoroutineException(exception)
        }
    }

    private fun handleCoroutineException(exception: Throwable) {
        // The provider is looked up on every exception, and the cast throws if the CRASHLYTICS
        // entry is not a CrashlyticsProvider.
        val crashlyticsProvider: CrashlyticsProvider = Providers.getProvider("CRASHLYTICS") as CrashlyticsProvider
        crashlyticsProvider.record("CoroutineExceptionHandler got $exception,  \nStacktrace: ${exception.stackTraceToString()}")
    }
}
