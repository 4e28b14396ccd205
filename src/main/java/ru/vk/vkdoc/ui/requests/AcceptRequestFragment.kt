/*
 * Shows one request, passed as a navigation argument, as a status label, title and period under a
 * collapsing header. On view creation it ties the app bar scroll offset to the toolbar motion
 * progress and sets click handlers: the button goes to the signing screen and the card opens the
 * more-actions bottom sheet. It then restyles the views from the theme store for as long as the
 * view lives.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.AcceptRequestFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.requests.adapter.DocumentsAdapter
import ru.vk.vkdoc.utils.themedBgColorPrimary
import ru.vk.vkdoc.utils.themedBgColorSecondary
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedCornersSizeS
import ru.vk.vkdoc.utils.themedTextColorPrimary
import timber.log.Timber

class AcceptRequestFragment :
    BaseFragment<AcceptRequestFragmentBinding, AcceptRequestViewModel>() {

    override val viewModel get() = vm
    override fun statusBarColorResId() = R.color.colorBackgroundSecondary

    private val vm by viewModel<AcceptRequestViewModel>()
    /**
     * Supplies the request that fills the labels and is forwarded unchanged to the signing screen.
     */
    private val args: AcceptRequestFragmentArgs by navArgs()

    private var documentsAdapter: DocumentsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = AcceptRequestFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val percentage = -verticalOffset.toFloat() / appBarLayout.totalScrollRange.toFloat()
            binding?.toolbarMotionLayout?.progress = percentage
            Timber.tag("ScreenHeight")
                .d(percentage.toString())
        }
        binding?.appbarLayout?.addOnOffsetChangedListener(offsetListener)

        getHomeActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Navigates with a fixed title, a fixed text naming the confirmation method and the same
        // request object.
        binding?.mbAcceptRequest?.setOnClickListener {
            navController?.navigate(
                AcceptRequestFragmentDirections.actionAcceptRequestFragmentToSignRequestFragment(
                    "Подтверждение ознакомления", "Способ подтверждения: усиленная " +
                        "неквалифицированная электронная подпись", args.request))
        }

        val request = args.request

        // The label text comes from the string resource tied to the request status, not from the
        // request itself.
        binding?.tvLabel?.text = getString(request.status.titleResId)
        binding?.tvTitle?.text = request.title
        binding?.tvDate?.text = request.period
        binding?.cvRequest?.setOnClickListener {
            navController?.navigate(
                AcceptRequestFragmentDirections
                    .actionAcceptRequestFragmentToAcceptRequestMoreDialog()
            )
        }
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and theme changes only reach a live binding.
        vm
        .appThemeStore
        .observeState()
        .onEach {
            handleAppTheme(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Large corners go on the request card, title card and button, small corners and primary
     * colours on the status label, and a secondary background on the date label.
     */
    private fun handleAppTheme(theme: AppThemeState) {
        binding?.cvRequest?.themedCornersSizeL(theme)
        binding?.cardRequestTitle?.themedCornersSizeL(theme)
        binding?.mbAcceptRequest?.themedCornersSizeL(theme)
        binding?.cvLabel?.themedCornersSizeS(theme)
        binding?.cvLabel?.themedBgColorPrimary(theme)
        binding?.tvLabel?.themedTextColorPrimary(theme)
        binding?.cvDateLabel?.themedBgColorSecondary(theme)
    }

    /**
     * Hands the binding's toolbar to the base fragment, which gets null before the view is
     * inflated.
     */
    override fun customToolbar(): Toolbar? {
        return binding?.toolbar
    }

    fun injectDependencies() {

    }
}
