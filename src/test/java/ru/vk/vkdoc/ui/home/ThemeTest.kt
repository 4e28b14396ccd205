package ru.vk.vkdoc.ui.home

import android.graphics.Color
import android.widget.ImageView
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
import ru.vk.vkdoc.ui.event_list.ListsUi

/**
 * Theme job: the theme the stand-in serves at launch (GET /theme; its icon blue differs from the
 * app's default) colours the screens that read the theme state, here the payslip list's back icon.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemeTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theStandInsThemeColoursThePayslipList() {
        HomeUi.openHome(TestBackend.start()).use { controller ->
            val activity = controller.get()
            assertTrue(ListsUi.waitForTexts(activity, "Расчетные листки"))
            assertTrue(ListsUi.click(activity, "Расчетные листки"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.payslipsFragment })
            val back = { AppLaunch.screenView(activity)?.findViewById<ImageView>(R.id.btnBack) }
            assertTrue(AppLaunch.waitUntil { back()?.imageTintList?.defaultColor == Color.parseColor("#0077FF") })
        }
    }
}
