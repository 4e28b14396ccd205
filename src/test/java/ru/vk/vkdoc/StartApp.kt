/*
 * The app's start under Robolectric, for the README's start command (not part of the test suite:
 * its name matches no surefire pattern, so it runs only when named with -Dtest=StartApp). It starts
 * the backend stand-in (stubs/backend) on a free port of this machine, points the app at it through
 * the app's saved host setting, opens the launcher activity from the manifest's launcher intent,
 * waits until the screen settles, prints the screen's texts and saves a screenshot of it
 * (target/start-screen.png under the app module, or the path given by -Dstart.screenshot).
 */
package ru.vk.vkdoc

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.vk.doc.testing.TestBackend
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() {
        val stub = TestBackend.start()
        AppLaunch.restartPointedAt(stub)
        AppLaunch.launch().use { controller ->
            val activity = controller.get()
            AppLaunch.waitForSettledScreen(activity)
            val fragment = AppLaunch.topFragment(activity)
            val destination = AppLaunch.navHost(activity).navController.currentDestination
            println("Screen: ${fragment?.javaClass?.simpleName} (${destination?.let { activity.resources.getResourceEntryName(it.id) }})")
            AppLaunch.screenTexts(activity).forEach { println("  $it") }
            val file = File(System.getProperty("start.screenshot", "target/start-screen.png"))
            AppLaunch.screenshot(activity, file)
            println("Screenshot: ${file.absolutePath}")
        }
    }
}
