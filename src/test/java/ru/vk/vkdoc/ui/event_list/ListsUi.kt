/*
 * Test helper for the request lists: starts the app signed in (the stand-in's user, PIN 1357) on
 * the home screen, and acts on the screen shown the way a user does: a tap on the element showing
 * a text (a Compose node's click action, or the clicked view), a swipe up over the screen. The
 * screen is drawn before it is read, as a frame would: Compose lays out a lazy list's rows then.
 */
package ru.vk.vkdoc.ui.event_list

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.android.controller.ActivityController
import ru.vk.stub.backend.BackendStub
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.ui.HrTekActivity
import ru.vk.vkdoc.ui.auth.AuthUi
import ru.vk.vkdoc.ui.home.HomeUi

object ListsUi {

    fun launchSignedIn(stub: BackendStub): ActivityController<HrTekActivity> = HomeUi.openHome(stub)

    fun texts(activity: HrTekActivity): List<String> {
        AppLaunch.screenView(activity)?.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        return AppLaunch.screenTexts(activity)
    }

    /** Waits until the screen shows every one of [expected]. */
    fun waitForTexts(activity: HrTekActivity, vararg expected: String): Boolean =
        AppLaunch.waitUntil { texts(activity).containsAll(expected.toList()) }

    /** Taps the element showing [text] (AuthUi.click) once the screen is drawn; false when it shows no such element. */
    fun click(activity: HrTekActivity, text: String): Boolean {
        texts(activity)
        return AuthUi.click(activity, text)
    }

    /** A finger dragged over the screen from the lower to the upper part. */
    fun swipeUp(activity: HrTekActivity) {
        val view = AppLaunch.screenView(activity) ?: return
        swipe(view, view.width / 2f, view.height * 0.8f, view.width / 2f, view.height * 0.2f)
    }

    /** A finger dragged leftwards across the element showing [text] (a horizontal row of chips). */
    fun swipeLeftAt(activity: HrTekActivity, text: String) {
        val view = AppLaunch.screenView(activity) ?: return
        val node = AuthUi.composeRoots(view).flatMap { AuthUi.nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        val y = node.boundsInRoot.center.y
        swipe(view, view.width * 0.9f, y, view.width * 0.1f, y)
    }

    /** A shorter drag up, held still before the finger lifts: the list moves by the drag alone, with no fling. */
    fun dragUp(activity: HrTekActivity) {
        val view = AppLaunch.screenView(activity) ?: return
        swipe(view, view.width / 2f, view.height * 0.7f, view.width / 2f, view.height * 0.4f, held = true)
    }

    private fun swipe(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float, held: Boolean = false) {
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, step: Int) {
            val at = minOf(step, 10)
            val event = MotionEvent.obtain(start, start + 16L * step, action, fromX + (toX - fromX) * at / 10, fromY + (toY - fromY) * at / 10, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            AppLaunch.waitUntil(20) { false }
        }
        send(MotionEvent.ACTION_DOWN, 0)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, i)
        if (held) send(MotionEvent.ACTION_MOVE, 30)
        send(MotionEvent.ACTION_UP, if (held) 30 else 10)
        AppLaunch.waitUntil(500) { false }
    }
}
