/*
 * Upload job from the app's start, signed in against the backend stand-in, as the company side: one
 * document picked for a request's upload node and sent, then a batch of two documents, each with
 * its date (today, prefilled) and a typed number; after each the request moves on to the
 * employee's signing node.
 */
package ru.vk.vkdoc.ui.requests

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.vk.doc.testing.TestBackend
import ru.vk.stub.backend.Files
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.HrTekActivity
import ru.vk.vkdoc.ui.auth.AuthUi.views
import ru.vk.vkdoc.ui.event_list.ListsUi
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PdfRendererStandIn::class, PdfRendererStandIn.Page::class])
class UploadDocumentsTest : NodeActionsUi() {

    /** Taps the document slot reading [slot] and picks a PDF named [name] in the document picker. */
    private fun pick(activity: HrTekActivity, slot: String, name: String) {
        // The slot's card is the first view holding the label that takes a tap.
        var card: View = DetailUi.find(AppLaunch.screenView(activity)!!, slot)!!
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        AppLaunch.waitUntil(300) { false }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertTrue(request.intent.action == Intent.ACTION_OPEN_DOCUMENT)
        val pdf = File(activity.cacheDir, "$name.pdf").apply { writeBytes(Files.pdf(listOf(name))) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(activity, "ru.vk.hrtek.provider", pdf)))
        assertTrue(AppLaunch.waitUntil { "$name.pdf" in ListsUi.texts(activity).joinToString() })
    }

    @Test
    fun uploadOneDocumentThenABatchWithNumbersAndDates() {
        DetailUi.signedInAtHome(TestBackend.start()).use { controller ->
            val activity = controller.get()
            activity.findViewById<View>(R.id.companyTab).performClick()
            assertTrue(see(activity, "Ознакомление с документом"))
            assertTrue(ListsUi.click(activity, "Ознакомление с документом"))
            assertTrue(see(activity, "Загрузка документа", "Приказ о премировании", "Загрузить документ"))
            pick(activity, "Приказ о премировании", "bonus-order")
            assertTrue(DetailUi.tap(activity, "Загрузить документ"))
            assertTrue(detailAfterSheet(activity, "Ознакомление"))
            DetailUi.back(activity)

            // The list is dragged up (no fling past it) to the batch request, below the screen.
            assertTrue(AppLaunch.waitUntil { "Документы на подпись" in ListsUi.texts(activity) || false.also { ListsUi.dragUp(activity) } })
            assertTrue(ListsUi.click(activity, "Документы на подпись"))
            assertTrue(see(activity, "Загрузка документов", "Трудовой договор", "Согласие на ЭДО"))
            // Each slot's hint is tapped in turn: a picked document takes its slot's place.
            pick(activity, "PDF или DOCX файл до 20МВ", "contract")
            pick(activity, "PDF или DOCX файл до 20МВ", "consent")
            // The dates come prefilled with today; the numbers are typed.
            val today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"))
            assertTrue(ListsUi.texts(activity).count { it == today } == 2)
            val numbers = views(AppLaunch.screenView(activity)!!).filterIsInstance<EditText>().filter { it.isShown && it.text.isEmpty() }
            numbers.zip(listOf("ТД-17", "ЭДО-3")).forEach { (field, number) -> field.setText(number) }
            AppLaunch.waitUntil(300) { false }
            assertTrue(DetailUi.tap(activity, "Загрузить документы"))
            assertTrue(detailAfterSheet(activity, "Подписание документов"))
            // Both documents are the request's now, listed under "Документы".
            assertTrue(ListsUi.texts(activity).any { "Трудовой договор" in it && "Согласие на ЭДО" in it })
        }
    }
}
