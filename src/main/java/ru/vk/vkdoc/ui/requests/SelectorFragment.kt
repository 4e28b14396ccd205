/*
 * Shows a bottom sheet that lists choices decoded from a JSON navigation argument and returns the
 * picked one to the previous screen. onViewCreated decodes args.rules into FormAttributeChoice
 * items, builds a SelectAdapter with the current theme state and sets the title, with the fragment
 * itself acting as the adapter's listener. When an item is chosen, the pair of the argument attrId
 * and the chosen id is written to the previous back stack entry's saved state under
 * "selectedItem". The sheet is then popped and dismissed.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import io.github.aakira.napier.Napier
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.data.events.models.FormAttributeChoice
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.SelectorFragmentBinding
import ru.vk.vkdoc.ui.base.BaseBottomSheetDialogFragment
import ru.vk.vkdoc.ui.requests.adapter.SelectAdapter

class SelectorFragment : BaseBottomSheetDialogFragment<SelectorFragmentBinding, SelectorViewModel>(),
    SelectAdapter.SelectItemListener {

    override val viewModel: SelectorViewModel by viewModel()
    val args: SelectorFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SelectorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Parse the choices passed as JSON; on failure report the error and show nothing
        val rules = args.rules
        // A null rules argument and a decode failure both end in null, and the elvis return then
        // leaves the sheet with no adapter and no title. Only the decode failure is sent to Sentry
        // and logged.
        val list = if (rules != null) {
            runCatching {
                Json.decodeFromString<List<FormAttributeChoice>>(rules)
            }.onFailure {
                Providers.sentry?.capture(it)
                Napier.d("Json#fromStringOrNull ${it.message}")
            }.getOrNull()
        } else {
            null
        } ?: return

        val adapter = SelectAdapter(list, this, viewModel.appThemeStore.state)
        val lm = LinearLayoutManager(binding.recyclerView.context, LinearLayoutManager.VERTICAL, false)

        binding.recyclerView.apply {
            layoutManager = lm
            binding.tvTitle.text = args.title
            this.adapter = adapter
            isNestedScrollingEnabled = false
        }
    }

    override fun getTheme(): Int = R.style.Widget_MyTheme_BottomSheetDialog

    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary

    override fun onSelectItem(attrId: String) {
        navController?.previousBackStackEntry?.savedStateHandle?.set("selectedItem", args.attrId to attrId)
        navController?.popBackStack()
        dismiss()
    }
}
