/*
 * Holds a single compile-time constant for the redirect countdown.
 */
package ru.vk.doc.utils

/**
 * Store timer values for the app.
 */
object Timers {
    const val redirectToGoskeyCountdown = 3
}
