/*
 * Shows a bottom sheet that lists competency tooltips passed in through navigation arguments as a
 * JSON string. onCreateView inflates the binding, and onViewCreated decodes the list, attaches it
 * to the RecyclerView through TooltipsAdapter and fills in the title and description. If the
 * tooltips argument is null or fails to decode, onViewCreated returns early, so the list, title
 * and description are all left unset.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.navigation.fragment.navArgs

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.github.aakira.napier.Napier

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

import ru.vk.doc.redux.events.displayItems.EventCompetencyViewDisplayItem
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.CompetencyTooltipsDialogBinding
import ru.vk.vkdoc.ui.requests.adapter.TooltipsAdapter

class CompetencyTooltipDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; binding exposes it as nullable, so every view access goes through safe
     * calls.
     */
    internal var _binding: CompetencyTooltipsDialogBinding? = null
    internal val binding get() = _binding

    val args: CompetencyTooltipDialogArgs by navArgs()

    private var adapter: TooltipsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CompetencyTooltipsDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tooltips arrive as a JSON string; parse failures are reported and the dialog stays empty
        val tooltipsRaw = args.tooltips?.let { tooltips ->
            runCatching {
                // decodeFromString throws on malformed JSON or a shape mismatch; runCatching turns
                // that into a failure that is sent to sentry when a provider exists, logged, and
                // then mapped to null by getOrNull.
                Json.Default.decodeFromString(
                    ListSerializer(EventCompetencyViewDisplayItem.CompetencyItemDisplayItem.TooltipItem.serializer()),
                    tooltips
                )
            }.onFailure { e ->
                Providers.sentry?.capture(e)
                Napier.d("Json#fromStringOrNull " + e.message)
            }.getOrNull()
        } ?: return
        adapter = TooltipsAdapter(tooltipsRaw)
        binding?.rvTooltips?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding?.rvTooltips?.adapter = adapter
        binding?.rvTooltips?.isNestedScrollingEnabled = false
        // Title and description are set only after a successful decode, because the early return
        // skips these lines.
        binding?.tvInstructionTitle?.text = args.title
        binding?.tvInstructionLabel?.text = args.description
    }

    override fun getTheme(): Int = R.style.Widget_MyTheme_BottomSheetDialog

}
