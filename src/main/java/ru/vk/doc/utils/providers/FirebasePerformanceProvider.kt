package ru.vk.doc.utils.providers

/**
 * Provider for performance tracing.
 */
interface FirebasePerformanceProvider: Provider {

    /**
     * Starts the trace.
     */
    fun startTrace()

    /**
     * Stops the trace.
     */
    fun stopTrace()
}
