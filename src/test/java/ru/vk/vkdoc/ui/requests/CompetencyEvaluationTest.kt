/*
 * Competency evaluation, from the app's start signed in against the backend stand-in: the employee
 * opens the assessment at its self-assessment node, rates each competency of the first group on the
 * level bar (the next group opens only once all are rated), then those of the second, and sends the
 * form; the request moves on to the manager's node and the detail shows the employee's ratings.
 */
package ru.vk.vkdoc.ui.requests

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.vk.doc.testing.TestBackend
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.HrTekActivity
import ru.vk.vkdoc.ui.auth.AuthUi.views

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompetencyEvaluationTest : NodeActionsUi() {

    /** The row of [competency] in the shown competency form (the detail scrolled down from its top to it). */
    private fun row(activity: HrTekActivity, competency: String): View {
        views(AppLaunch.screenView(activity)!!).filterIsInstance<RecyclerView>().first().scrollToPosition(0)
        AppLaunch.waitUntil(300) { false }
        return DetailUi.find(AppLaunch.screenView(activity)!!, competency)!!.parent.parent as View
    }

    /** Touches the competency's level bar at [x] (each 200 px a level), as a finger does; returns the employee's counter text. */
    private fun rate(activity: HrTekActivity, competency: String, x: Float): String {
        val bar = row(activity, competency).findViewById<View>(R.id.ssbCompetencyRl)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(0, 0, action, x, bar.height / 2f, 0).also { bar.dispatchTouchEvent(it) }.recycle()
        }
        AppLaunch.waitUntil(300) { false }
        return row(activity, competency).findViewById<TextView>(R.id.tvEmployeeCounter).text.toString()
    }

    /** The competency form's own view [id] (its group counter, its next button). */
    private fun formView(activity: HrTekActivity, id: Int): TextView = views(AppLaunch.screenView(activity)!!).first { it.id == id } as TextView

    @Test
    fun rateCompetenciesAndSend() {
        DetailUi.signedInAtHome(TestBackend.start()).use { controller ->
            val activity = controller.get()
            DetailUi.openRequest(activity, "Оценка компетенций")
            assertTrue(see(activity, "Самооценка"))
            row(activity, "Коммуникация") // the form lists the first group's competencies
            assertEquals("Группа 1 из 2", formView(activity, R.id.tvCompetencyStages).text.toString())
            assertFalse(formView(activity, R.id.mbNextButton).isEnabled)
            assertEquals("Начальный 1/5", rate(activity, "Коммуникация", 100f))
            assertFalse(formView(activity, R.id.mbNextButton).isEnabled)
            assertEquals("Базовый 2/5", rate(activity, "Командная работа", 250f))
            assertTrue(DetailUi.tap(activity, "Продолжить"))
            assertTrue(AppLaunch.waitUntil(5_000) { formView(activity, R.id.tvCompetencyStages).text.toString() == "Группа 2 из 2" })
            assertEquals("Отправить", formView(activity, R.id.mbNextButton).text.toString())
            assertEquals("Базовый 2/5", rate(activity, "Ответственность", 250f))
            assertTrue(DetailUi.tap(activity, "Отправить"))
            assertTrue(detailAfterSheet(activity, "Оценка руководителя"))
            // The employee's ratings, as the stand-in now sends them back.
            assertTrue(DetailUi.find(AppLaunch.screenView(activity)!!, "Начальный 1/5") != null)
        }
    }
}
