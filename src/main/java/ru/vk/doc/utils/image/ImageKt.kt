/*
 * Converts an Image to an Android BitmapDrawable, decoding the bytes on the first call and
 * returning the stored drawable on later calls.
 */
@file:JvmName("ImageKt")

package ru.vk.doc.utils.image

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable

fun Image.toBitmapDrawable(
    resources: Resources
): BitmapDrawable {
    // Any stored platform image must be a BitmapDrawable; later resources arguments are ignored
    // once one is cached.
    platformStoredImage?.let { return it as BitmapDrawable }
    val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
    val image = BitmapDrawable(resources, bitmap)
    platformStoredImage = image
    return image
}
