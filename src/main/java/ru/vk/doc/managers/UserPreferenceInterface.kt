/*
 * Declares the stored user settings: server base URL, launch and onboarding flags, the current
 * role, and the least compatible version.
 */
package ru.vk.doc.managers

interface UserPreferenceInterface {

    var baseURL: String?

    var isMainFlowEntered : Boolean

    var isFirstLaunch: Boolean

    var currentUserRole: String

    var hasCompanySide: Boolean

    var isEnteredNotificationSettings: Boolean

    var leastCompatibleVersion: String
}
