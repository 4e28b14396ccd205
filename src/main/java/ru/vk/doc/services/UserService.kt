/*
 * Fetches the current user over the network, caches it, and keeps per-user selections and flags in
 * a preference manager. getUserInfo stores each fetched user, so getStoredUser and the employee
 * fallback reflect the latest fetch. The clear methods reset user-level preferences and the shared
 * credential settings separately, so logout-style flows may need to call more than one.
 */
package ru.vk.doc.services

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.SharedSettingsHelper
import ru.vk.doc.data.home.CreateEventOptionsList
import ru.vk.doc.data.home.Employee
import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.network.NetworkClient

class UserService(
    private val networkClient: NetworkClient,
    private val sharedSettingsHelper: SharedSettingsHelper,
    private val userPreferenceManager: UserPreferenceManager,
) : UserInfoInterface {
    override suspend fun getUserInfo(): ContentResponse<UserResponse> {
        // The user is cached through setUser before being returned.
        return networkClient.getData<UserResponse>("/user").map { userResponse ->
            setUser(userResponse)
            userResponse
        }
    }

    // Falls back to the first employee of the stored user when none is selected
    override var selectedEmployeeId: String?
        get() = userPreferenceManager.selectedEmployeeId ?: getStoredUser()?.employees?.firstOrNull()?.id
        set(id) {
            userPreferenceManager.selectedEmployeeId = id
        }

    override var isMainFlowEntered: Boolean
        get() = userPreferenceManager.isMainFlowEntered
        set(state) {
            userPreferenceManager.isMainFlowEntered = state
        }

    override var companySide: Boolean
        get() = userPreferenceManager.hasCompanySide
        set(value) {
            userPreferenceManager.hasCompanySide = value
        }

    override var selectedCompanyId: String?
        get() = userPreferenceManager.selectedCompanyId
        set(id) {
            userPreferenceManager.selectedCompanyId = id
        }

    override fun setUser(user: UserResponse?) {
        userPreferenceManager.userData = user
    }

    override fun getStoredUser(): UserResponse? {
        return userPreferenceManager.userData
    }

    override fun getSelectedEmployeeByCreateOptions(createEventOptionsList: CreateEventOptionsList): Employee? {
        // An explicit selection wins; otherwise the stored user's first employee is the one
        // matched.
        val employeeId = selectedEmployeeId
        // Flattens employees from all option items and keeps the last match, so with items
        // [A:{e1}, B:{e1,e2}] and e1 selected, B's e1 is returned; yields null if items is null or
        // nothing matches.
        return createEventOptionsList.items?.map { it.employees }
            ?.flatten()
            ?.lastOrNull { it.id == employeeId }
    }

    /**
     * Resets user data, selections and flags to logged-out defaults, including the role
     * "employee"; pincode and credentials stay until their own clear methods run.
     */
    override fun clearUserPreferences() {
        userPreferenceManager.userData = null
        userPreferenceManager.selectedEmployeeId = null
        userPreferenceManager.unepRegistrationDateTime = null
        userPreferenceManager.isEnteredNotificationSettings = false
        userPreferenceManager.isMainFlowEntered = false
        userPreferenceManager.selectedCompanyId = null
        userPreferenceManager.currentUserRole = "employee"
    }

    /**
     * Drops only the cached user and employee selection, leaving company, flow and role settings
     * in place.
     */
    override fun updateSessionData() {
        userPreferenceManager.userData = null
        userPreferenceManager.selectedEmployeeId = null
    }

    override fun clearPincodePreferences() {
        sharedSettingsHelper.pincode = null
    }

    override fun clearEncryptedPreferences() {
        // Keeps one key mapped to null rather than emptying the map; the same key becomes the
        // selected host below.
        sharedSettingsHelper.authInstanceMap = mapOf("auth.example" to null)
        sharedSettingsHelper.inviteCode = null
        sharedSettingsHelper.lastCacheClearTime = null
        sharedSettingsHelper.token = null
        sharedSettingsHelper.setBiometricConnected(false)
        sharedSettingsHelper.selectedAuthInstanceHost = "auth.example"
        sharedSettingsHelper.featureFlagSourceType = "REMOTE"
    }

    suspend fun getChatCredentials(): ContentResponse<String> {
        return networkClient.getData<String>("/chat/support/credentials")
    }
}
