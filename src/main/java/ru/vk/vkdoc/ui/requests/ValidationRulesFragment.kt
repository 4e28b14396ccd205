/*
 * Shows validation rules in a bottom sheet with an optional title and a close button. Navigation
 * arguments supply the title and the rules. onCreateView inflates the binding held by the base
 * class. onViewCreated then fills the hint, wires the close button and hands the rules to a
 * vertical RecyclerView.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.ValidationRulesFragmentBinding
import ru.vk.vkdoc.ui.base.BaseBottomSheetDialogFragment
import ru.vk.vkdoc.ui.requests.adapter.ValidationRulesAdapter
import ru.vk.vkdoc.utils.setSafeOnClickListener

class ValidationRulesFragment : BaseBottomSheetDialogFragment<ValidationRulesFragmentBinding, ValidationRulesViewModel>() {

    override val viewModel by viewModel<ValidationRulesViewModel>()
    /**
     * Read lazily from the fragment's navigation arguments.
     */
    val args: ValidationRulesFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ValidationRulesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When title is null, the hint keeps whatever text the layout sets.
        args.title?.let { binding.validationRulesHint.setText(it) }
        with(binding.ivDelete) {
            visibility = View.VISIBLE
            setSafeOnClickListener { dismiss() }
        }

        // toList gives the adapter its own list built from the argument.
        val rules = args.rules.toList()
        val adapter = ValidationRulesAdapter(rules)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(
                binding.recyclerView.context, RecyclerView.VERTICAL, false)
            setAdapter(adapter)
            // Stops the list from dispatching nested scroll events to the enclosing sheet.
            isNestedScrollingEnabled = false
        }
    }

    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary

    override fun getTheme(): Int = R.style.Widget_MyTheme_BottomSheetDialog
}
