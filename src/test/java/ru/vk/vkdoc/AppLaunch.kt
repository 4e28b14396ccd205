/*
 * Starts the app under Robolectric the way Android does: the launcher intent that the manifest
 * declares opens HrTekActivity in the HRTekApplication Robolectric has created. The main looper is
 * driven (with its clock) while the app talks to the backend stand-in on background threads. The
 * screen shown is the top fragment of the navigation host; its texts are read from its views and
 * from the Compose semantics of any Compose content.
 */
package ru.vk.vkdoc

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import ru.vk.doc.data.SharedSettingsHelper
import ru.vk.doc.redux.app.AppScreen
import ru.vk.doc.redux.app.AppStore
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.testing.TestBackend
import ru.vk.stub.backend.BackendStub
import ru.vk.vkdoc.ui.HrTekActivity
import java.io.File
import java.time.Duration

object AppLaunch {
    init {
        FakeAndroidKeyStore.install()
    }

    /**
     * Starts the process's app again pointed at the stand-in: the start Robolectric made has no
     * host saved yet, so its settings get the stand-in's host (TestBackend.pointAppAt) and
     * HRTekApplication.onCreate runs again on a fresh Koin, as a new process would (FreshProcess).
     */
    fun restartPointedAt(stub: BackendStub) {
        val app = ApplicationProvider.getApplicationContext<HRTekApplication>()
        // A new process has only the next start: the one Robolectric made (against no backend yet)
        // is let reach its first screen, so that none of its calls is left to answer in the next.
        val appStore = GlobalContext.get().get<AppStore>()
        waitUntil(15_000) { appStore.getState().coordinatorState.currentScreen != null }
        TestBackend.pointAppAt(stub, GlobalContext.get().get())
        stopKoin()
        FreshProcess.forgetResolvedObjects()
        Thread.setDefaultUncaughtExceptionHandler(FreshProcess.runtimeHandler)
        app.onCreate()
        // The network client keeps the settings helper of the JVM's first start for the process's
        // life; Robolectric runs every test in one JVM, so that helper is pointed at this start's
        // encrypted settings, as a new process would have them.
        val settings = SharedSettingsHelper::class.java.getDeclaredField("settings").apply { isAccessible = true }
        val clientHelper = NetworkClient::class.java.getDeclaredField("settingsHelper").apply { isAccessible = true }.get(null)
        settings.set(clientHelper, settings.get(GlobalContext.get().get<SharedSettingsHelper>()))
    }

    fun launch(): ActivityController<HrTekActivity> {
        val app = ApplicationProvider.getApplicationContext<HRTekApplication>()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest declares no launcher activity")
        check(intent.component?.className == HrTekActivity::class.java.name) { "launcher is ${intent.component}" }
        // Frames only as the clock advances (waitUntil): a screen's endless animation would
        // otherwise keep the looper from ever idling.
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(HrTekActivity::class.java, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup()
    }

    /**
     * Runs the main looper, advancing its clock, until the condition holds or the time is up.
     */
    fun waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    /**
     * Runs the app's start until its store shows the screen, then a while longer, so that what the
     * start sends without waiting (the first launch's logout) is done before a test goes on.
     */
    fun waitForAppScreen(screen: AppScreen): Boolean {
        val appStore = GlobalContext.get().get<AppStore>()
        return waitUntil { appStore.getState().coordinatorState.currentScreen == screen }.also { waitUntil(2_000) { false } }
    }

    fun navHost(activity: HrTekActivity): NavHostFragment =
        activity.supportFragmentManager.findFragmentById(R.id.navContainer) as NavHostFragment

    fun currentDestinationId(activity: HrTekActivity): Int? = navHost(activity).navController.currentDestination?.id

    /** Waits until the shown destination has not changed for a while, and returns it. */
    fun waitForSettledScreen(activity: HrTekActivity, quietMs: Long = 3_000, timeoutMs: Long = 60_000): Int? {
        val end = System.currentTimeMillis() + timeoutMs
        var last = currentDestinationId(activity)
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            waitUntil(100) { false }
            val now = currentDestinationId(activity)
            if (now != last) { last = now; since = System.currentTimeMillis() }
            else if (System.currentTimeMillis() - since >= quietMs) break
        }
        return last
    }

    fun topFragment(activity: HrTekActivity): Fragment? =
        navHost(activity).childFragmentManager.fragments.lastOrNull { it.isAdded }

    /** The root view of the screen shown: a dialog destination's window, or the fragment's view. */
    fun screenView(activity: HrTekActivity): View? {
        val fragment = topFragment(activity)
        return (fragment as? DialogFragment)?.dialog?.window?.decorView ?: fragment?.view
    }

    fun screenTexts(activity: HrTekActivity): List<String> = screenView(activity)?.let { texts(it) }.orEmpty()

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is RootForTest -> semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun semanticsTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotBlank() }) +
            node.children.flatMap { semanticsTexts(it) }

    fun screenshot(activity: HrTekActivity, file: File) {
        val view = screenView(activity) ?: activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
