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
class ReceiptTest : NodeActionsUi() {

    /** A PNG photo of a receipt's fiscal QR code reading [text]. */
    private fun qrPhoto(activity: HrTekActivity, text: String): File {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        for (x in 0 until 400) for (y in 0 until 400) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return File(activity.cacheDir, "receipt.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    @Test
    fun receiptPhotoQrCodeFillsTheReceiptAndTheFormSurvivesReopening() {
        DetailUi.signedInAtHome(TestBackend.start()).use { controller ->
            val activity = controller.get()
            DetailUi.openRequest(activity, "Авансовый отчёт")
            assertTrue(see(activity, "Заполнение отчёта", "Чек"))
            // The receipt form's card (titled "Чек") opens an empty receipt of the default kind.
            views(AppLaunch.screenView(activity)!!).first { it.id == R.id.rlEventType && it.isShown }.performClick()
            assertTrue(AppLaunch.waitUntil(5_000) { AppLaunch.topFragment(activity) is EventReceiptFragment })
            assertTrue(see(activity, "Тип документа", "Кассовый чек", "Фото чека"))
            assertTrue(DetailUi.tap(activity, "Фото чека"))
            assertTrue(see(activity, "Изображение"))
            assertTrue(ListsUi.click(activity, "Изображение"))
            val pick = shadowOf(activity).nextStartedActivityForResult
            val photo = qrPhoto(activity, "t=20261215T1230&s=1250.50&fn=7380440700076549&i=41459&fp=2681083752&n=1")
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                Intent().setData(FileProvider.getUriForFile(activity, "ru.vk.hrtek.provider", photo)))
            val fields = arrayOf("Дата чека", "2026-12-15", "1250.50", "7380440700076549", "41459", "2681083752")
            assertTrue(AppLaunch.waitUntil(15_000) { ListsUi.texts(activity).containsAll(fields.toList()) })
            // Back to the detail (the receipt is kept), leave the request and open it again: the
            // receipt comes back from the local cache, with its recognised fields.
            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.btnBack).performClick()
            assertTrue(AppLaunch.waitUntil(5_000) { AppLaunch.topFragment(activity) is EventDetailFragment })
            assertTrue(see(activity, "Кассовый чек", "Заполнен автоматически"))
            DetailUi.back(activity)
            DetailUi.openRequest(activity, "Авансовый отчёт")
            assertTrue(see(activity, "Кассовый чек", "Заполнен автоматически"))
            assertTrue(DetailUi.tap(activity, "Кассовый чек"))
            assertTrue(AppLaunch.waitUntil(5_000) { AppLaunch.topFragment(activity) is EventReceiptFragment })
            assertTrue(see(activity, *fields))
        }
    }
}
