/*
 * Holds the default intro button color as six hex digits with no leading hash.
 */
package ru.vk.doc.utils

object IntroButtonColor {
    const val default = "226DFE"
}
