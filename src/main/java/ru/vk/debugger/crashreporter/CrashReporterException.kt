/*
 * Unchecked exception for crash-reporter errors. It takes a message, a format string with
 * arguments, a cause, or a message with a cause.
 */
package ru.vk.debugger.crashreporter

open class CrashReporterException : RuntimeException {
    constructor()

    constructor(message: String?) : super(message)

    constructor(format: String?, vararg args: Any?) : this(String.format(format!!, *args))

    constructor(message: String?, throwable: Throwable?) : super(message, throwable)

    constructor(throwable: Throwable?) : super(throwable)

    /**
     * Prints only the message, without the class name.
     */
    override fun toString(): String = message.orEmpty()

    companion object {
        const val serialVersionUID = 1L
    }
}
