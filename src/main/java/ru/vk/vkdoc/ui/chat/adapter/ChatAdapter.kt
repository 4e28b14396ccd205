/*
 * Formats byte counts with SI units and tests attachment names for image extensions.
 */
package ru.vk.vkdoc.ui.chat.adapter

import java.text.StringCharacterIterator

/**
 * Converts a long value of bytes into human-readable byte count.
 * */
fun Long?.humanReadableByteCountSI(): String {
    var bytes = this ?: 0
    if (-1000 < bytes && bytes < 1000) {
        return "$bytes B"
    }
    val ci = StringCharacterIterator("kMGTPE")
    // The 999950 bound stops output like 1000.0 kB: 1500000 divides once to 1500, moving k to M,
    // printing 1.5 MB.
    while (bytes <= -999950 || bytes >= 999950) {
        bytes /= 1000
        ci.next()
    }
    return String.format("%.1f %cB", bytes / 1000.0, ci.current())
}

/**
 * Checks if the attachment name is a picture.
 * */
fun String.isPicture(): Boolean {
    return this.contains(".jpeg") || this.contains(".jpg") || this.contains(".png") || this.contains(".gif") || this.contains(".svg")
}
