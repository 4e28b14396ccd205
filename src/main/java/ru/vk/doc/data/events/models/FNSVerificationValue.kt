/*
 * Pairs each verification state with its lowercase string form, without serialization annotations.
 */
package ru.vk.doc.data.events.models

enum class FNSVerificationValue(val value: String) {
    VERIFIED("verified"),
    MANUAL("manual")
}
