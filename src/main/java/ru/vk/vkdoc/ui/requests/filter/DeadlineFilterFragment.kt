/*
 * Shows a screen for picking a deadline range, a start date and an end date. The view model holds
 * the chosen dates as "yyyy-MM-dd" strings in LiveData, and the fragment shows them as
 * "dd.MM.yyyy". Once either date is set, the clear and accept controls appear. Tapping a date
 * field asks the view model to open a calendar, and accepting sends the dates for the context
 * given in the navigation args. Every exit runs goBack, which first resets the view model's
 * values.
 */
package ru.vk.vkdoc.ui.requests.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.events.PresentationFlowContext
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.SelectDeadlineFilterFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.utils.themedDrawableEndColorPrimary
import ru.vk.vkdoc.utils.themedIconPrimary
import timber.log.Timber

class DeadlineFilterFragment :
    BaseFragment<SelectDeadlineFilterFragmentBinding, DeadlineFilterViewModel>() {

    override val viewModel by viewModel<DeadlineFilterViewModel>()

    /**
     * Supplies eventContext, the name of the PresentationFlowContext the chosen filter applies to.
     */
    val args: DeadlineFilterFragmentArgs by navArgs()

    override fun statusBarColorResId(): Int {
        return R.color.colorBackgroundPrimary
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is nullable, so every later access uses safe calls and does nothing once the
        // view is gone.
        _binding = SelectDeadlineFilterFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drives the toolbar motion layout by how far the app bar is collapsed
        val listener: AppBarLayout.OnOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val finalProgress = (-verticalOffset).toFloat() / appBarLayout.totalScrollRange
            // verticalOffset runs from 0 when expanded to minus totalScrollRange when collapsed,
            // so progress goes from 0 to 1; an offset of -150 with a range of 300 gives 0.5.
            binding?.toolbarMotionLayout?.progress = finalProgress
            Timber.tag("ScreenHeight").d(finalProgress.toString())
        }

        // Tied to viewLifecycleOwner so it is removed with the view; it sends system back through
        // goBack, so values are cleared on every exit.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBack()
                }
            })

        viewModel.endValue.observe(viewLifecycleOwner, Observer { endValue ->
            if (endValue.isNotEmpty()) {
                binding?.tvTextValueTo?.setText(
                    DateFormatManager.formatDate(endValue, "yyyy-MM-dd", "dd.MM.yyyy"))
                // These controls are only ever shown here; the empty branch just blanks the text
                // and leaves them visible.
                binding?.tvClear?.visibility = View.VISIBLE
                binding?.mcvNextButtonContainer?.visibility = View.VISIBLE
            } else {
                binding?.tvTextValueTo?.setText("")
            }
        })

        viewModel.startValue.observe(viewLifecycleOwner, Observer { endValue ->
            if (endValue.isNotEmpty()) {
                binding?.tvTextValueFrom?.setText(
                    DateFormatManager.formatDate(endValue, "yyyy-MM-dd", "dd.MM.yyyy"))
                binding?.tvClear?.visibility = View.VISIBLE
                binding?.mcvNextButtonContainer?.visibility = View.VISIBLE
            } else {
                binding?.tvTextValueFrom?.setText("")
            }
        })

        // Hides the controls itself, because the observers never hide them when a value becomes
        // empty.
        binding?.tvClear?.setOnClickListener {
            viewModel.clearValues()
            binding?.tvClear?.visibility = View.GONE
            binding?.mcvNextButtonContainer?.visibility = View.GONE
        }

        binding?.mbAcceptRequest?.setOnClickListener {
            // A null eventContext is passed to valueOf as an empty string.
            viewModel.setDeadlineFilters(
                PresentationFlowContext.valueOf(
                    args.eventContext ?: ""
                )
            )
            // goBack clears the view model's values, so this runs only after the filters have been
            // set.
            goBack()
        }

        binding?.tvTextValueFrom?.setOnClickListener {
            viewModel.showCalendarForStartDate()
        }

        binding?.tvTextValueTo?.setOnClickListener {
            viewModel.showCalendarForEndDate()
        }

        binding?.btnBack?.setOnClickListener {
            goBack()
        }

        binding?.appbarLayout?.addOnOffsetChangedListener(listener)

        // Collected in the view lifecycle scope, so it stops when the view is destroyed; each
        // emitted theme state re-tints the views.
        viewModel.appThemeStore
            .observeState()
            .onEach { state ->
                handleAppTheme(
                    theme = state
                )
            }
            .launchIn(scope = viewLifecycleOwner.lifecycleScope)
    }

    private fun handleAppTheme(theme: AppThemeState){
        binding?.btnBack?.themedIconPrimary(theme)
        binding?.ivRequiredDot?.themedIconPrimary(theme)
        binding?.ivRequiredDotTo?.themedIconPrimary(theme)

        binding?.tvTextValueFrom?.themedDrawableEndColorPrimary(theme)
        binding?.tvTextValueTo?.themedDrawableEndColorPrimary(theme)
    }

    /**
     * The order matters: values are cleared first, then the view model's back stack is popped,
     * then the fragment's navController pops if it is present.
     */
    private fun goBack() {
        viewModel.clearValues()
        viewModel.popBackstack()
        navController?.popBackStack()
    }
}
