/*
 * Test helper: starts the backend stand-in (stubs/backend) on a free port and points the app at it
 * the way a run does, through settings only: api_config.json on the test class path gives protocol
 * http and the prefix, and the saved BASE_URL ("localhost:PORT") gives the host. A process whose
 * NetworkClient was already built by an earlier test is moved with NetworkClient.changeAPIUrl, the
 * app's own runtime override. platformModule() stands in for startSdk's platform part under
 * Robolectric: plain SharedPreferences for the encrypted store (no Android keystore here), an
 * in-memory Room database and the FileManager.
 * The app keeps some state process-wide (NetworkClient.shared, AppEnvsConfigurator and the redux
 * Koin components cache what they first resolved), and Robolectric runs every test in one
 * process, so the stand-in and the two settings stores are made once per run and emptied for each
 * test: whatever a component cached still sees the current test's data.
 */
package ru.vk.doc.testing

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import kotlinx.coroutines.runBlocking
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.vk.doc.data.auth.Credentials
import ru.vk.doc.data.auth.LoginInitRequest
import ru.vk.doc.data.auth.LoginRequest
import ru.vk.doc.data.auth.PhoneVerification
import ru.vk.doc.db.AppDatabase
import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.services.AuthServiceInterface
import ru.vk.doc.utils.filemanager.FileManager
import ru.vk.doc.utils.filemanager.FileManagerInterface
import ru.vk.stub.backend.BackendStub

object TestBackend {

    /** The seeded user of the stand-in (Store.kt). */
    const val PHONE = "+79990000001"
    const val PASSWORD = "Qwerty123!"
    const val AUTH_INSTANCE_ID = "instance-main"

    private val stub: BackendStub by lazy { BackendStub().start(0) }
    private var encryptedSettings: SharedPreferencesSettings? = null
    private var userSettings: SharedPreferencesSettings? = null

    /** The run's stand-in, with no forced failures. */
    fun start(): BackendStub = stub.also { it.failures.clear() }

    /** The platform definitions, on emptied settings stores. */
    fun platformModule(app: Application): Module {
        val encrypted = encryptedSettings
            ?: SharedPreferencesSettings(app.getSharedPreferences("test_encrypted_settings", Context.MODE_PRIVATE))
        val user = userSettings ?: SharedPreferencesSettings.Factory(app).create("USER_DATABASE_NAME")
        encryptedSettings = encrypted.apply { clear() }
        userSettings = user.apply { clear() }
        return module {
            single<Context> { app }
            single<Settings>(named("encryptedSettings")) { encrypted }
            single<SharedPreferencesSettings>(named("userSettingsName")) { user } bind Settings::class
            single { Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build() }
            single { FileManager(app) } bind FileManagerInterface::class
        }
    }

    /** Saves the stand-in's address as the app's base URL and moves an already built client there. */
    fun pointAppAt(stub: BackendStub, preferences: UserPreferenceInterface) {
        val host = "localhost:${stub.port}"
        preferences.baseURL = host
        NetworkClient.changeAPIUrl(host)
    }

    /**
     * Signs the seeded user in (password, then the SMS code the stand-in sent) and stores the token
     * for the selected auth instance ("auth.example", the app's default, when none is selected).
     */
    fun signIn(stub: BackendStub, authService: AuthServiceInterface): String = runBlocking {
        if (authService.getSelectedAuthInstanceHost() == null) authService.setSelectedAuthInstanceHost("auth.example")
        authService.loginInit(LoginInitRequest(PASSWORD, PHONE, AUTH_INSTANCE_ID)).get()
        val code = stub.smsCodeFor(PHONE) ?: error("no SMS code was sent")
        val token = authService.login(
            LoginRequest(Credentials(PASSWORD, PhoneVerification(code, PHONE)), null, AUTH_INSTANCE_ID)
        ).get().access_token
        authService.storeToken(token)
        token
    }
}
