/*
 * Density conversions from dp to pixels through the system display metrics.
 */
package ru.vk.vkdoc.extentions

import android.content.res.Resources

/**
 * Density is read from the system resources on every access, not cached.
 */
private val density: Float
    get() = Resources.getSystem().displayMetrics.density

/**
 * The conversion truncates toward zero: 3 at density 2.75 gives 8, not 8.25.
 */
val Int.dp: Int
    get() = (this * density).toInt()

val Float.dp: Float
    get() = this * density

@JvmName("intToDp")
fun Int.getDp(): Int = dp

@JvmName("floatToDp")
fun Float.getDp(): Float = dp

@JvmName("dpOfInt")
fun getDp(value: Int): Int = value.dp

@JvmName("dpOfFloat")
fun getDp(value: Float): Float = value.dp

fun getDpToPx(value: Int): Float = value.toFloat().dp
