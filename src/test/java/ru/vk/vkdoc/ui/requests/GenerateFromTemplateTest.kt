/*
 * Generating from a template, from the app's start signed in against the backend stand-in: a
 * business trip's order generated from its template (the form's city typed), seen in the preview
 * as a PDF page and sent; the request moves on to the company's node with the order among its
 * documents.
 */
package ru.vk.vkdoc.ui.requests

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.vk.doc.testing.TestBackend
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.HrTekActivity
import ru.vk.vkdoc.ui.auth.AuthUi.views
import ru.vk.vkdoc.ui.event_list.ListsUi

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
