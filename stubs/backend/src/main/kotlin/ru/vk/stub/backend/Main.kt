/*
 * Starts the backend API stand-in (BackendStub.kt) as a program, for the README's command.
 */
package ru.vk.stub.backend

/** Starts the stand-in on localhost: port from the first argument (default 8080), path prefix from the second (default mobile/v1). */
fun main(args: Array<String>) {
    BackendStub(args.getOrElse(1) { "mobile/v1" }).start(args.getOrNull(0)?.toInt() ?: 8080)
    Thread.currentThread().join()
}
