/*
 * Enumerates the outcomes of an app compatibility check, including connection failure.
 */
package ru.vk.doc.services

enum class AppCompatibilityResulType {
    CORRECT,
    INCORRECT,
    INTERNAL_CONNECTION_ERROR
}
