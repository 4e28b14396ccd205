/*
 * Request detail job from the app's start, signed in against the backend stand-in: a request
 * opened from the requests tab shows its header, status, active node with its action and
 * documents; a document opens in the viewer as PDF pages (PdfRendererStandIn: Robolectric has no
 * PDF renderer) and is shared; the request's documents come down as one ZIP archive and are shared.
 */
package ru.vk.vkdoc.ui.requests

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.vk.doc.testing.TestBackend
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.HrTekActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PdfRendererStandIn::class, PdfRendererStandIn.Page::class])
class RequestDetailTest {

    @After
    fun tearDown() {
        TestBackend.start().reset()
        stopKoin()
    }

    @Test
    fun detailShowsTheRequestItsDocumentOpensIsSharedAndAllComeAsZip() {
        DetailUi.signedInAtHome(TestBackend.start()).use { controller ->
            val activity = controller.get()
            DetailUi.openRequest(activity, "Ежегодный отпуск")
            val texts = AppLaunch.screenTexts(activity)
            assertTrue(texts.containsAll(listOf("Надо подписать", "Ознакомление с приказом", "Подписать УНЭП", "Приказ об отпуске")))
            assertTrue(texts.any { it.startsWith("Подписать до ") })

            // The order opens in the viewer, one row a PDF page, and is shared from there.
            assertTrue(DetailUi.tap(activity, "Приказ об отпуске"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is DocumentViewFragment })
            val pages = AppLaunch.screenView(activity)!!.findViewById<RecyclerView>(R.id.rvDocuments)
            assertTrue(AppLaunch.waitUntil { (pages.adapter?.itemCount ?: 0) > 0 })
            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.btnDownload).performClick()
            assertShared(activity, "%PDF")
            DetailUi.back(activity)

            // The menu's download brings the request's documents as one archive, shared at once.
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is EventDetailFragment })
            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.btnOptions).performClick()
            assertTrue(DetailUi.menuTap("Скачать документы"))
            assertShared(activity, "PK")
        }
    }

    /** The share sheet was asked for a file whose content starts with [magic]. */
    @Suppress("DEPRECATION")
    private fun assertShared(activity: HrTekActivity, magic: String) {
        var chooser: Intent? = null
        assertTrue(AppLaunch.waitUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null })
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        val bytes = activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertTrue(String(bytes.take(4).toByteArray(), Charsets.ISO_8859_1).startsWith(magic))
    }
}
