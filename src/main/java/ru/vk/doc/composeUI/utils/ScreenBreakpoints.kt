/*
 * Named screen widths, in dp, used for small-screen checks.
 */
package ru.vk.doc.composeUI.utils

enum class ScreenBreakpoints(val width: Int) {
    XS(680)
}
