/*
 * Test helper: the signed-in start of the home part's jobs. The seeded user's token and a PIN are
 * stored as after an earlier sign-in; the app then starts as the launcher does, asks for the PIN,
 * and the user types it once the screen has settled.
 */
package ru.vk.vkdoc.ui.home

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.koin.core.context.GlobalContext
import org.robolectric.android.controller.ActivityController
import ru.vk.doc.data.SharedSettingsHelper
import ru.vk.doc.redux.app.AppScreen
import ru.vk.doc.testing.TestBackend
import ru.vk.stub.backend.BackendStub
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.HrTekActivity
import ru.vk.vkdoc.ui.auth.AuthUi

object HomeUi {
    private const val PIN = "1357"

    /** Starts the app signed in ([beforeStart] runs just before), types the PIN and returns once the home screen shows. */
    fun openHome(stub: BackendStub, beforeStart: () -> Unit = {}): ActivityController<HrTekActivity> {
        AppLaunch.restartPointedAt(stub)
        AppLaunch.waitForAppScreen(AppScreen.Authorization)
        TestBackend.signIn(stub, GlobalContext.get().get())
        GlobalContext.get().get<SharedSettingsHelper>().pincode = PIN
        beforeStart()
        AppLaunch.restartPointedAt(stub)
        val controller = AppLaunch.launch()
        val activity = controller.get()
        check(AppLaunch.waitForSettledScreen(activity) == R.id.pinValidationFragment) { "no PIN screen" }
        PIN.forEach { check(click(activity, it.toString())) { "no key $it" } }
        check(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.homeFragment }) { "no home screen: ${AppLaunch.topFragment(activity)} ${AppLaunch.screenTexts(activity)}" }
        return controller
    }

    /** Taps the view showing [text] (or its clickable parent), else the Compose element near it. */
    fun click(activity: HrTekActivity, text: String): Boolean {
        val root = AppLaunch.screenView(activity) ?: return false
        val view = AuthUi.views(root).firstOrNull { it is TextView && it.isShown && it.text?.toString() == text } ?: return clickNear(activity, text)
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() || it.parent !is View }.performClick()
        AppLaunch.waitUntil(300) { false }
        return true
    }

    /**
     * Taps the nearest clickable element around the Compose text [text] (an image's badge, say):
     * the first clickable node under the closest ancestor that holds one.
     */
    fun clickNear(activity: HrTekActivity, text: String): Boolean {
        val root = AppLaunch.screenView(activity) ?: return false
        val node = AuthUi.composeRoots(root).flatMap { AuthUi.nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } ?: return false
        val action = generateSequence(node) { it.parent }.firstNotNullOfOrNull { ancestor ->
            AuthUi.nodes(ancestor).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
        } ?: return false
        action()
        AppLaunch.waitUntil(300) { false }
        return true
    }
}
