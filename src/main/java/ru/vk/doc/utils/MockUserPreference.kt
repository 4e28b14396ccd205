/*
 * In-memory preference stub with fixed defaults: not a first launch, main flow not entered, role
 * "employee", no company side, and the least compatible version equal to the running app version.
 */
package ru.vk.doc.utils

import ru.vk.doc.Platform
import ru.vk.doc.managers.UserPreferenceInterface

class MockUserPreference : UserPreferenceInterface {
    override var isEnteredNotificationSettings: Boolean = false

    override var isFirstLaunch: Boolean = false

    override var isMainFlowEntered: Boolean = false

    override var currentUserRole: String = "employee"

    override var leastCompatibleVersion: String = Platform.appVersion

    override var baseURL: String? = "web-api.service.example"

    override var hasCompanySide: Boolean = false
}
