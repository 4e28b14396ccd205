/*
 * Loads a classpath resource into one string.
 */
package ru.vk.doc.utils.filemanager

import java.io.InputStreamReader

class SharedFileReader () {
    // Reads a classpath resource as text
    fun readJsonFile(fileName: String): String {
        // Nested use blocks close both the reader and the underlying stream.
        return this.javaClass.classLoader?.getResourceAsStream(fileName).use { stream ->
            InputStreamReader(stream).use { it.readText() }
        }
    }
}
