/*
 * Shows a bottom sheet with a title, a description and up to two lists of instruction strings, all
 * taken from navigation arguments. Each list arrives as a JSON string array and is decoded once in
 * onViewCreated. A list's card and RecyclerView are shown only when the decoded list has items.
 * The corner radius of both cards follows the app theme state, which is collected from the view
 * model's theme store for as long as the view exists.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.CopyInstructionsDialogBinding
import ru.vk.vkdoc.ui.requests.adapter.InstructionsAdapter
import ru.vk.vkdoc.utils.setSafeOnClickListener
import ru.vk.vkdoc.utils.getCornersL

class CopyInstructionsDialog : BottomSheetDialogFragment() {

    private var _binding: CopyInstructionsDialogBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private val args by navArgs<CopyInstructionsDialogArgs>()
    /**
     * Each adapter is created only when its list decodes to at least one item; otherwise it stays
     * null.
     */
    private var adapter: InstructionsAdapter? = null
    private var adapterSecond: InstructionsAdapter? = null

    private val copyInstructionViewModel by viewModel<CopyInstructionViewModel>()

    override fun getTheme(): Int {
        return R.style.Widget_MyTheme_BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CopyInstructionsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Applies the same corner value from the theme to both cards, and runs again on every theme
     * state emission.
     */
    private fun handleAppTheme(theme: AppThemeState) {
        binding.cvInstructions.setCornerAll(theme.getCornersL())
        binding.cvSecondInstructions.setCornerAll(theme.getCornersL())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvInstructionTitle.text = args.title
        binding.tvInstructionText.text = args.description

        binding.ivClose.setSafeOnClickListener {
            dismiss()
        }

        // Instructions arrive as a JSON string array; parse errors are reported and treated as no items
        val instructions = args.instructions?.let {
            // This visibility is provisional: the emptiness check after decoding overrides it. A
            // null argument, malformed JSON or "[]" all end up as an empty list and a hidden card,
            // while ["a","b"] gives two items and a visible card.
            binding.cvInstructions.isVisible = true
            runCatching {
                Json.decodeFromString<ArrayList<String>>(it)
            }.onFailure { e ->
                Providers.sentry?.capture(e)
                Napier.d("Json#fromStringOrNull ${e.message}")
            }.getOrNull()
        } ?: emptyList()
        binding.cvInstructions.isVisible = instructions.isNotEmpty()

        // The title is set only when the argument is non-null; otherwise the view keeps its
        // layout-defined visibility.
        args.instructionsTitle?.let {
            binding.tvBlockTitle.isVisible = true
            binding.tvBlockTitle.text = it
        }

        if (instructions.isNotEmpty()) {
            adapter = InstructionsAdapter(instructions)
            binding.rvInstructions.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding.rvInstructions.adapter = adapter
            // Turns off nested scrolling so this RecyclerView does not take part in nested
            // scrolling with the bottom sheet.
            binding.rvInstructions.isNestedScrollingEnabled = false
        }

        // The second list follows the same decoding, fallback and visibility rules as the first.
        val instructionsSecond = args.instructionsSecond?.let {
            binding.cvSecondInstructions.isVisible = true
            runCatching {
                Json.decodeFromString<ArrayList<String>>(it)
            }.onFailure { e ->
                Providers.sentry?.capture(e)
                Napier.d("Json#fromStringOrNull ${e.message}")
            }.getOrNull()
        } ?: emptyList()
        binding.cvSecondInstructions.isVisible = instructionsSecond.isNotEmpty()

        args.instructionsSecondTitle?.let {
            binding.tvSecondBlockTitle.isVisible = true
            binding.tvSecondBlockTitle.text = it
        }

        if (instructionsSecond.isNotEmpty()) {
            adapterSecond = InstructionsAdapter(instructionsSecond)
            binding.rvSecondInstructions.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding.rvSecondInstructions.adapter = adapterSecond
            binding.rvSecondInstructions.isNestedScrollingEnabled = false
        }

        // Collection is scoped to viewLifecycleOwner, so it stops when the view is destroyed and
        // never touches the binding after that.
        copyInstructionViewModel.appThemeStore.observeState()
            .onEach { handleAppTheme(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

    }
}
