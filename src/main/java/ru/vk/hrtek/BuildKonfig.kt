/*
 * Holds the build's version name as a fixed string constant.
 */
package ru.vk.hrtek

object BuildKonfig {
  val VERSION_NAME: String = "2025.09.00"
}
