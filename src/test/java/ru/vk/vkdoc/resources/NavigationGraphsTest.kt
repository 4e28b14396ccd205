/*
 * Inflates the app's navigation graphs with a NavHostController that has fragment and dialog
 * navigators, and checks the graphs without navigating. Each graph must have its start
 * destination. Each action reachable from a destination of the home graph must resolve and pass
 * only arguments its target declares. Chosen generated Directions must match actions and arguments
 * in the graph. tree flattens nested graphs and resolve repeats the controller's outward search
 * through enclosing graphs. The last test checks that ids from the app and its library modules
 * name the expected resources.
 */
package ru.vk.vkdoc.resources

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.airbnb.lottie.LottieCompositionFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.auth.phone.PhoneComposeFragmentDirections
import ru.vk.vkdoc.ui.auth.unep.releasescreen.UnepReleaseComposeFragmentDirections
import ru.vk.vkdoc.ui.home.HomeComposeFragmentDirections
import ru.vk.vkdoc.ui.requests.EventDetailFragmentDirections
import ru.vk.vkdoc.ui.requests.ValidationRulesItem

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationGraphsTest {

    // A controller with the navigators the app's NavHostFragment has: fragments, dialogs, graphs.
    private val controller by lazy {
        // The activity supplies a context and a fragment manager. android.R.id.content is given as
        // the container id but is never used, since nothing navigates.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // NavHostController itself provides the graph and activity navigators, so only the
        // fragment and dialog ones are added. Without them, inflating graphs that contain fragment
        // or dialog destinations fails.
        NavHostController(activity).apply {
            navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
            navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
    }

    /**
     * Pre-order flattening: each destination, then every destination inside it when it is a nested
     * graph. The graph it is called on is not included itself.
     */
    private fun NavGraph.tree(): List<NavDestination> = flatMap { listOf(it) + ((it as? NavGraph)?.tree() ?: emptyList()) }

    // As NavController resolves an action: the destination's graph and then its parents.
    private fun NavDestination.resolve(id: Int): NavDestination? {
        // Starts at the destination's own graph, not at the destination, because an action's
        // target lives in an enclosing graph.
        var graph = parent
        while (graph != null) {
            // The nearest graph with a match wins, so a destination there hides one with the same
            // id further out.
            graph.findNode(id)?.let { return it }
            graph = graph.parent
        }
        // Null when no enclosing graph knows the id; the action test reports that as a missing
        // destination.
        return null
    }

    /**
     * Pairs each field name of a generated R.navigation class with its int id, read statically
     * through getInt(null).
     */
    private fun graphIds(rClass: Class<*>) = rClass.fields.map { it.name to it.getInt(null) }

    @Test
    fun everyGraphInflatesWithItsStartDestination() {
        // The app's graphs and the debug module's graphs together.
        val graphs = graphIds(R.navigation::class.java) + graphIds(ru.vk.hrtek.debug.R.navigation::class.java)
        // An exact count, so adding or removing a graph means updating this number.
        assertEquals(38, graphs.size)
        for ((name, id) in graphs) {
            val graph = controller.navInflater.inflate(id)
            // Inflating alone does not prove the start destination exists, so it is looked up
            // explicitly.
            assertNotNull("$name: start destination", graph.findNode(graph.startDestinationId))
        }
    }

    @Test
    fun everyActionOfTheMainGraphReachesADestinationThatTakesItsArguments() {
        val home = controller.navInflater.inflate(R.navigation.home)
        // Nested graphs are left out as action sources, but their inner destinations are still
        // included.
        val nodes = home.tree().filter { it !is NavGraph }
        // A lower bound, so an empty or wrongly inflated graph cannot pass with nothing checked.
        assertTrue(nodes.size > 90)
        // Every R.id field named action_... is tried on every destination.
        // NavDestination.getAction also looks in parent graphs, so global actions are checked from
        // each destination.
        val actionIds = R.id::class.java.fields.filter { it.name.startsWith("action_") }
        val failures = nodes.flatMap { node ->
            actionIds.mapNotNull { field ->
                val action = node.getAction(field.getInt(null)) ?: return@mapNotNull null
                val target = node.resolve(action.destinationId)
                    ?: return@mapNotNull "${node.displayName}: ${field.name} has no destination"
                // An action to a nested graph delivers its arguments to that graph's start
                // destination, so that destination's declared arguments are the ones compared.
                val declared = (if (target is NavGraph) target.findNode(target.startDestinationId)!! else target).arguments.keys
                // Only arguments that the action itself gives default values are compared;
                // arguments supplied when navigating are not seen here.
                val passed = action.defaultArguments?.keySet().orEmpty()
                (passed - declared).takeIf { it.isNotEmpty() }?.let { "${field.name} passes $it, not read by ${target.displayName}" }
            }
        }
        // Comparing with "" makes the assertion message list every failing action.
        assertEquals("", failures.joinToString("\n"))
    }

    @Test
    fun directionsUseActionsAndArgumentsOfTheGraphs() {
        val home = controller.navInflater.inflate(R.navigation.home)
        val nodes = home.tree()
        // Finds the action on the given destination and resolves its target as the controller
        // would. Every argument key the Directions object carries must then be declared by the
        // destination that receives it.
        fun check(from: Int, directions: NavDirections) {
            // first throws when no destination has the id, which fails the test.
            val node = nodes.first { it.id == from }
            val action = node.getAction(directions.actionId)
            assertNotNull("${node.displayName} has ${directions.actionId}", action)
            val target = node.resolve(action!!.destinationId)!!
            val start = if (target is NavGraph) target.findNode(target.startDestinationId)!! else target
            val keys = directions.arguments.keySet()
            assertTrue("$keys read by ${start.displayName}", start.arguments.keys.containsAll(keys))
        }
        // One case per Directions class. Only the argument keys are compared, so the values given
        // here do not matter.
        check(R.id.homeFragment, HomeComposeFragmentDirections.actionGlobalPincodeFragment(true))
        check(R.id.phoneFragment, PhoneComposeFragmentDirections.actionPhoneFragmentToSmsFragment("+79990000000", "000-000-000 00"))
        check(R.id.unepReleaseFragment, UnepReleaseComposeFragmentDirections.actionUnepReleaseFragmentToUnepPreviewFragment("/tmp/a.pdf"))
        check(R.id.eventDetailFragment, EventDetailFragmentDirections.actionEventDetailFragmentToValidatorRulesFragment(
            arrayOf(ValidationRulesItem("rule")), null))
    }

    @Test
    fun givenIdsNameTheirResources() {
        // The activity's resources, the same ones the graphs were inflated with.
        val context: Context = controller.context
        val res = context.resources
        assertEquals("app_name", res.getResourceEntryName(R.string.app_name))
        assertEquals("Theme.VkDoc", res.getResourceEntryName(R.style.Theme_VkDoc))
        assertEquals("ic_arrow", res.getResourceEntryName(R.drawable.ic_arrow))
        // The type name of a navigation graph id is "navigation".
        assertEquals("navigation", res.getResourceTypeName(R.navigation.home))
        assertEquals("debug_screen_title", res.getResourceEntryName(ru.vk.hrtek.debug.R.string.debug_screen_title))
        // The camera entry comes first: MediaSelectorFragment drops it when there is no camera.
        assertEquals(context.getString(R.string.chat_attach_camera), res.getStringArray(R.array.upload_items)[0])
        // attr and styleable ids are the linked ones, so a styleable index finds its attr.
        val styleable = ru.vk.hrtek.smsview.R.styleable.SmsConfirmationView
        assertEquals(ru.vk.hrtek.smsview.R.attr.scv_codeLength,
            styleable[ru.vk.hrtek.smsview.R.styleable.SmsConfirmationView_scv_codeLength])
        // The success animation parses as a Lottie composition with something to draw.
        val lottie = LottieCompositionFactory.fromRawResSync(context, ru.vk.hrtek.common.R.raw.lottie_happy)
        assertTrue("${lottie.exception}", lottie.value!!.layers.isNotEmpty())
    }
}
