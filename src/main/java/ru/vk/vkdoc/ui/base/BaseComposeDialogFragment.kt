/*
 * Base for full-screen dialogs whose content is drawn with Compose. The view is a compose host
 * that wraps the subclass's ScreenComposable in AppTheme, fed from a theme flow. Like the
 * bottom-sheet base, it forwards the view model's navigation events to the activity's
 * NavController, but here it swallows navigation exceptions.
 */
package ru.vk.vkdoc.ui.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import org.koin.android.ext.android.inject
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.FragmentComposeBinding
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.ui.theme.AndroidAppThemeStore
import ru.vk.vkdoc.ui.theme.AndroidThemeModel

abstract class BaseComposeDialogFragment<V : RoutableViewModel> : AppCompatDialogFragment() {
    private val themeStore: AndroidAppThemeStore by inject()
    /**
     * Initialised at construction and shared eagerly in lifecycleScope, so collection starts with
     * the fragment, not the view; DEFAULT is used until the store emits.
     */
    protected val theme: StateFlow<AndroidThemeModel> = themeStore.theme.stateIn(lifecycleScope, SharingStarted.Eagerly,  AndroidThemeModel.DEFAULT)
    /**
     * Null without an activity or a NavHostFragment in navContainer; navigation then does nothing.
     */
    protected val navController: NavController? by lazy {
        (activity?.supportFragmentManager?.findFragmentById(R.id.navContainer) as? NavHostFragment)?.navController
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = FragmentComposeBinding.inflate(inflater, container, false).root
        root.setContent {
            // Recomposes the theme wrapper whenever the flow emits, for example when the stored
            // theme changes.
            val theme = theme.collectAsState()

            AppTheme(
                colors = theme.value.color,
                shapes = theme.value.shapes
            ) {
                ScreenComposable()
            }
        }
        return root
    }

    /**
     * Subclasses draw their whole screen here, inside AppTheme.
     */
    @Composable
    abstract fun ScreenComposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the navigation bar is tinted here; the status bar is left untouched.
        requireActivity().window.navigationBarColor =
            ContextCompat.getColor(requireContext(), statusBarColorResId())
        observeRoute()
    }

    private fun observeRoute() {
        viewModel.observeNavigation()
        viewModel.navigation.observe(
            viewLifecycleOwner
        ) { routable: Routable? ->
            try {
                // Any IllegalStateException in this block is swallowed; if popBackStack throws
                // one, consumeNavigation is skipped.
                when (routable) {
                    is Route -> {
                        if (routable.needClearStack) {
                            // This is an inclusive pop, since needClearStack is true here, so
                            // navDirectionId itself is removed too.
                            navController?.popBackStack(routable.navDirectionId,routable.needClearStack)
                        } else {
                            // A failed navigate is ignored, and execution still reaches
                            // consumeNavigation.
                            try {
                                navController?.navigate(routable.navDirectionId, routable.arguments)
                            } catch (_: Exception) {}
                        }
                        viewModel.consumeNavigation()
                    }
                    is Back -> {
                        navController?.popBackStack()
                    }
                }
            } catch (_: IllegalStateException) {}
        }
    }

    open fun statusBarColorResId(): Int {
        return R.color.colorWhite
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A transparent full-screen window leaves the visible bounds to the Compose content.
            val color = ContextCompat.getColor(requireContext(), android.R.color.transparent)
            setBackgroundDrawable(
                ColorDrawable(color)
            )
        }
    }

    protected abstract val viewModel: V
}
