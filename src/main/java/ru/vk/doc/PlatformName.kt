/*
 * Supported platforms with lowercase identifiers; the Android Platform reports ANDROID.
 */
package ru.vk.doc

enum class PlatformName(val value: String) {
    ANDROID("android"),
    IOS("ios")
}
