/*
 * Contract for the user session: selected employee and company ids and flow flags kept as mutable
 * properties, fetching user info, storing and reading a local copy, picking an employee from
 * create-event options, and clearing three separate kinds of stored preferences.
 */
package ru.vk.doc.services

import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.home.CreateEventOptionsList
import ru.vk.doc.data.home.Employee
import ru.vk.doc.data.home.UserResponse

interface UserInfoInterface {

    var selectedEmployeeId: String?
    var selectedCompanyId: String?
    var isMainFlowEntered: Boolean
    var companySide: Boolean

    suspend fun getUserInfo(): ContentResponse<UserResponse>

    fun setUser(user: UserResponse?)

    fun getStoredUser(): UserResponse?

    fun updateSessionData()

    fun getSelectedEmployeeByCreateOptions(createEventOptionsList: CreateEventOptionsList): Employee?

    fun clearUserPreferences()

    fun clearEncryptedPreferences()

    fun clearPincodePreferences()
}
