package ru.vk.doc.services

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.auth.TelegramResponse

/**
 * Sets out Telegram notification connect and disconnect calls, plus a flag that records that the
 * notification settings were entered.
 */
interface NotificationServiceInterface {
    suspend fun connectTelegramNotifications(): ContentResponse<TelegramResponse>
    suspend fun disconnectTelegramNotifications(): ContentResponse<SuccessResponse>
    fun getNotificationSettingsEntered(): Boolean
    /**
     * Takes no argument and only sets the flag; the interface gives no way to clear it.
     */
    fun setNotificationSettingsEntered()
}
