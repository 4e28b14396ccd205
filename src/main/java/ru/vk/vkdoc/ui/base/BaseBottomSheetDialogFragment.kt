/*
 * Base for view-binding bottom-sheet dialogs driven by a RoutableViewModel. Once the view exists,
 * it tints the system bars and forwards the view model's navigation events to the activity's
 * NavController. In onStart it makes the dialog window full screen and transparent.
 */
package ru.vk.vkdoc.ui.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.HrTekActivity

abstract class BaseBottomSheetDialogFragment<T, V : RoutableViewModel> : BottomSheetDialogFragment() {
    /**
     * Null when there is no activity or navContainer is not a NavHostFragment; the navigation
     * calls below then do nothing.
     */
    val navController: NavController? by lazy {
        (activity?.supportFragmentManager?.findFragmentById(R.id.navContainer) as? NavHostFragment)?.navController
    }
    internal var _binding: T? = null
    /**
     * Throws if read before a subclass assigns _binding or after onDestroyView.
     */
    internal val binding: T
        get() = _binding!!
    /**
     * Read once in onCreateDialog; true adds a show listener that clears the sheet container's
     * background.
     */
    open val isBackgroundTransparent: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both bars use statusBarColorResId, so one override changes both colours.
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), statusBarColorResId())
        requireActivity().window.navigationBarColor =
            ContextCompat.getColor(requireContext(), statusBarColorResId())

        observeRoute()
    }

    private fun observeRoute() {
        viewModel.observeNavigation()
        viewModel.navigation.observe(
            viewLifecycleOwner
        ) { routable: Routable? ->
            when (routable) {
                is Route -> {
                    // The second argument is popBackStack's inclusive flag, always true here, so
                    // destinations down to and including navDirectionId are popped instead of
                    // navigating to it.
                    if (routable.needClearStack) {
                        navController?.popBackStack(routable.navDirectionId,routable.needClearStack)
                    } else {
                        navController?.navigate(routable.navDirectionId, routable.arguments)
                    }
                    // Called after either Route branch, not after Back.
                    viewModel.consumeNavigation()
                }
                is Back -> {
                    navController?.popBackStack()
                }
            }
        }
    }

    open fun statusBarColorResId(): Int {
        return R.color.colorWhite
    }

    protected val homeActivity: HrTekActivity?
        get() = activity as? HrTekActivity

    override fun onStart() {
        super.onStart()
        // With a full-size transparent window, only the dialog's own layout decides what is
        // visible.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(requireContext(), android.R.color.transparent)
                )
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            if (isBackgroundTransparent) {
                // Deferred until the dialog is shown, so the container lookup runs on the shown
                // dialog.
                setOnShowListener { dialogInterface ->
                    setupBottomSheet(dialogInterface)
                }
            }
        }
    }
    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        // If the Material sheet container is not found, nothing is changed.
        val bottomSheet = bottomSheetDialog.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        ) ?: return
        bottomSheet.setBackgroundColor(
            ContextCompat.getColor(requireContext(), android.R.color.transparent)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    protected abstract val viewModel: V
}
