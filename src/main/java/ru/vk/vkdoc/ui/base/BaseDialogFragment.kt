/*
 * Base for full-screen dialog fragments whose navigation is driven by a view model. Once the view
 * exists, it colors the system bars and observes the view model's navigation for the view's
 * lifetime. Route values become navigate or pop calls, and Back becomes a single pop on the
 * activity's navigation host. On every start the window is stretched to fill the screen with a
 * transparent background.
 */
package ru.vk.vkdoc.ui.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.HrTekActivity

abstract class BaseDialogFragment<T, VM : RoutableViewModel> : AppCompatDialogFragment() {
    internal var _binding: T? = null
    /**
     * Throws when read before a subclass sets _binding or after onDestroyView clears it.
     */
    internal val binding
        get() = _binding!!

    protected abstract val viewModel: VM

    /**
     * Resolved once, on first use, from the activity's navContainer fragment. Lazy keeps the
     * result, including null if no NavHostFragment was found at that time.
     */
    val navController: NavController? by lazy {
        activity?.supportFragmentManager?.findFragmentById(R.id.navContainer)
            ?.let { (it as? NavHostFragment)?.navController }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), statusBarColorResId())
        // Both bars take the status bar color, so one override recolors both.
        requireActivity().window.navigationBarColor = ContextCompat.getColor(requireContext(), statusBarColorResId())
        observeRoute()
    }

    private fun observeRoute() {
        viewModel.observeNavigation()
        viewModel.navigation.observe(viewLifecycleOwner) {
            try {
                if (it is Route) {
                    // needClearStack is passed as the inclusive flag, so here it is always true
                    // and the target destination is popped as well.
                    if (it.needClearStack) {
                        navController?.popBackStack(it.navDirectionId, it.needClearStack)
                    } else {
                        try {
                            navController?.navigate(
                                it.navDirectionId,
                                it.arguments
                            )
                        } catch (ex: Exception) {
                        }
                    }
                    // Only Route values are consumed; a Back is handled without calling
                    // consumeNavigation.
                    viewModel.consumeNavigation()
                } else if (it is Back) {
                    navController?.popBackStack()
                }
            } catch (ex: IllegalStateException) {
            }
        }
    }

    @ColorRes
    open fun statusBarColorResId(): Int = R.color.colorWhite

    protected fun getHomeActivity(): HrTekActivity? {
        return activity as? HrTekActivity
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            it.setLayout(width, height)
            it.setBackgroundDrawable(
                ColorDrawable(ContextCompat.getColor(
                    requireContext(),
                    android.R.color.transparent)))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
