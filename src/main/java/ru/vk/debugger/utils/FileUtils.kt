/*
 * String and File extensions for deleting paths, normalizing them and reading text files. String
 * paths are checked for emptiness first and then wrapped in File. Directory deletion recurses
 * through deleteFile. Both readers catch IOException, print its stack trace and return whatever
 * was read.
 */
package ru.vk.debugger.utils

import android.text.TextUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

fun String.delete(): Boolean {
    // An empty path deletes nothing and returns false.
    if (TextUtils.isEmpty(this)) {
        return false
    }

    return File(this).deleteFile()
}

fun File.deleteFile(): Boolean {
    if (!this.exists()) {
        // A missing file counts as already deleted.
        return true
    }

    if (this.isFile) {
        return this.delete()
    }

    // Удаляем рекурсивно
    var result = true
    // listFiles returns null when the directory cannot be listed, which ends with false before
    // anything is removed.
    val files = this.listFiles() ?: return false
    for (file in files) {
        result = result and file.deleteFile()
    }

    // The directory itself is deleted last, after its children have been handled.
    return result and this.delete()
}

fun File.exists(): Boolean {
    return this.exists()
}

/**
 * Исправляет и задает канонический путь к файлу
 *
 * @return Исправленный путь
 */
fun String.cleanPath(): String {
    if (TextUtils.isEmpty(this)) {
        return this
    }

    var cleanPath = this
    try {
        // If canonicalization throws, the original string is returned unchanged.
        cleanPath = File(this).canonicalPath
    } catch (e: Exception) {
        // ignore
    }

    return cleanPath
}

/**
 * Возвращает путь к папке, в которой хранится искомый файл
 *
 * @return Путь к папке или null, если путь не задан
 */
fun String.getParent(): String? {
    if (TextUtils.isEmpty(this)) {
        return null
    }

    val cleanPath = this.cleanPath()
    return File(cleanPath).parent
}

fun String.deleteFiles(): Boolean {
    return if (TextUtils.isEmpty(this)) {
        // An empty path falls back to CrashUtil.defaultPath instead of returning false.
        CrashUtil.defaultPath.delete()
    } else this.delete()
}

// Функция чтения файла
fun File.readFirstLineFromFile(): String? {
    // The result stays empty if reading throws IOException, and becomes null when the file is
    // empty because readLine returns null.
    var line: String? = ""
    try {
        val bufferedReader = BufferedReader(FileReader(this))
        line = bufferedReader.use { it.readLine() }
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return line
}

fun File.readFromFile(): String {
    val text = StringBuilder()
    try {
        val br = BufferedReader(FileReader(this))
        var line: String? = null
        // Each line is appended with '\n', so the text ends with a newline unless the file is
        // empty.
        br.use {
            while (br.readLine().also { line = it } != null) {
                text.append(line)
                text.append('\n')
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return text.toString()
}
