/*
 * Formats the size of the app's File wrapper for display. It also resolves a Uri's file name,
 * querying the content resolver for content URIs and using the path otherwise.
 */
package ru.vk.vkdoc.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import ru.vk.doc.utils.filemanager.File

fun File.getDisplaySize() : String {
    // When the MB figure is not positive, the KB figure is shown instead.
    return if (file.getSizeInMb() > 0) "${file.getSizeInMb()} MB" else "${file.getSizeInKb()} KB"
}

fun File.sizeInMb() : Long {
    return file.getSizeInMb()
}

fun java.io.File.getSizeInKb(): Long = length() / 1024

fun java.io.File.getSizeInMb(): Long = getSizeInKb() / 1024

fun Uri.getFileName(context: Context): String? {
    return when (scheme) {
        "content" -> context.getContentFileName(this)
        else -> path?.let { File(it).file?.name }
    }
}

/**
 * A null cursor gives null. Any failure, including an empty cursor or a missing DISPLAY_NAME
 * column, is also turned into null.
 */
private fun Context.getContentFileName(uri: Uri): String? = runCatching {
    contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        cursor.moveToFirst()
        return@use cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
    }
}.getOrNull()
