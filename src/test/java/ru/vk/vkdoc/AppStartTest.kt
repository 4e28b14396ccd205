/*
 * The start job: HRTekApplication and the launcher HrTekActivity, pointed at the backend stand-in,
 * reach the screen the app store chooses.
 */
package ru.vk.vkdoc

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
        stub = TestBackend.start()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun coldStartShowsIntroWithTheStandInsAuthInstance() {
        AppLaunch.restartPointedAt(stub)
        AppLaunch.launch().use { controller ->
            val activity = controller.get()
            assertTrue(AppLaunch.waitUntil { "Войти по номеру телефона" in AppLaunch.screenTexts(activity) })
            assertEquals(R.id.introFragment, AppLaunch.currentDestinationId(activity))
        }
    }

    @Test
    fun startWithStoredTokenAndPinShowsPinScreen() {
        AppLaunch.restartPointedAt(stub)
        AppLaunch.waitForAppScreen(AppScreen.Authorization)
        TestBackend.signIn(stub, GlobalContext.get().get<AuthServiceInterface>())
        GlobalContext.get().get<ru.vk.doc.data.SharedSettingsHelper>().pincode = "1357"
        AppLaunch.restartPointedAt(stub)
        AppLaunch.launch().use { controller ->
            val activity = controller.get()
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.pinValidationFragment })
        }
    }
}
