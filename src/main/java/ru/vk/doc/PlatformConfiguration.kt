/*
 * Build configuration kinds; the Android Platform always reports RELEASE.
 */
package ru.vk.doc

enum class PlatformConfiguration {
    RELEASE, DEBUG
}
