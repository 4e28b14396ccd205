/*
 * String helpers that strip the configured path prefix, turn slashes into dashes for flat
 * filenames, and flag paths that must not be cached.
 */
@file:JvmName("FileExtensionsKt")

package ru.vk.doc.utils.filemanager

import ru.vk.doc.network.AppEnvsConfigurator

fun String.removeURLPrefix() =
    this.replace(AppEnvsConfigurator.pathPrefix, "")

fun String.parseURLToFilename() =
    this.replace("/", "-")

fun String.isNotCachableFile(): Boolean {

    val file1 = "file_with_stamp"
    val file2 = "event/batch/document/zip"

    return this.contains(file1) ||
            this.contains(file2)
}
