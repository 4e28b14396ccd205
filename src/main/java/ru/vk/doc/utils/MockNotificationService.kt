/*
 * Simulates connecting and disconnecting notifications with a 500 ms suspend each, returning a
 * fixed link or success, and keeps one in-memory flag for whether notification settings were
 * entered.
 */
package ru.vk.doc.utils

import kotlinx.coroutines.delay
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.auth.TelegramResponse
import ru.vk.doc.services.NotificationServiceInterface

class MockNotificationService : NotificationServiceInterface {
    /**
     * Starts false and only ever turns true; nothing resets it, so it lasts for the life of this
     * instance.
     */
    private var isEntered: Boolean = false

    override suspend fun connectTelegramNotifications(): ContentResponse<TelegramResponse> {
        delay(500)
        return ContentResponse(TelegramResponse("https://bot.example/start?start=PLACEHOLDER"))
    }

    override suspend fun disconnectTelegramNotifications(): ContentResponse<SuccessResponse> {
        delay(500)
        return ContentResponse(SuccessResponse())
    }

    override fun setNotificationSettingsEntered() {
        isEntered = true
        println("setNotificationSettingsEntered -- $isEntered")
    }

    override fun getNotificationSettingsEntered(): Boolean {
        return isEntered
    }
}
