/*
 * Accepts a file only if its size, truncated to whole megabytes of 1,000,000 bytes, is below 20.
 */
@file:JvmName("FileKt")

package ru.vk.doc.utils.filemanager

fun File.checkMaxFileSize(): Boolean {
    val size = fileSize() / 1000 / 1000
    return size < maxFileSize()
}

fun File.maxFileSize(): Int { return 20 }
