/*
 * Stub user-info service built around one mutable UserResponse that both getUserInfo and
 * getStoredUser return. Tests can replace that response with createUserResponseMock before calling
 * getUserInfo. The other setters only print or do nothing, the selected company and employee
 * lookups always return null, and the main-flow and company-side checks always return false.
 */
package ru.vk.doc.utils

import kotlinx.coroutines.delay
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.home.CreateEventOptionsList
import ru.vk.doc.data.home.Employee
import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.services.UserInfoInterface

class MockUserInfoService : UserInfoInterface {
    /**
     * Default response, kept until createUserResponseMock replaces it and shared by getUserInfo
     * and getStoredUser.
     */
    var userResponse = UserResponse("Testovoe")

    override var companySide: Boolean
        get() {
            return false
        }
        set(value) {
            println("set company side with $value")
        }

    override var selectedCompanyId: String?
        set(id) {
            println("set $id")
        }
        get() {
            return null
        }

    override fun setUser(user: UserResponse?) {
        println("user set")
    }

    override suspend fun getUserInfo(): ContentResponse<UserResponse> {
        // Suspends for 100 ms, so callers see a short delay instead of an immediate result.
        delay(100)
        val userInfoResponse = ContentResponse(content = userResponse)
        // setUser here only prints, so this step changes no state and userResponse stays what
        // getStoredUser returns.
        setUser(userInfoResponse.get()!!)
        return userInfoResponse
    }

    override fun getStoredUser(): UserResponse {
        return userResponse
    }

    override fun clearUserPreferences() {
        println("UserInfoInterface clearData")
    }

    override fun clearEncryptedPreferences() {

    }

    override fun clearPincodePreferences() {

    }

    override var isMainFlowEntered: Boolean
        set(state) {
            println("setMainFlowEntered with state: $state")
        }
        get() = false

    override var selectedEmployeeId: String?
        get() {
            return null
        }
        set(id) {

        }

    override fun updateSessionData() { }

    override fun getSelectedEmployeeByCreateOptions(createEventOptionsList: CreateEventOptionsList): Employee? = null

    fun createUserResponseMock(userResponse: UserResponse) {
        this.userResponse = userResponse
    }
}
