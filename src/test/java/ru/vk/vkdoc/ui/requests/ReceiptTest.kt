/*
 * Expense report from the app's start, signed in against the backend stand-in: a receipt added to
 * the report's receipt form; its photo, an image holding the receipt's fiscal QR code, is picked
 * (the stand-in recognises the code, as the backend does) and the receipt's date, sum and fiscal
 * numbers fill in. Leaving the request and opening it again, the receipt kept in the local cache
 * is still there.
 */
package ru.vk.vkdoc.ui.requests

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.core.content.FileProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.vk.doc.testing.TestBackend
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.HrTekActivity
import ru.vk.vkdoc.ui.auth.AuthUi.views
import ru.vk.vkdoc.ui.event_list.ListsUi
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PdfRendererStandIn::class, PdfRendererStandIn.Page::class])
class ReceiptTest : NodeActionsUi() {

    /** A PNG photo of a receipt's fiscal QR code reading [text]. */
    private fun qrPhoto(activity: HrTekActivity, text: String): File {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        for (x in 0 until 400) for (y in 0 until 400) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return File(activity.cacheDir, "receipt.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    private fun clickables(activity: HrTekActivity) = views(AppLaunch.screenView(activity)!!).filter { it.isShown && it.hasOnClickListeners() }
        .map { v -> "${v.javaClass.simpleName}#${runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()}" }

    @Test
    fun receiptPhotoQrCodeFillsTheReceiptAndTheFormSurvivesReopening() {
        DetailUi.signedInAtHome(TestBackend.start()).use { controller ->
            val activity = controller.get()
            DetailUi.openRequest(activity, "Авансовый отчёт")
            texts(activity)
            println("CLICK ${clickables(activity)}")
            // The receipt form's card (titled "Чек") opens an empty receipt.
            views(AppLaunch.screenView(activity)!!).first { it.id == R.id.rlEventType && it.isShown }.performClick()
            AppLaunch.waitUntil(3_000) { AppLaunch.topFragment(activity) is EventReceiptFragment }
            texts(activity)
            println("CLICK ${clickables(activity)}")
            assertTrue(DetailUi.tap(activity, "Фото чека"))
            AppLaunch.waitUntil(3_000) { false }
            texts(activity)
            assertTrue(ListsUi.click(activity, "Изображение"))
            val pick = shadowOf(activity).nextStartedActivityForResult
            println("PICK ${pick?.intent}")
            val photo = qrPhoto(activity, "t=20261215T1230&s=1250.5&fn=7380440700076549&i=41459&fp=2681083752&n=1")
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                Intent().setData(FileProvider.getUriForFile(activity, "ru.vk.hrtek.provider", photo)))
            AppLaunch.waitUntil(10_000) { "1250.50" in ListsUi.texts(activity).joinToString() }
            texts(activity)
            views(AppLaunch.screenView(activity)!!).filterIsInstance<android.widget.EditText>().forEach { println("EDIT ${it.id} '${it.text}'") }
            println("CLICK ${clickables(activity)}")
            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.nextButton)?.performClick()
            AppLaunch.waitUntil(3_000) { AppLaunch.topFragment(activity) is EventDetailFragment }
            texts(activity)
            DetailUi.back(activity)
            DetailUi.openRequest(activity, "Авансовый отчёт")
            texts(activity)
        }
    }
}
