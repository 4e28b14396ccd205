package ru.vk.vkdoc.ui.home

import android.content.Intent
import android.view.View
import android.widget.TextView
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
import ru.vk.vkdoc.ui.auth.AuthUi.views
import ru.vk.vkdoc.ui.event_list.ListsUi
import ru.vk.vkdoc.ui.home.payslips.PayslipViewFragment
import ru.vk.vkdoc.views.CheckableIndicatorButton

/**
 * Payslips job: home's "Расчетные листки" opens the list with a chip per year of the stand-in's
 * payslips and the months of the chosen year (a month without a payslip is disabled); the earlier
 * year's chip shows its one payslip month, which opens its PDF, and the share button shares it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PayslipsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun yearsMonthsPdfAndShare() {
        HomeUi.openHome(TestBackend.start()).use { controller ->
            val activity = controller.get()
            val screen = { views(AppLaunch.screenView(activity)!!) }
            val months = { screen().filter { it.id == R.id.tvMonth && it.isEnabled }.map { (it as TextView).text.toString() } }
            assertTrue(ListsUi.waitForTexts(activity, "Расчетные листки"))
            assertTrue(ListsUi.click(activity, "Расчетные листки"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.payslipsFragment && months().isNotEmpty() })

            val chips = screen().filterIsInstance<CheckableIndicatorButton>()
            assertEquals(2, chips.size)
            assertEquals(3, months().size)
            val earlier = chips.last()
            earlier.performClick()
            assertTrue(AppLaunch.waitUntil { months().size == 1 })
            val month = months().single()
            assertTrue(ListsUi.click(activity, month))

            // The month's PDF arrives from the stand-in. (Its pages render through PdfRenderer, which
            // Robolectric can't run: no native PDF renderer on the JVM host.)
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is PayslipViewFragment })
            val view = AppLaunch.topFragment(activity) as PayslipViewFragment
            assertTrue(AppLaunch.waitUntil { view.viewModel.documents.value?.get(view.args.payslipId)?.file?.readText()?.startsWith("%PDF") == true })
            assertTrue("$month ${earlier.text}г" in AppLaunch.screenTexts(activity))
            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.btnDownload).performClick()
            val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString().endsWith(".pdf"))
        }
    }
}
