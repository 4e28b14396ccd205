/*
 * Hosts a Compose screen inside a fragment: the binding's root is given Compose content wrapped in
 * the app theme, and subclasses supply the screen through ScreenComposable. The theme comes from
 * an injected store as a state flow, so a theme change recomposes the whole screen. Route
 * observation starts in onResume and stops in onPause, so navigation is handled only while the
 * fragment is in front.
 */
package ru.vk.vkdoc.ui.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

import org.koin.android.ext.android.inject

import ru.vk.vkdoc.databinding.FragmentComposeBinding
import ru.vk.vkdoc.design.style.AppTheme
import ru.vk.vkdoc.ui.HrTekActivity
import ru.vk.vkdoc.ui.theme.AndroidAppThemeStore
import ru.vk.vkdoc.ui.theme.AndroidThemeModel

abstract class BaseComposeFragment<VM : RoutableViewModel> : NavigationEnabledFragment() {
    abstract override val viewModel: VM
    private val androidAppThemeStore: AndroidAppThemeStore by inject()
    /**
     * Eagerly starts collecting in the fragment's lifecycleScope as soon as the fragment is
     * constructed. The first composition reads DEFAULT until the store emits, and each later
     * emission becomes the current value.
     */
    protected val theme = androidAppThemeStore.theme.stateIn(lifecycleScope, SharingStarted.Eagerly, AndroidThemeModel.DEFAULT)

    @Composable
    abstract fun ScreenComposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentComposeBinding.inflate(inflater, container, false)
        binding.root.setContent {
            // Reading the state here subscribes the composition, so every new theme value re-runs
            // AppTheme and the screen under it.
            val state = theme.collectAsState()
            AppTheme(colors = state.value.color, shapes = state.value.shapes) {
                ScreenComposable()
            }
        }
        return binding.root
    }

    fun getHomeActivity(): HrTekActivity? {
        return activity as? HrTekActivity
    }

    override fun onResume() {
        super.onResume()
        observeRoute()
    }

    override fun onPause() {
        super.onPause()
        forgetRoute()
    }

    protected fun showErrorSnackbar(text: String) {
        val v = view ?: return
        val snackbar = Snackbar.make(v, text, Snackbar.LENGTH_LONG)
        val view = snackbar.view
        val params = view.layoutParams as CoordinatorLayout.LayoutParams
        // Assigning the changed params back moves the bar to the top of its parent instead of the
        // bottom.
        params.gravity = Gravity.TOP
        view.layoutParams = params
        val textView = view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        textView.setCompoundDrawablesWithIntrinsicBounds(ru.vk.vkdoc.R.drawable.ic_alert_circle, 0, 0, 0)
        snackbar.show()
    }
}
