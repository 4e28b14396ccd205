/*
 * Bottom sheet shown when the request card is tapped; it inflates its own layout and uses a
 * dedicated bottom sheet theme in place of the default one.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.AcceptRequestMoreDialogBinding

class AcceptRequestMoreDialog : BottomSheetDialogFragment() {

    internal var _binding: AcceptRequestMoreDialogBinding? = null
    internal val binding get() = _binding

    /**
     * Looked up on first access from the activity's navContainer host fragment. It is null if the
     * activity or host is missing then, and the lazy value is kept afterwards.
     */
    val navController: NavController? by lazy {
        (activity?.supportFragmentManager?.findFragmentById(R.id.navContainer) as? NavHostFragment)?.navController
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = AcceptRequestMoreDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun getTheme(): Int {
        return R.style.Widget_MyTheme_BottomSheetDialog
    }
}
