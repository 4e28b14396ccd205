/*
 * JvmName fixes the generated class name that holds the default pincode time.
 */
@file:JvmName("DebugScreenStateKt")

package ru.vk.debugger.ui.debugscreen

const val DEFAULT_PINCODE_TIME = "300"
