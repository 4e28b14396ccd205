/*
 * Request detail jobs from the app's start, signed in against the backend stand-in: a request
 * opened from the requests tab shows its header, status, active node with its action and
 * documents.
 */
package ru.vk.vkdoc.ui.requests

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.vk.doc.testing.TestBackend
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import com.fraggjkee.smsconfirmationview.SmsConfirmationView

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RequestDetailTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun openedRequestShowsHeaderStatusNodeAndDocuments() {
        val stub = TestBackend.start()
        DetailUi.signedInAtHome(stub).use { controller ->
            val activity = controller.get()
            DetailUi.openRequest(activity, "Ежегодный отпуск")
            val texts = AppLaunch.screenTexts(activity)
            println("DETAIL texts $texts")
            assertTrue(texts.containsAll(listOf("Надо подписать", "Ознакомление с приказом", "Подписать УНЭП")))
            assertTrue(DetailUi.find(AppLaunch.screenView(activity)!!, "Приказ об отпуске") != null)
        }
    }

    /** UNEP with the SMS code: the stand-in's code is asked for, a wrong one is refused, the right one signs. */
    @Test
    fun unepSignWithSmsCode() {
        val stub = TestBackend.start()
        DetailUi.signedInAtHome(stub).use { controller ->
            val activity = controller.get()
            DetailUi.openRequest(activity, "Ежегодный отпуск")
            assertTrue(DetailUi.tap(activity, "Подписать УНЭП"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is SignEventFragment })
            val code = stub.lastSmsCode!!
            val field = AppLaunch.screenView(activity)!!.findViewById<SmsConfirmationView>(R.id.scvCode)
            field.setText(if (code == "000000") "111111" else "000000")
            val error = AppLaunch.screenView(activity)!!.findViewById<android.widget.TextView>(R.id.tvSignErrorMessage)
            val shown = AppLaunch.waitUntil(10_000) { error.isShown && error.text.isNotBlank() }
            println("DETAIL wrong code: ${AppLaunch.screenTexts(activity)}")
            assertTrue(shown)
            field.setText(code)
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) !is SignEventFragment })
            AppLaunch.waitForSettledScreen(activity)
            println("DETAIL after ${AppLaunch.topFragment(activity)} ${AppLaunch.screenTexts(activity)}")
            assertTrue(AppLaunch.waitUntil { "Подписать УНЭП" !in AppLaunch.screenTexts(activity) })
        }
    }
}
