/*
 * Inflates every generated view binding class of the app inside a themed AppCompatActivity and
 * collects the failures. It then checks the checked-state behaviour of an IndicatorRadioGroup
 * holding two RadioIndicatorButton children. The binding classes are found by listing the compiled
 * databinding package directory on the test classpath, so they must be plain class files there,
 * not entries in a jar. All failures are joined into one string and compared with the empty
 * string, so a single run reports every broken layout at once.
 */
package ru.vk.vkdoc.resources

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.vk.vkdoc.views.CheckableIndicatorButton
import ru.vk.vkdoc.views.IndicatorRadioGroup
import ru.vk.vkdoc.views.RadioIndicatorButton
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsTest {

    // An activity with the application's theme, as the screens are inflated in the app (a
    // FragmentContainerView needs a FragmentActivity). The app's own fragments, which a hosted
    // navigation graph would start, are stood in for by empty ones: only the layouts are checked.
    private val context by lazy {
        // A manifest theme id of 0 means the application declares no theme. The Material
        // Components theme then supplies the attributes that Material widgets in the layouts need.
        val theme = RuntimeEnvironment.getApplication().applicationInfo.theme.takeIf { it != 0 }
            ?: com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        // setTheme is called on the activity before setup runs onCreate, so the theme is already
        // in place when views are inflated.
        Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(theme) }.setup().get().apply {
            supportFragmentManager.fragmentFactory = object : FragmentFactory() {
                // Classes under androidx, such as a NavHostFragment named in a layout, are built
                // normally. Any other fragment class becomes an empty Fragment, so the app's
                // fragments and their dependencies never run.
                override fun instantiate(classLoader: ClassLoader, className: String) =
                    if (className.startsWith("androidx.")) super.instantiate(classLoader, className) else Fragment()
            }
        }
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        // The !! calls fail the test at once if the package is not on the classpath as a
        // directory.
        val dir = File(javaClass.classLoader!!.getResource("ru/vk/vkdoc/databinding")!!.toURI())
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        // Guards against an empty or wrong directory, which would otherwise let the test pass with
        // nothing inflated.
        assertTrue(names.size > 150)
        val inflater = LayoutInflater.from(context)
        val failures = names.sorted().mapNotNull { name ->
            val cls = Class.forName("ru.vk.vkdoc.databinding.$name")
            try {
                // <merge> layouts have only inflate(inflater, parent): they go into a plain parent.
                val single = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 1 }
                if (single != null) single.invoke(null, inflater)
                else cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, FrameLayout(context))
                // Success yields null, so mapNotNull keeps only failure messages. Exceptions other
                // than InvocationTargetException, such as a missing inflate method, are not caught
                // and fail the test directly.
                null
            } catch (e: java.lang.reflect.InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        // Comparing with "" makes the assertion message list each failing binding together with
        // its exception.
        assertEquals("", failures.joinToString("\n"))
    }

    @Test
    fun indicatorGroupKeepsOneButtonChecked() {
        val group = IndicatorRadioGroup(context)
        val heard = mutableListOf<Pair<Int, Boolean>>()
        val buttons = List(2) { index ->
            RadioIndicatorButton(context).apply {
                text = "$index"
                isChecked = index == 0
                // Records each notification as a pair of button id and new checked state, in call
                // order.
                addOnCheckChangeListener(CheckableIndicatorButton.OnCheckedChangeListener { view, checked -> heard += view.id to checked })
                group.addView(this)
            }
        }
        // The test gives the buttons no ids, so distinct ids must come from the group or the
        // buttons. The recorded pairs tell the buttons apart only by these ids.
        assertTrue(buttons[0].id != buttons[1].id)

        buttons[1].performClick()
        assertEquals(listOf(false, true), buttons.map { it.isChecked })
        // The newly checked button is reported first, then the previous one as unchecked.
        assertEquals(listOf(buttons[1].id to true, buttons[0].id to false), heard)

        // A checked radio button stays checked when clicked again.
        buttons[1].performClick()
        assertTrue(buttons[1].isChecked)
    }
}
