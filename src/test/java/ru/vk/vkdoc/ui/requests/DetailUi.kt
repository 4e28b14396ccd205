/*
 * Test helper for the request screens: opens a request from the requests tab (ListsUi), and taps a
 * text the way a finger does (the topmost clickable view under the text's centre), scrolling the screen's
 * lists until the text shows.
 */
package ru.vk.vkdoc.ui.requests

import android.Manifest
import android.app.Application
import android.graphics.Rect
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.vk.stub.backend.BackendStub
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.HrTekActivity
import ru.vk.vkdoc.ui.auth.AuthUi.views
import ru.vk.vkdoc.ui.event_list.ListsUi

object DetailUi {

    /** The stand-in's user on the home screen (ListsUi), with the storage permissions the detail asks for granted. */
    fun signedInAtHome(stub: BackendStub): ActivityController<HrTekActivity> {
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        return ListsUi.launchSignedIn(stub)
    }

    /** The requests tab, then the first row titled [title] (swiping the list up to it); returns once the detail shows it. */
    fun openRequest(activity: HrTekActivity, title: String) {
        // An unselected tab shows no label: its item is tapped.
        activity.findViewById<View>(R.id.requests).performClick()
        val shown = { title in ListsUi.texts(activity) }
        // The list loads, then is swiped up until the row shows.
        check(AppLaunch.waitUntil(5_000, shown) || AppLaunch.waitUntil { shown() || false.also { ListsUi.swipeUp(activity) } }) {
            "no row $title: ${ListsUi.texts(activity)}"
        }
        check(ListsUi.click(activity, title))
        check(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is EventDetailFragment && title in AppLaunch.screenTexts(activity) })
    }

    /** The system back, then a short while for the screen to change. */
    fun back(activity: HrTekActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        AppLaunch.waitUntil(1_000) { false }
    }

    /** Taps the item reading [text] in the popup menu shown (its own window), once it shows. */
    fun menuTap(text: String): Boolean = AppLaunch.waitUntil(5_000) { menuTapNow(text) }

    private fun menuTapNow(text: String): Boolean {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        for (root in roots.reversed()) {
            val label = views(root).firstOrNull { it is TextView && it.text?.toString() == text } ?: continue
            var row: View = label
            while (row.parent !is AdapterView<*>) row = row.parent as? View ?: return false
            val list = row.parent as AdapterView<*>
            val position = list.getPositionForView(row)
            list.performItemClick(row, position, list.getItemIdAtPosition(position))
            AppLaunch.waitUntil(300) { false }
            return true
        }
        return false
    }

    /**
     * Taps [text] on the shown screen (the first place showing it where a tap does something, the
     * topmost clickable view under the text's centre); false when there is none even after scrolling.
     */
    fun tap(activity: HrTekActivity, text: String): Boolean {
        val root = AppLaunch.screenView(activity) ?: return false
        val target = scrollUntil(root) { labels(root, text).firstNotNullOfOrNull { clickableUnder(root, it) } } ?: return false
        target.performClick()
        AppLaunch.waitUntil(300) { false }
        return true
    }

    private fun clickableUnder(root: View, label: View): View? {
        val spot = Rect().also { label.getGlobalVisibleRect(it) }
        return views(root).lastOrNull { v ->
            v.isShown && v.hasOnClickListeners() && Rect().also { v.getGlobalVisibleRect(it) }.contains(spot.centerX(), spot.centerY())
        }
    }

    /** The shown text view reading [text], scrolling the screen's lists down until one does. */
    fun find(root: View, text: String): TextView? = scrollUntil(root) { labels(root, text).firstOrNull() }

    private fun labels(root: View, text: String): List<TextView> =
        views(root).filterIsInstance<TextView>().filter { it.isShown && it.text?.toString() == text && it.getGlobalVisibleRect(Rect()) }

    private fun <T> scrollUntil(root: View, found: () -> T?): T? {
        repeat(20) {
            found()?.let { return it }
            val lists = views(root).filterIsInstance<RecyclerView>().filter { it.isShown && it.canScrollVertically(1) }
            if (lists.isEmpty()) return null
            lists.forEach { it.scrollBy(0, it.height / 2) }
            AppLaunch.waitUntil(200) { false }
        }
        return null
    }
}
