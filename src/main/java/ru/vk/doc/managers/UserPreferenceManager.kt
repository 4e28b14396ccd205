/*
 * Stores the user's session, selection and onboarding state as typed properties over a Settings
 * key-value store, each property mapped to one key from the companion object. Every read and write
 * goes straight to storage with no caching, so values survive restarts and any instance sharing
 * the same Settings sees the same data. Absent keys fall back to defaults on read. These defaults
 * are never written back.
 */
package ru.vk.doc.managers

import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.Settings
import com.russhwolf.settings.get
import com.russhwolf.settings.serialization.decodeValueOrNull
import com.russhwolf.settings.serialization.encodeValue
import com.russhwolf.settings.serialization.removeValue
import com.russhwolf.settings.set
import io.github.aakira.napier.Napier
import kotlinx.datetime.Instant
import kotlinx.serialization.ExperimentalSerializationApi
import ru.vk.doc.Platform
import ru.vk.doc.data.home.UserResponse

class UserPreferenceManager(
    private val storage: Settings,
) : UserPreferenceInterface {

    /**
     * Decoded on every read, so changes to the stored value show up at once; a missing or
     * undecodable entry reads as null.
     */
    @OptIn(ExperimentalSettingsApi::class, ExperimentalSerializationApi::class)
    var userData: UserResponse?
        get() = storage.decodeValueOrNull(UserResponse.serializer(), USERDATA_NAME)
        set(value) {
            if (value == null) {
                // Removes through the serializer so that every entry encodeValue wrote under this
                // key is cleared, and the next read yields null.
                storage.removeValue(UserResponse.serializer(), USERDATA_NAME)
            } else {
                storage.encodeValue(UserResponse.serializer(), USERDATA_NAME, value)
            }
        }

    /**
     * Stored values are found only by these strings, so renaming one leaves earlier data
     * unreachable under the new key.
     */
    companion object {
        const val userSettingsName = "userSettingsName"
        const val USER_DATABASE = "USER_DATABASE_NAME"
        const val USERDATA_NAME = "USERDATA_NAME"
        const val SELECTED_EMPLOYEE_ID = "SELECTED_EMPLOYEE_ID"
        const val SELECTED_COMPANY_ID = "SELECTED_COMPANY_ID"
        const val UNEP_REGISTRATION_TIME = "UNEP_REGISTRATION_TIME"
        const val HAS_COMPANY_SIDE = "HAS_COMPANY_SIDE"
        const val CURRENT_USER_ROLE = "CURRENT_USER_ROLE"
        const val IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH"
        const val SHOW_COMPANY_ONBOARDING = "SHOW_COMPANY_ONBOARDING"
        const val MAIN_FLOW_ENTERED = "MAIN_FLOW_ENTERED"
        const val NOTIFICATIONS_ENTERED = "NOTIFICATIONS_ENTERED"
        const val LAST_REVIEWED_APP_VERSION = "LAST_REVIEWED_APP_VERSION"
        const val BASE_URL = "BASE_URL"
        const val LEAST_COMPATIBLE_VERSION = "LEAST_COMPATIBLE_VERSION"
    }

    var selectedEmployeeId: String?
        get() = storage.get<String>(SELECTED_EMPLOYEE_ID)
        set(value) {
            // Assigning null through the set operator removes the key rather than storing an empty
            // value.
            storage[SELECTED_EMPLOYEE_ID] = value
        }

    var selectedCompanyId: String?
        get() = storage.get<String>(SELECTED_COMPANY_ID)
        set(value) {
            storage[SELECTED_COMPANY_ID] = value
        }

    // Stored as epoch milliseconds; a null value removes the entry.
    var unepRegistrationDateTime: Instant?
        get() = storage.get<Long>(UNEP_REGISTRATION_TIME)?.let { millis ->
            Instant.fromEpochMilliseconds(millis)
        }
        set(value) {
            // A value of 1000 ms after the epoch is stored as the Long 1000 and read back as the
            // same Instant.
            storage[UNEP_REGISTRATION_TIME] = value?.toEpochMilliseconds()
        }

    override var hasCompanySide: Boolean
        get() = storage.get<Boolean>(HAS_COMPANY_SIDE) ?: false
        set(value) {
            storage[HAS_COMPANY_SIDE] = value
        }

    /**
     * Reads true until something explicitly stores false, so a fresh install counts as a first
     * launch.
     */
    override var isFirstLaunch: Boolean
        get() = storage.get<Boolean>(IS_FIRST_LAUNCH) ?: true
        set(value) {
            storage[IS_FIRST_LAUNCH] = value
        }

    var showCompanySideOnboarding: Boolean
        get() = storage.get<Boolean>(SHOW_COMPANY_ONBOARDING) ?: false
        set(value) {
            storage[SHOW_COMPANY_ONBOARDING] = value
        }

    override var isMainFlowEntered: Boolean
        get() = storage.get<Boolean>(MAIN_FLOW_ENTERED) ?: false
        set(value) {
            storage[MAIN_FLOW_ENTERED] = value
        }
    override var isEnteredNotificationSettings: Boolean
        get() = storage.get<Boolean>(NOTIFICATIONS_ENTERED) ?: false
        set(value) {
            storage[NOTIFICATIONS_ENTERED] = value
        }
    /**
     * Falls back to "employee" only while the key is absent.
     */
    override var currentUserRole: String
        get() = storage.get<String>(CURRENT_USER_ROLE) ?: "employee"
        set(value) {
            // Every role change is logged at debug level before it is stored.
            Napier.d { "storage[$CURRENT_USER_ROLE] set with value $value" }
            storage[CURRENT_USER_ROLE] = value
        }

    var lastReviewedAppVersion: String?
        get() = storage.get<String>(LAST_REVIEWED_APP_VERSION)
        set(value) {
            storage[LAST_REVIEWED_APP_VERSION] = value
        }

    // A null value stores the default host instead of removing the entry.
    override var baseURL: String?
        get() = storage.get<String>(BASE_URL)
        set(value) {
            storage[BASE_URL] = value ?: "api.example"
        }

    /**
     * Before any value is stored, the running app version itself counts as the least compatible
     * one.
     */
    override var leastCompatibleVersion: String
        get() = storage.get<String>(LEAST_COMPATIBLE_VERSION) ?: Platform.appVersion
        set(value) {
            // The value is non-null here, so it is always written and never removed.
            storage.putString(LEAST_COMPATIBLE_VERSION, value)
        }
}
