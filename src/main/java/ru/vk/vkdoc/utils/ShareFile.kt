/*
 * Opens the system chooser to send one file as a FileProvider content URI. If the chooser cannot
 * start, a toast is shown.
 */
package ru.vk.vkdoc.utils

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File

/**
 * Показывает окно для шаринга файла.
 *
 * @param file шарируемый файл.
 *
 * @param onPickerCalled коллбек, который будет вызван сразу после запуска picker.
 */
fun Context.shareFile(file: File, onPickerCalled: (() -> Unit)? = null) {
    val shareIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "*/*"
        // The authority must match a FileProvider declared for the app. This call sits outside the
        // try below, so any error it raises reaches the caller instead of the toast.
        val uri = FileProvider.getUriForFile(
            this@shareFile,
            "ru.vk.hrtek.provider",
            file
        )
        putExtra(Intent.EXTRA_STREAM, uri)
    }

    try {
        startActivity(Intent.createChooser(shareIntent, "Поделиться"))
        // Runs only if startActivity did not throw.
        onPickerCalled?.invoke()
    } catch (e: Exception) {
        Toast.makeText(this, "Файл не может быть отправлен", Toast.LENGTH_SHORT).show()
    }
}
