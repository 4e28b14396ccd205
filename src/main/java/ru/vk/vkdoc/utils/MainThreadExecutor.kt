/*
 * Posts every command to the main looper's queue, so it runs later on the main thread.
 */
package ru.vk.vkdoc.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

internal class MainThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
