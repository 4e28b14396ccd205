/*
 * Signing job from the app's start, signed in against the backend stand-in, one request after
 * another: UNEP with the SMS code the stand-in sends (a wrong code refused, a new code asked for);
 * simple signature (PEP) of one request and of a batch of documents; declining to sign (the decline
 * sheet names the document); UNEP without SMS; and UNEP through the Goskey app, which the app opens
 * (its store page, as no Goskey app is installed here).
 */
package ru.vk.vkdoc.ui.requests

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fraggjkee.smsconfirmationview.SmsConfirmationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.vk.doc.testing.TestBackend
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.HrTekActivity
import ru.vk.vkdoc.ui.event_list.employee.EmployeeEventListComposeFragment

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RequestSigningTest {

    @After
    fun tearDown() {
        TestBackend.start().reset()
        stopKoin()
    }

    private fun <T : View> view(activity: HrTekActivity, id: Int): T = AppLaunch.screenView(activity)!!.findViewById(id)

    /**
     * Waits for the success sheet the signing ends with, closes it and checks that the detail no
     * longer offers [action] and shows [then].
     */
    private fun signedAndClosed(activity: HrTekActivity, action: String, then: String) {
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is SuccessEventFragment })
        DetailUi.back(activity)
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is EventDetailFragment })
        assertTrue(AppLaunch.waitUntil { AppLaunch.screenTexts(activity).let { action !in it && then in it } })
    }

    @Test
    fun unepWithSmsPepBatchPepDeclineUnepWithoutSmsAndGoskey() {
        val stub = TestBackend.start()
        DetailUi.signedInAtHome(stub).use { controller ->
            val activity = controller.get()

            // UNEP with the SMS code: a wrong code is refused, a new code replaces the first one.
            DetailUi.openRequest(activity, "Ежегодный отпуск")
            assertTrue(DetailUi.tap(activity, "Подписать УНЭП"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is SignEventFragment })
            val first = stub.lastSmsCode!!
            view<SmsConfirmationView>(activity, R.id.scvCode).setText(if (first == "000000") "111111" else "000000")
            val error = view<TextView>(activity, R.id.tvSignErrorMessage)
            assertTrue(AppLaunch.waitUntil(10_000) { error.isShown && error.text.isNotBlank() })
            assertTrue(AppLaunch.waitUntil { view<TextView>(activity, R.id.btnNewCode).isEnabled })
            assertTrue(DetailUi.tap(activity, activity.getString(R.string.label_resend_code)))
            assertTrue(AppLaunch.waitUntil { stub.lastSmsCode != first })
            view<SmsConfirmationView>(activity, R.id.scvCode).setText(stub.lastSmsCode!!)
            signedAndClosed(activity, "Подписать УНЭП", "Подписано")
            DetailUi.back(activity)

            // The other vacation request's application, signed with PEP: no code.
            DetailUi.openRequest(activity, "Ежегодный отпуск")
            assertTrue(DetailUi.tap(activity, "Подписать ПЭП"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is SignEventFragment })
            assertTrue(!view<View>(activity, R.id.scvCode).isShown)
            assertTrue(DetailUi.tap(activity, "Подписать"))
            signedAndClosed(activity, "Подписать ПЭП", "Согласование")
            DetailUi.back(activity)

            // Two documents signed with PEP as one batch.
            DetailUi.openRequest(activity, "Документы на подпись")
            assertTrue(DetailUi.tap(activity, "Подписать ПЭП"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is SignEventFragment })
            assertEquals("2", view<TextView>(activity, R.id.nextButtonCounter).text.toString())
            assertTrue(DetailUi.tap(activity, "Подписать"))
            signedAndClosed(activity, "Подписать ПЭП", "Подписание работодателем")
            DetailUi.back(activity)

            // Declining to sign an order, with a comment; the decline sheet names the order.
            DetailUi.openRequest(activity, "Ознакомление с документом")
            assertTrue(DetailUi.tap(activity, "Отказаться от подписания"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is EventDeclineFragment })
            assertEquals("Приказ о премировании", view<TextView>(activity, R.id.tvDocumentContents).text.toString())
            assertTrue(!view<View>(activity, R.id.mbNextButton).isEnabled)
            view<EditText>(activity, R.id.etComment).setText("Приказ не мой")
            view<View>(activity, R.id.mbNextButton).performClick()
            signedAndClosed(activity, "Отказаться от подписания", "Отказано")
            DetailUi.back(activity)
            // Back from the detail after the action's screens shows the list, with no empty detail over it.
            AppLaunch.waitForSettledScreen(activity, quietMs = 1_500)
            assertTrue(AppLaunch.topFragment(activity) is EmployeeEventListComposeFragment)

            // The other order, signed with UNEP without an SMS code.
            DetailUi.openRequest(activity, "Ознакомление с документом")
            assertTrue(DetailUi.tap(activity, "Подписать УНЭП"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is SignEventFragment })
            assertTrue(!view<View>(activity, R.id.scvCode).isShown)
            assertTrue(DetailUi.tap(activity, "Подписать"))
            signedAndClosed(activity, "Подписать УНЭП", "Завершено")
            DetailUi.back(activity)

            // UNEP in the Goskey app: sent there, the app is opened and the request waits for it.
            DetailUi.openRequest(activity, "Дополнительное соглашение")
            assertTrue(DetailUi.tap(activity, "Отправить на подпись"))
            var opened: android.content.Intent? = null
            assertTrue(AppLaunch.waitUntil { shadowOf(activity).nextStartedActivity?.also { opened = it } != null })
            assertEquals("market://details?id=ru.gosuslugi.goskey", opened!!.data.toString())
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is EventDetailFragment })
            // The request waits for the Goskey app: its button says so and is off.
            val sendButton = { (DetailUi.find(AppLaunch.screenView(activity)!!, "Документ отправлен")?.parent?.parent as? View)?.findViewById<View>(R.id.nextButton) }
            assertTrue(AppLaunch.waitUntil { sendButton()?.isEnabled == false })
        }
    }
}
