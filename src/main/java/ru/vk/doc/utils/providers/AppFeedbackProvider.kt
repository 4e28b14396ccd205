package ru.vk.doc.utils.providers

/**
 * Provider which allows to make an app rate request
 */
interface AppFeedbackProvider : Provider {

    /**
     * Requests a review of the application.
     */
    fun requestFeedback()
}
