/*
 * File extensions for MIME types, for naming files written from a content stream.
 */
package ru.vk.vkdoc.utils

import android.webkit.MimeTypeMap

object MimeTypes {
    fun getDefaultExt(mimeType: String?): String =
        MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: ""
}
