/*
 * Test helper: acts on the screen AppLaunch shows the way a user does. On Compose content it
 * triggers the semantics actions (a tap on the node showing a text or on its clickable ancestor,
 * typing into the n-th editable field); on views it clicks the view showing a text.
 */
package ru.vk.vkdoc.ui.auth

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBiometricPrompt
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.testing.TestBackend
import ru.vk.stub.backend.BackendStub
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.HrTekActivity
import ru.vk.vkdoc.ui.pin.PinCodeCreationFragment

object AuthUi {

    /** The stand-in's default sign-in instance: its button text labels the intro's and the login form's sign-in buttons. */
    const val DEFAULT_SIGN_IN = "Войти по номеру телефона"

    /** Taps the element showing [text]; false when the screen shows no such element. */
    fun click(activity: HrTekActivity, text: String): Boolean {
        val root = AppLaunch.screenView(activity) ?: return false
        composeRoots(root).forEach { owner ->
            val node = nodes(owner.semanticsOwner.unmergedRootSemanticsNode)
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            generateSequence(node) { it.parent }
                .firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
                ?.let { action -> action(); AppLaunch.waitUntil(300) { false }; return true }
        }
        val view = views(root).firstOrNull { it is TextView && it.isShown && it.text?.toString() == text } ?: return false
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() || it.parent !is View }.performClick()
        AppLaunch.waitUntil(300) { false }
        return true
    }

    /** Types [value] into the [index]-th editable field of the screen, as the keyboard would. */
    fun input(activity: HrTekActivity, index: Int, value: String) {
        val root = AppLaunch.screenView(activity) ?: error("no screen shown")
        val fields = composeRoots(root).flatMap { owner ->
            nodes(owner.semanticsOwner.unmergedRootSemanticsNode).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        }
        val action = fields.getOrNull(index)?.config?.getOrNull(SemanticsActions.SetText)?.action
            ?: error("the screen has ${fields.size} fields")
        action(AnnotatedString(value))
        AppLaunch.waitUntil(300) { false }
    }

    /**
     * From the app's start: the intro's default sign-in, phone and password (the seeded user's
     * unless given), the SMS code the stand-in sent; returns once the PIN creation screen shows.
     */
    fun signInToPinCreation(activity: HrTekActivity, stub: BackendStub, phone: String = TestBackend.PHONE) {
        val texts = { AppLaunch.screenTexts(activity) }
        check(AppLaunch.waitUntil { click(activity, DEFAULT_SIGN_IN) })
        check(AppLaunch.waitUntil { activity.getString(R.string.title_login) in texts() })
        input(activity, 0, phone.removePrefix("+7"))
        input(activity, 1, TestBackend.PASSWORD)
        check(click(activity, DEFAULT_SIGN_IN))
        check(AppLaunch.waitUntil { activity.getString(R.string.label_enter_sms_code) in texts() })
        input(activity, 0, stub.smsCodeFor(phone)!!)
        check(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is PinCodeCreationFragment })
    }

    /**
     * The invite link of the stand-in's INVITE-2025, then the SNILS check, the phone, the SMS code
     * and the password, whose rules are all listed until a password meets them; returns once PIN
     * creation shows.
     */
    fun registerByInvite(controller: ActivityController<HrTekActivity>, stub: BackendStub) {
        val activity = controller.get()
        val texts = { AppLaunch.screenTexts(activity) }
        AppLaunch.waitForSettledScreen(activity)
        openInvite(controller, "INVITE-2025")
        input(activity, 0, "12345678964")
        check(click(activity, activity.getString(R.string.label_continue)))
        check(AppLaunch.waitUntil { activity.getString(R.string.label_send_code) in texts() })
        input(activity, 0, "9990000002")
        check(click(activity, activity.getString(R.string.label_send_code)))
        check(AppLaunch.waitUntil { activity.getString(R.string.label_enter_sms_code) in texts() })
        input(activity, 0, stub.smsCodeFor("+79990000002")!!)
        check(AppLaunch.waitUntil { activity.getString(R.string.label_done) in texts() })
        check(AuthState.passwordValidationRules.all { it.ruleExplain in texts() }) { "password rules not listed" }
        input(activity, 0, "Newpass123!")
        // the rules are checked as the user types: once all are met their list goes
        check(AppLaunch.waitUntil { AuthState.passwordValidationRules.none { it.ruleExplain in texts() } }) { "password rules still listed" }
        input(activity, 1, "Newpass123!")
        check(click(activity, activity.getString(R.string.label_done)))
        check(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is PinCodeCreationFragment })
    }

    /** Opens the invite link of [token] and, from the intro, the sign-in that the invite turns into its SNILS check. */
    fun openInvite(controller: ActivityController<HrTekActivity>, token: String) {
        val activity = controller.get()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/invite?token=$token"))
        // A link that lands while the start is still settling can be lost, and the sign-in then
        // leads to no SNILS check; the user opens the link again.
        check((1..3).any {
            controller.newIntent(link)
            AppLaunch.waitUntil(10_000) { click(activity, DEFAULT_SIGN_IN) } &&
                AppLaunch.waitUntil(10_000) { activity.getString(R.string.label_continue) in AppLaunch.screenTexts(activity) }
        })
    }

    /**
     * Creates the PIN [pin] (entered twice); the biometrics that Robolectric's device reports
     * available are then offered, and the user confirms them on the prompt.
     */
    fun createPin(activity: HrTekActivity, pin: String) {
        typePin(activity, pin)
        check(AppLaunch.waitUntil { activity.getString(R.string.pin_code_create_step_second) in AppLaunch.screenTexts(activity) })
        typePin(activity, pin)
        check(AppLaunch.waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }) { "no biometric prompt" }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
    }

    /**
     * From the app's start, once it has settled: the stand-in's user of [phone] signs in and
     * creates the PIN, after which the UNEP flow starts.
     */
    fun signInToUnep(stub: BackendStub, phone: String): HrTekActivity {
        val activity = AppLaunch.launch().get()
        AppLaunch.waitForSettledScreen(activity)
        signInToPinCreation(activity, stub, phone)
        createPin(activity, "1357")
        return activity
    }

    /** The next activity the app asks Android to start, waiting for it a while; null if none. */
    fun nextStarted(activity: HrTekActivity): Intent? =
        shadowOf(activity).takeIf { s -> AppLaunch.waitUntil(5_000) { s.peekNextStartedActivity() != null } }?.nextStartedActivity

    /** Taps the keypad digits of [pin] on a PIN screen. */
    fun typePin(activity: HrTekActivity, pin: String) = pin.forEach { check(click(activity, it.toString())) { "no key $it" } }

    internal fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    internal fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    internal fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
