package ru.vk.doc.services

/**
 * Lists the supported messengers, each paired with its lowercase string value.
 */
enum class Messengers(val value: String) {
    Telegram("telegram")
}
