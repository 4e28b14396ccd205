/*
 * Immutable UI state for the release screen: name and phone as text models, an optional
 * certificate bitmap and a loading flag.
 */
package ru.vk.vkdoc.ui.auth.unep.releasescreen.model

import android.graphics.Bitmap

import ru.vk.vkdoc.design.model.StringModel

data class UnepReleaseScreenState(
    val name: StringModel = StringModel(""),
    val phone: StringModel = StringModel(""),
    val certificateBitmap: Bitmap? = null,
    val releaseIsLoading: Boolean = false,
)
