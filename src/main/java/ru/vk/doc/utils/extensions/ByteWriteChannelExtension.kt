/*
 * Runs a caller-supplied action first, then flushes and closes the channel.
 */
package ru.vk.doc.utils.extensions

import io.ktor.utils.io.ByteWriteChannel

suspend fun ByteWriteChannel.actionOnFlushAndClose(callback: () -> Unit) {
    callback()
    flushAndClose()
}
