/*
 * Corporate policies from the app's start, signed in against the backend stand-in: home's
 * corporate documents list the policies; a policy's detail shows its status, opening it marks it
 * read (the next visit shows when), a simple-signature policy is accepted at once, a UNEP one with
 * the SMS code the stand-in sends, and the options share the policy's file.
 */
package ru.vk.vkdoc.ui.requests

import android.content.Intent
import android.view.View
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
import ru.vk.vkdoc.ui.event_list.ListsUi

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PolicyTest {

    @After
    fun tearDown() {
        TestBackend.start().reset()
        stopKoin()
    }

    private fun texts(activity: HrTekActivity): List<String> {
        AppLaunch.waitForSettledScreen(activity, quietMs = 1_500)
        return ListsUi.texts(activity)
    }

    private fun <T : View> view(activity: HrTekActivity, id: Int): T = AppLaunch.screenView(activity)!!.findViewById(id)

    private fun openPolicy(activity: HrTekActivity, name: String) {
        activity.findViewById<View>(R.id.home).performClick()
        assertTrue(ListsUi.waitForTexts(activity, "Корп. документы") && ListsUi.click(activity, "Корп. документы"))
        assertTrue(ListsUi.waitForTexts(activity, name) && ListsUi.click(activity, name))
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is LNADetailFragment })
    }

    @Test
    fun detailReadAcceptWithSmsCodeAndShare() {
        val stub = TestBackend.start()
        DetailUi.signedInAtHome(stub).use { controller ->
            val activity = controller.get()
            val read = { texts(activity).any { it.startsWith("Просмотрено в ") } }

            // A simple-signature policy: opening it marks it read, which the detail shows on the next visit.
            val rules = "Правила внутреннего трудового распорядка"
            openPolicy(activity, rules)
            assertTrue("Надо ознакомиться" in texts(activity) && !read())
            DetailUi.back(activity)
            DetailUi.back(activity)
            openPolicy(activity, rules)
            assertTrue(read())
            // Accepting it needs no code: the sheet says so, and its button closes it.
            view<View>(activity, R.id.nextButton).performClick()
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is SuccessEventFragment })
            assertTrue(ListsUi.waitForTexts(activity, "Закрыть") && ListsUi.click(activity, "Закрыть"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is LNADetailFragment && "Ознакомлен" in texts(activity) })
            DetailUi.back(activity)
            DetailUi.back(activity)

            // A UNEP policy: accepting asks for the SMS code the stand-in sends; then its signature is checked.
            openPolicy(activity, "Положение об оплате труда")
            assertTrue("Надо ознакомиться" in texts(activity))
            view<View>(activity, R.id.nextButton).performClick()
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is SignEventFragment })
            // Only the code field asks for input: no sign button (nor its label) shows.
            assertTrue("Подписать" !in texts(activity))
            view<SmsConfirmationView>(activity, R.id.scvCode).setText(stub.lastSmsCode!!)
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is SuccessEventFragment })
            DetailUi.back(activity)
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is LNADetailFragment && "Проверка подписи" in texts(activity) })

            // The options share the policy's file.
            view<View>(activity, R.id.btnOptions).performClick()
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is ShareOrCancelDialogFragment })
            assertTrue(DetailUi.tap(activity, "Поделиться"))
            val chooser = shadowOf(activity).nextStartedActivity
            val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString().endsWith(".pdf"))
        }
    }
}
