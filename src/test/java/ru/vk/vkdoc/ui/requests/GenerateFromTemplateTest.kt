/*
 * Generating from a template, from the app's start signed in against the backend stand-in: a
 * business trip's order generated from its template (the form's city typed), seen in the preview
 * as a PDF page and sent; the request moves on to the company's node with the order among its
 * documents. Bound again with the end date's field focused, the form keeps each of the trip's dates.
 */
package ru.vk.vkdoc.ui.requests

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.testing.TestBackend
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.HrTekActivity
import ru.vk.vkdoc.ui.auth.AuthUi.views
import ru.vk.vkdoc.ui.event_list.ListsUi
import ru.vk.vkdoc.ui.requests.adapter.TemplateAdapter

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PdfRendererStandIn::class, PdfRendererStandIn.Page::class])
class GenerateFromTemplateTest : NodeActionsUi() {

    /** The detail shows all of [expected] once the flow the action started is over (closing a success sheet, if one shows). */
    private fun backAtDetail(activity: HrTekActivity, vararg expected: String): Boolean {
        val atDetail = { AppLaunch.topFragment(activity) is EventDetailFragment && expected.all { text ->
            // Each text is looked for from the top of the detail down.
            views(AppLaunch.screenView(activity)!!).filterIsInstance<RecyclerView>().forEach { it.scrollToPosition(0) }
            DetailUi.find(AppLaunch.screenView(activity)!!, text) != null
        } }
        AppLaunch.waitUntil { atDetail() || AppLaunch.topFragment(activity) is SuccessEventFragment }
        texts(activity)
        if (AppLaunch.topFragment(activity) is SuccessEventFragment) DetailUi.back(activity)
        return AppLaunch.waitUntil { atDetail() }.also { texts(activity) }
    }

    @Test
    fun generateFromTemplateWithPreview() {
        DetailUi.signedInAtHome(TestBackend.start()).use { controller ->
            val activity = controller.get()
            DetailUi.openRequest(activity, "Командировка")
            assertTrue(see(activity, "Оформление командировки", "Город", "Сформировать документ"))
            val city = DetailUi.find(AppLaunch.screenView(activity)!!, "Город")!!
            views((city.parent as View)).filterIsInstance<EditText>().first().setText("Казань")
            AppLaunch.waitUntil(300) { false }
            assertTrue(DetailUi.tap(activity, "Сформировать документ"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is EventPreviewFragment })
            texts(activity)
            val page = AppLaunch.screenView(activity)!!.findViewById<ImageView>(R.id.pdfContainer)
            assertTrue((page.drawable as? BitmapDrawable)?.bitmap != null)
            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.mbNext).performClick()
            assertTrue(backAtDetail(activity, "Согласование командировки", "Приказ о командировке"))
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GenerateFromTemplateRebindTest : NodeActionsUi() {
    @Test
    fun formBoundAgainKeepsEachDate() {
        DetailUi.signedInAtHome(TestBackend.start()).use { controller ->
            val activity = controller.get()
            DetailUi.openRequest(activity, "Командировка")
            assertTrue(see(activity, "Начало командировки", "Окончание командировки"))
            // The field under a row's title, wherever the focus has scrolled the form.
            val field = { title: String ->
                val label = views(AppLaunch.screenView(activity)!!).first { it is TextView && it.text.toString() == title }
                views(label.parent as View).filterIsInstance<EditText>().first()
            }
            // The form binds its rows again, as when the theme arrives.
            val bindAgain = {
                val form = generateSequence(field("Город") as View) { it.parent as? View }.filterIsInstance<RecyclerView>().first()
                (form.adapter as TemplateAdapter).setAppTheme(AppThemeState())
                AppLaunch.waitUntil(300) { false }
            }
            field("Начало командировки").setText("11.03.2027")
            // With a start date, the end date's field is enabled.
            bindAgain()
            field("Окончание командировки").setText("25.03.2027")
            assertTrue(field("Окончание командировки").requestFocus())
            bindAgain()
            assertEquals("11.03.2027", field("Начало командировки").text.toString())
            assertEquals("25.03.2027", field("Окончание командировки").text.toString())
        }
    }
}
