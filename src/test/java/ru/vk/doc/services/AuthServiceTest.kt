/*
 * Builds the core Koin graph with CoreKoin pointed at the backend stub, without launching the app,
 * and calls AuthServiceInterface and UserInfoInterface directly inside runBlocking. The plain
 * Application in Config means the graph comes only from CoreKoin.start. Each call returns a
 * response that carries either content or an errorResponse; the tests read get() on success and
 * errorResponse on failure. Sign-in goes through TestBackend.signIn, after which
 * SharedSettingsHelper holds the token the later calls send.
 */
package ru.vk.doc.services

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.SharedSettingsHelper
import ru.vk.doc.data.auth.Credentials
import ru.vk.doc.data.auth.LoginInitRequest
import ru.vk.doc.data.auth.LoginRequest
import ru.vk.doc.data.auth.PhoneVerification
import ru.vk.doc.data.getTokenFromCurrentAuthInstance
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.testing.CoreKoin
import ru.vk.doc.testing.TestBackend
import ru.vk.stub.backend.BackendStub

// Sign-in through the services against the backend stand-in, and how failed calls come back.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthServiceTest {

    private lateinit var stub: BackendStub
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        stub = TestBackend.start()
        koin = CoreKoin.start(ApplicationProvider.getApplicationContext(), stub)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `sign-in with password and SMS code stores the token that later calls carry`() = runBlocking {
        val auth = koin.get<AuthServiceInterface>()
        auth.setSelectedAuthInstanceHost("auth.example")
        assertFalse(auth.isAuth())

        val token = TestBackend.signIn(stub, auth)

        assertTrue(auth.isAuth())
        assertEquals(token, koin.get<SharedSettingsHelper>().getTokenFromCurrentAuthInstance())
        val user = koin.get<UserInfoInterface>().getUserInfo()
        assertEquals("Иванов", user.get().lastName)
    }

    @Test
    fun `a wrong SMS code comes back as the API's error and stores nothing`() = runBlocking {
        val auth = koin.get<AuthServiceInterface>()
        auth.setSelectedAuthInstanceHost("auth.example")
        auth.loginInit(LoginInitRequest(TestBackend.PASSWORD, TestBackend.PHONE, TestBackend.AUTH_INSTANCE_ID))
        // Picks a code that surely differs from the one the stub sent: "111111" if the sent code
        // is "000000", otherwise "000000".
        val wrong = if (stub.smsCodeFor(TestBackend.PHONE) == "000000") "111111" else "000000"

        val response = auth.login(
            LoginRequest(Credentials(TestBackend.PASSWORD, PhoneVerification(wrong, TestBackend.PHONE)), null, TestBackend.AUTH_INSTANCE_ID)
        )

        // A rejected call has no content; its errorResponse carries the HTTP status, the API's
        // error code and its message.
        assertNull(response.content)
        val error = response.errorResponse!!
        assertEquals(400, error.code)
        assertEquals("invalid_phone_code", error.errorCode)
        assertEquals("Неверный код из СМС", error.message)
        // The failed login leaves the service signed out.
        assertFalse(auth.isAuth())
    }

    @Test
    fun `server errors, missing sign-in and an unreachable host map to their ErrorResponse`() = runBlocking {
        val users = koin.get<UserInfoInterface>()

        // Before sign-in, the user call comes back as a 401.
        val unauthorized = users.getUserInfo().errorResponse!!
        assertEquals(401, unauthorized.code)

        TestBackend.signIn(stub, koin.get())
        // The failures map makes the stub answer "/user" with 500.
        stub.failures["/user"] = 500
        val serverError = users.getUserInfo().errorResponse!!
        assertEquals(500, serverError.code)
        assertEquals("Что-то пошло не так", serverError.message)
        assertNotNull(stub.lastTraceId)
        // The trace id in the error matches the one the stub recorded for that request.
        assertEquals(stub.lastTraceId, serverError.traceId)

        // Starts a stub on a port the system picks and stops it at once, leaving a port nothing
        // listens on.
        val closed = BackendStub().start(0)
        val closedPort = closed.port
        closed.stop()
        NetworkClient.changeAPIUrl("localhost:$closedPort")
        val offline = users.getUserInfo().errorResponse!!
        assertEquals("Интернет недоступен. Проверьте соединение и попробуйте еще раз", offline.message)
        // The unreachable host maps to ErrorType.InternalHostNoConnect with a fixed message, and
        // no HTTP status is checked.
        assertEquals(ErrorType.InternalHostNoConnect, offline.type)
    }
}
