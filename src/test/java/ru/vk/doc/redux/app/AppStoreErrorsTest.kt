/*
 * Drives the whole app through AppLaunch against a BackendStub, signed in and past the pincode
 * screen, then makes HomeStore.refresh fail in different ways and reads the AppStore state from
 * the global Koin container. setUp restarts the app twice: first to sign in from the authorization
 * screen, then again so the saved pincode sends the launch to the pincode screen, where validating
 * it reaches Home. Each test changes the stub or the API address, triggers a refresh and waits on
 * AppLaunch.waitForAppScreen before reading appState, because the screen change comes from
 * asynchronous work.
 */
package ru.vk.doc.redux.app

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import ru.vk.doc.data.SharedSettingsHelper
import ru.vk.doc.data.getTokenFromCurrentAuthInstance
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.redux.home.HomeStore
import ru.vk.doc.redux.pincode.PincodeMode
import ru.vk.doc.redux.pincode.PincodeStore
import ru.vk.doc.testing.TestBackend
import ru.vk.stub.backend.BackendStub
import ru.vk.vkdoc.AppLaunch

// What a failed call in a signed-in session does to the app store: the error handler of a feature
// store (here home's reload) turns 401 into a logout, and an unreachable host, 503 and 500 into the
// app's error screens.
@RunWith(RobolectricTestRunner::class)
class AppStoreErrorsTest {

    private lateinit var stub: BackendStub
    /**
     * A getter rather than a stored value, so each access reads whatever Koin context is current
     * after a restart.
     */
    private val koin: Koin get() = GlobalContext.get()
    private val appState get() = koin.get<AppStore>().getState()

    @Before
    fun setUp() {
        stub = TestBackend.start().apply { reset() }
        AppLaunch.restartPointedAt(stub)
        check(AppLaunch.waitForAppScreen(AppScreen.Authorization))
        TestBackend.signIn(stub, koin.get())
        // The pincode is stored before the second restart so the launch lands on the pincode
        // screen instead of Home, as the next check requires.
        koin.get<SharedSettingsHelper>().pincode = "1357"
        AppLaunch.restartPointedAt(stub)
        check(AppLaunch.waitForAppScreen(AppScreen.Pincode))
        // The mode is set before the entry so the entered code is treated as a check against the
        // stored "1357".
        koin.get<PincodeStore>().apply { setPincodeMode(PincodeMode.VALIDATE); onPincodeEntered("1357") }
        check(AppLaunch.waitForAppScreen(AppScreen.Home))
    }

    @After
    fun tearDown() {
        // Resets the backend from TestBackend.start and stops Koin, so the next setUp builds a
        // fresh graph on a clean backend.
        TestBackend.start().reset()
        stopKoin()
    }

    @Test
    fun unauthorizedLogsOutToSignIn() {
        stub.reset() // the session's token is no longer known
        koin.get<HomeStore>().refresh()
        assertTrue(AppLaunch.waitForAppScreen(AppScreen.Authorization))
        assertFalse(appState.isMainFlowActive)
        assertNull(koin.get<SharedSettingsHelper>().getTokenFromCurrentAuthInstance())
    }

    @Test
    fun unreachableUnavailableAndFailingServerOpenTheirScreens() {
        // Gets a port nothing listens on: a stub started on port 0 is given a free port by the
        // system, the port is read, and the stub is stopped.
        val closedPort = BackendStub().start(0).let { closed -> closed.port.also { closed.stop() } }
        NetworkClient.changeAPIUrl("localhost:$closedPort")
        koin.get<HomeStore>().refresh()
        assertTrue(AppLaunch.waitForAppScreen(AppScreen.ServiceUnavailable))
        assertEquals("Сервис недоступен", appState.appError?.title)
        // Points back at the live stub, since the 503 and 500 steps need a server that answers.
        NetworkClient.changeAPIUrl("localhost:${stub.port}")

        stub.failures["/user"] = 503
        koin.get<HomeStore>().refresh()
        assertTrue(AppLaunch.waitForAppScreen(AppScreen.ServiceUnavailable))
        // The route list still holds a single ServiceUnavailable after two such errors, so a
        // repeated error screen replaces the route rather than stacking on it.
        assertEquals(listOf(AppScreen.ServiceUnavailable), appState.coordinatorState.routes.map { it.screen })
        assertEquals("Сервис временно недоступен", appState.appError?.title)

        stub.failures["/user"] = 500
        koin.get<HomeStore>().refresh()
        assertTrue(AppLaunch.waitForAppScreen(AppScreen.InternalError))
        val error = appState.appError as InternalAppError
        // The trace id field holds formatted text built from the stub's last trace id, which ties
        // the screen to the failing request.
        assertEquals("Код ошибки: ${stub.lastTraceId}", error.traceId)
    }
}
