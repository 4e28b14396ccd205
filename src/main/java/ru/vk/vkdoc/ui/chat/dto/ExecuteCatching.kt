/*
 * Wraps a suspending block's outcome in a MessageResource.
 */
package ru.vk.vkdoc.ui.chat.dto

/**
 * Launches a [block] that potentially throws exception.
 * In case of success returns a [MessageResource.success],
 * in case of [Throwable] exception returns a [MessageResource.error].
 * */
suspend fun <R> executeCatching(block: suspend () -> R): MessageResource<R> {
    return try {
        val result = block()
        MessageResource.success(result)
    } catch (e: Throwable) {
        MessageResource.error(e)
    }
}
