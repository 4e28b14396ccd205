/*
 * Shows a vacation sheet dialog drawn by Compose inside a view-binding layout, fed by navigation
 * arguments and the view model's theme store. The vacation action posts a fragment result, asks
 * the view model to pop its back stack and pops the navigation controller, while close and back
 * only dismiss the dialog.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.composeUI.dailog.CreateVacationSheetDialog
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.HomeVacationDialogFragmentBinding
import ru.vk.vkdoc.ui.base.BaseDialogFragment

class HomeVacationDialogFragment :
    BaseDialogFragment<HomeVacationDialogFragmentBinding, EventReturnSuccessViewModel>() {
    override val viewModel: EventReturnSuccessViewModel by viewModel()
    val args: HomeVacationDialogFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = HomeVacationDialogFragmentBinding.inflate(inflater, container, false)
        binding?.composableView?.apply {
            // Ties disposal of the composition to the view tree lifecycle, so it ends with the
            // fragment's view rather than when the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val vacationTypeName = args.eventTypeName
                // Missing or non-numeric text yields null, e.g. "14" gives 14 and "two weeks"
                // gives null.
                val vacationDays = args.vacationDays?.toIntOrNull()
                val appUITheme = viewModel.appThemeStore.state.appUITheme
                // Keyed on the fragment instance, so recompositions reuse the same lambda instead
                // of building a new one.
                val openVacationTapAction: () -> Unit = remember(this@HomeVacationDialogFragment) {
                    {
                        // The bundle is empty, so a listener registered for this key learns only
                        // that the action was taken.
                        parentFragmentManager.setFragmentResult("homeOpenVacation", bundleOf())
                        viewModel.popBackstack()
                        navController?.popBackStack()
                    }
                }
                val closeAction: () -> Unit = remember(this@HomeVacationDialogFragment) {
                    {
                        dismiss()
                    }
                }

                CreateVacationSheetDialog(
                    eventTypeName = vacationTypeName,
                    vacationDays = vacationDays,
                    appUITheme = appUITheme,
                    onVacationClickAction = openVacationTapAction,
                    closeAction = closeAction
                )
            }
        }
        return binding?.root
    }

    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle so the callback is removed with the view; enabled from the
        // start, it turns every back press into a plain dismiss.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(
                true
            ) {
                override fun handleOnBackPressed() {
                    dismiss()
                }
            })
    }
}
