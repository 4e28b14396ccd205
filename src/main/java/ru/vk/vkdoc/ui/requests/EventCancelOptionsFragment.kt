/*
 * Shows the cancellation reasons for one event and passes the chosen reason to the view model.
 * Each emission of the view model's options list rebuilds the adapter. The adapter reports the
 * pick back through reasonSelected, which records the event id and reason in the view model. The
 * on-screen back button and the system back press both run the same two steps: the view model's
 * popBackstack first, then the nav controller pop. Theme changes recolor the back icon for as long
 * as the view exists.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.data.events.models.CancelReasonItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.EventCancelOptionsFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.requests.adapter.ReasonsAdapter
import ru.vk.vkdoc.utils.themedIconPrimary

class EventCancelOptionsFragment : BaseFragment<EventCancelOptionsFragmentBinding, EventCancelOptionsViewModel>(),
        ReasonsAdapter.ReasonSelectListener {

    override val viewModel: EventCancelOptionsViewModel by viewModel()
    val args: EventCancelOptionsFragmentArgs by navArgs()
    private var optionsAdapter: ReasonsAdapter? = null

    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = EventCancelOptionsFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is bound to viewLifecycleOwner, so it is removed when this view is
        // destroyed and does not pile up across re-creations.
        requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.popBackstack()
                navController?.popBackStack()
            }
        })
        // Every new list builds a fresh adapter and layout manager instead of updating the old
        // ones. An empty list hides the recycler entirely.
        viewModel.options.observe(viewLifecycleOwner) { options ->
            binding?.rvOptions?.isVisible = options.isNotEmpty()
            optionsAdapter = ReasonsAdapter(options, this)
            binding?.rvOptions?.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = optionsAdapter
                isNestedScrollingEnabled = false
            }
        }
        binding?.btnBack?.setOnClickListener {
            viewModel.popBackstack()
            navController?.popBackStack()
        }
        // Collection runs in the view's lifecycle scope, so it stops with the view and starts
        // again for a new one.
        viewModel.appThemeStore.observeState().onEach {
            handleAppTheme(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleAppTheme(theme: AppThemeState) {
        binding?.btnBack.apply {
            this?.themedIconPrimary(theme)
        }
    }

    /**
     * Reached through ReasonSelectListener; the event id comes from the navigation arguments this
     * fragment was opened with.
     */
    override fun reasonSelected(item: CancelReasonItem) {
        viewModel.popBackstack()
        viewModel.cancelEvent(args.eventId, item)
    }
}
