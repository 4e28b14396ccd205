/*
 * Base for fragments driven by a RoutableViewModel: while the route is observed, each Route is
 * carried out on the activity's NavController (navigate, or an inclusive pop for needClearStack)
 * and consumed, and Back pops one destination.
 */
package ru.vk.vkdoc.ui.base

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ru.vk.vkdoc.R

abstract class NavigationEnabledFragment : Fragment() {
    abstract val viewModel: RoutableViewModel

    /**
     * Null without an activity or a NavHostFragment in navContainer; navigation then does nothing.
     */
    val navController: NavController?
        get() = (activity?.supportFragmentManager?.findFragmentById(R.id.navContainer) as? NavHostFragment)?.navController

    protected fun observeRoute() {
        viewModel.observeNavigation()
        viewModel.navigation.observe(this) { routable: Routable? ->
            when (routable) {
                is Route -> {
                    try {
                        if (routable.needClearStack) {
                            navController?.popBackStack(routable.navDirectionId, routable.needClearStack)
                        } else {
                            navController?.navigate(routable.navDirectionId, routable.arguments)
                        }
                    } catch (_: IllegalArgumentException) {
                        // An action that the current destination does not hold is skipped.
                    }
                    viewModel.consumeNavigation()
                }
                is Back -> {
                    navController?.popBackStack()
                    viewModel.consumeNavigation()
                }
            }
        }
    }

    protected fun forgetRoute() {
        viewModel.navigation.removeObservers(this)
    }
}
