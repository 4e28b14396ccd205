/*
 * Walks the profile tab end to end against the test backend, signed in through HomeUi. Each
 * section is opened by tapping its label and checked by waiting for its texts. It is then left
 * with back(), which waits for the profile list's "Личные данные" and "О приложении" rows, so each
 * section starts from that list. Intents the app starts are read from the activity's shadow with
 * nextStartedActivity, which hands out each started intent once. The test ends by signing out
 * through the PIN screen and its confirm dialog.
 */
package ru.vk.vkdoc.ui.profile

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.vk.doc.testing.TestBackend
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.event_list.ListsUi
import ru.vk.vkdoc.ui.home.HomeUi

/**
 * Profile job: the profile tab shows the personal data; "Мои компании" lists the employers, a card
 * expands to its details; notifications connect (the stand-in's Telegram link opens) and
 * disconnect; the signature shows its validity; "О приложении" shows the version and opens the
 * policies; the exit icon asks for the PIN, whose "Выйти" signs out to the intro.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {

    @After
    fun tearDown() {
        TestBackend.start().reset()
        stopKoin()
    }

    @Test
    fun profileSectionsAndLogout() {
        HomeUi.openHome(TestBackend.start()).use { controller ->
            val activity = controller.get()
            // waitForTexts returns false rather than failing, so every call is wrapped in
            // assertTrue to turn a missing text into a test failure.
            fun shows(vararg texts: String) = ListsUi.waitForTexts(activity, *texts)
            fun back() { activity.onBackPressedDispatcher.onBackPressed(); assertTrue(shows("Личные данные", "О приложении")) }
            activity.findViewById<View>(R.id.profile).performClick()
            assertTrue(shows("Иванов Иван Иванович", "Дата рождения: 15.05.1990", "11223344595", "+79990000001"))

            assertTrue(ListsUi.click(activity, "Мои компании"))
            assertTrue(shows("ООО Ромашка", "АО Лютик"))
            // The card starts collapsed, so its details, such as "Консультант", only appear after
            // the tap below.
            assertTrue("Консультант" !in ListsUi.texts(activity))
            // clickNear taps the first clickable node under the closest ancestor of the Compose
            // text, so the tap lands on the card rather than on the bare text node.
            assertTrue(HomeUi.clickNear(activity, "АО Лютик"))
            assertTrue(shows("Табельный номер", "0101", "Консультант", "Отдел продаж"))
            back()

            assertTrue(ListsUi.click(activity, "Уведомления"))
            assertTrue(shows("Telegram", "Подключить"))
            assertTrue(ListsUi.click(activity, "Подключить"))
            assertTrue(shows("Отключить"))
            // The Telegram link is read only after "Отключить" shows, so the connect tap has gone
            // through before the started intent is checked.
            assertEquals("https://t.me/hr_notifications_bot?start=user-1", shadowOf(activity).nextStartedActivity?.data?.toString())
            assertTrue(ListsUi.click(activity, "Отключить"))
            assertTrue(shows("Подключить"))
            back()

            assertTrue(ListsUi.click(activity, "Электронная подпись"))
            // The signature's dates come from the backend data, so only their shape is checked:
            // two dates of two, two and four digits joined by "по".
            assertTrue(AppLaunch.waitUntil { ListsUi.texts(activity).any { Regex("c \\d\\d\\.\\d\\d\\.\\d{4} по \\d\\d\\.\\d\\d\\.\\d{4}").matches(it) } })
            back()

            assertTrue(ListsUi.click(activity, "О приложении"))
            assertTrue(shows("Версия приложения: 2025.09.00"))
            val opened = listOf("Пользовательское соглашение", "Политика конфиденциальности").map {
                assertTrue(ListsUi.click(activity, it))
                // A tap that starts no ACTION_VIEW intent yields null here, which fails the check
                // below.
                shadowOf(activity).nextStartedActivity?.takeIf { i -> i.action == Intent.ACTION_VIEW }?.data
            }
            // Both links must open and differ, so each label opens a policy of its own.
            assertTrue(opened.all { it != null } && opened[0] != opened[1])
            back()

            assertTrue(HomeUi.clickNear(activity, "Иванов Иван Иванович"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.pinValidationFragment })
            assertTrue(ListsUi.click(activity, "Выйти"))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Confirming the dialog's positive button signs out, and the app must land on the
            // intro screen.
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.introFragment })
        }
    }
}
