package ru.vk.vkdoc.ui.auth

import android.content.Intent
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.vk.doc.redux.app.AppScreen
import ru.vk.doc.testing.TestBackend
import ru.vk.stub.backend.BackendStub
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.auth.updateapp.UpdateAppComposeFragment

/**
 * Job 7: the blocked-account screen from the stand-in's answer to a revoked invite, and the
 * update-app screen from a least compatible version above the app's, whose button opens the store.
 */
@RunWith(RobolectricTestRunner::class)
class BlockedAndUpdateTest {

    private lateinit var stub: BackendStub

    @Before
    fun setUp() {
        stub = TestBackend.start().apply { reset() }
    }

    @After
    fun tearDown() {
        stopKoin()
        stub.leastCompatibleVersion = "1.0.0"
    }

    @Test
    fun revokedInviteShowsTheBlockedScreen() {
        AppLaunch.restartPointedAt(stub)
        val controller = AppLaunch.launch()
        val activity = controller.get()
        val texts = { AppLaunch.screenTexts(activity) }
        AppLaunch.waitForSettledScreen(activity)
        AuthUi.openInvite(controller, "INVITE-REVOKED")
        AuthUi.input(activity, 0, "13233444520")
        assertTrue(AuthUi.click(activity, activity.getString(R.string.label_continue)))
        assertTrue(AppLaunch.waitUntil { "Ошибка в приглашении" in texts() })
        assertTrue(activity.getString(R.string.error_reg_support) in texts())
        // the support link writes to the support mail, with no space before the address
        assertTrue(AuthUi.click(activity, activity.getString(R.string.error_reg_support)))
        val mail = AuthUi.nextStarted(activity)?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        assertEquals("mailto:" + activity.getString(R.string.error_reg_support), mail?.data?.toString())
    }

    @Test
    fun oldVersionShowsUpdateScreenAndOpensTheStore() {
        // Signed in: the home screen that the graph starts with loads the user at once, and
        // without a session its 401 would log out over the update screen.
        AppLaunch.restartPointedAt(stub)
        AppLaunch.waitForAppScreen(AppScreen.Authorization)
        TestBackend.signIn(stub, GlobalContext.get().get())
        stub.leastCompatibleVersion = "9999.0.0"
        AppLaunch.restartPointedAt(stub)
        val store = Intent(Intent.ACTION_VIEW)
        val activity = AppLaunch.launch().get()
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is UpdateAppComposeFragment })
        val market = Uri.parse(activity.getString(R.string.url_market))
        shadowOf(activity.packageManager).addResolveInfoForIntent(store.setData(market), android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "store.stand.in"; name = "Store" }
        })
        assertTrue(AuthUi.click(activity, activity.getString(R.string.action_update_app)))
        assertEquals(market, shadowOf(activity).nextStartedActivity?.data)
    }
}
