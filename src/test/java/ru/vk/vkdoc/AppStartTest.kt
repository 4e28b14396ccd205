/*
 * The start job: HRTekApplication and the launcher HrTekActivity, pointed at the backend stand-in,
 * reach the screen the app store chooses.
 */
package ru.vk.vkdoc

import android.graphics.Rect
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import ru.vk.doc.redux.app.AppScreen
import ru.vk.doc.services.AuthServiceInterface
import ru.vk.doc.testing.TestBackend
import ru.vk.stub.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var stub: BackendStub

    @Before
    fun setUp() {
        // The shared stub comes back with its forced failures cleared.
        stub = TestBackend.start()
    }

    @After
    fun tearDown() {
        // Stopping Koin leaves no context behind, so the next test's restart starts from a fresh
        // one.
        stopKoin()
    }

    @Test
    fun coldStartShowsIntroWithTheStandInsAuthInstance() {
        // The restart comes before launch so that the application's start already reads the stub's
        // saved host.
        AppLaunch.restartPointedAt(stub)
        AppLaunch.launch().use { controller ->
            val activity = controller.get()
            assertTrue(AppLaunch.waitUntil { "Войти по номеру телефона" in AppLaunch.screenTexts(activity) })
            assertEquals(R.id.introFragment, AppLaunch.currentDestinationId(activity))
            // Once the served logo is in, the title still shows whole, above the buttons.
            val screen = AppLaunch.screenView(activity)!!
            val title = screen.findViewById<View>(R.id.tvIntroTitle)
            // The title counts as whole once its visible rectangle on screen is as tall as the
            // view, that is, nothing covers or clips it.
            assertTrue(AppLaunch.waitUntil { screen.findViewById<View>(R.id.ivLogo).alpha == 1f && Rect().let { title.getGlobalVisibleRect(it) && it.height() == title.height } })
        }
    }

    @Test
    fun startWithStoredTokenAndPinShowsPinScreen() {
        AppLaunch.restartPointedAt(stub)
        // Waiting for Authorization lets the first start finish its calls before signing in
        // through its services.
        AppLaunch.waitForAppScreen(AppScreen.Authorization)
        TestBackend.signIn(stub, GlobalContext.get().get<AuthServiceInterface>())
        // The token stored by signIn and this pin go into the settings that the next restart
        // reads, and that makes the start choose pin validation.
        GlobalContext.get().get<ru.vk.doc.data.SharedSettingsHelper>().pincode = "1357"
        AppLaunch.restartPointedAt(stub)
        AppLaunch.launch().use { controller ->
            val activity = controller.get()
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.pinValidationFragment })
        }
    }
}
