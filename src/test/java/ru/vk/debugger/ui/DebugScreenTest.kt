/*
 * Drives the DebugViewModel that Koin builds through picking hosts, adding them to the list,
 * remembering settings and saving the PIN timeout. It asserts on the view model's state flows and
 * on NetworkClient.apiUrl, which is global. Each test starts Koin through startApp, and tearDown
 * stops it. The remembering tests stop and restart Koin partway through, so the values they read
 * can only come from what was stored. The last test boots the real application class instead.
 */
package ru.vk.debugger.ui

import android.app.Application
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.vk.debugger.debugViewModelModule
import ru.vk.debugger.ui.hostlist.HostItemVo
import ru.vk.debugger.ui.hostlist.HostListUi
import ru.vk.doc.data.ExpirationTimerInterface
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.testing.CoreKoin
import ru.vk.doc.testing.TestBackend
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.HRTekApplication

/**
 * The debug screen's view model as Koin makes it for DebugActivity, on the core's definitions and
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebugScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = TestBackend.start()

    @After
    fun tearDown() = stopKoin()

    /**
     * The core definitions are started first, and the debug module is loaded on top of them, so
     * DebugViewModel resolves against the core's bindings.
     */
    private fun startApp(): Koin = CoreKoin.start(app, backend).also { loadKoinModules(debugViewModelModule) }

    @Test
    fun hostsArePickedAddedAndRemembered() {
        val koin = startApp()
        val viewModel = koin.get<DebugViewModel>()
        viewModel.selectFromTheListClicked()
        assertEquals(DebugScreens.HostListScreen, viewModel.debugState.value.screenState)
        // Each addition takes three steps: open the add field, set its value, then choose the
        // cluster. The value is a prefix, so "4521" with addNewCubeHost becomes
        // "4521-api.new-cluster.example".
        viewModel.addClick()
        viewModel.addHostValueChanged("4521")
        viewModel.addNewCubeHost()
        viewModel.addClick()
        viewModel.addHostValueChanged("4522")
        viewModel.addOldCubeHost()
        // "4521" is added to the new cluster a second time, and the list still holds two hosts, so
        // a duplicate is not appended.
        viewModel.addClick()
        viewModel.addHostValueChanged("4521")
        viewModel.addNewCubeHost()
        val added = viewModel.hostListScreenState.value.additionalHostUrlList
        assertEquals(listOf("4521-api.new-cluster.example", "4522-api.old-cluster.example"), added.map { it.host })
        // Selecting a host changes the global NetworkClient.apiUrl as well as marking the list
        // item as selected.
        viewModel.onHostItemClick(added[1])
        assertEquals("4522-api.old-cluster.example", NetworkClient.apiUrl)
        assertTrue(viewModel.hostListScreenState.value.additionalHostUrlList[1].isSelected)
        viewModel.backClick()
        viewModel.changeShouldRememberToggle(true)

        // Koin is stopped and started again, so the new view model shares no memory with the old
        // one; matching values prove the host, the toggle and the list were stored.
        stopKoin()
        val reopened = startApp().get<DebugViewModel>()
        assertEquals("4522-api.old-cluster.example", reopened.debugScreenState.value.hostFieldValue)
        assertTrue(reopened.debugScreenState.value.shouldRemember)
        assertEquals(added.map { it.host }, reopened.hostListScreenState.value.additionalHostUrlList.map { it.host })

        // Clicking the selected host again deselects it.
        reopened.onHostItemClick(reopened.hostListScreenState.value.additionalHostUrlList[1])
        // Deselecting sets the API URL to an empty string rather than leaving the old host in
        // place.
        assertEquals("", NetworkClient.apiUrl)
        assertFalse(reopened.hostListScreenState.value.additionalHostUrlList[1].isSelected)
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun aHostTappedTwiceInTheListIsDeselected() = runComposeUiTest {
        val viewModel = startApp().get<DebugViewModel>()
        setContent { HostListUi(viewModel, PaddingValues()) }
        onNodeWithText("api-dev.example").performClick()
        assertEquals("api-dev.example", NetworkClient.apiUrl)
        onNodeWithText("api-dev.example").performClick()
        assertEquals("", NetworkClient.apiUrl)
    }

    @Test
    fun pinTimeoutIsSavedOnlyAsWholeSeconds() {
        val koin = startApp()
        val viewModel = koin.get<DebugViewModel>()
        viewModel.changePincodeExpireTimeValue("45")
        viewModel.saveExpireTime()
        assertEquals(45, koin.get<ExpirationTimerInterface>().authExpireTimeOffset)

        // "45s" is not a whole number, so it is not saved and the offset stays at the 45 saved
        // before.
        viewModel.changePincodeExpireTimeValue("45s")
        viewModel.saveExpireTime()
        assertEquals(45, koin.get<ExpirationTimerInterface>().authExpireTimeOffset)
    }

    @Test
    @Config(application = HRTekApplication::class)
    fun theRememberedHostIsTheAppsAfterARestart() {
        val viewModel = GlobalContext.get().get<DebugViewModel>()
        // Points the host at the local backend's port, selects it and remembers it, so the
        // restarted app can only reach the backend if the remembered host wins.
        viewModel.changeHostFieldValue("localhost:${backend.port}")
        viewModel.onHostItemClick(HostItemVo(viewModel.debugScreenState.value.hostFieldValue))
        viewModel.changeShouldRememberToggle(true)

        // A new process starts on api_config.json's host ("localhost", no port): no stand-in there.
        NetworkClient.changeAPIUrl("localhost")
        stopKoin()
        // Running onCreate again with Koin stopped acts as a fresh launch. Seeing the phone-login
        // text shows that the first screen loaded from the remembered host.
        ApplicationProvider.getApplicationContext<HRTekApplication>().onCreate()
        AppLaunch.launch().use { controller ->
            assertTrue(AppLaunch.waitUntil { "Войти по номеру телефона" in AppLaunch.screenTexts(controller.get()) })
        }
    }
}
