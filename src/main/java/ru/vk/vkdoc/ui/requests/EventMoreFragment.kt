/*
 * Shows the extra details of an event, which arrive as JSON strings in the navigation arguments.
 * If the metadata list is empty, it splits the other attributes into plain details (a vertical
 * list) and file entries (a horizontal document strip). Otherwise only the metadata list is shown.
 * The view model receives back navigation, link clicks and document navigation. Theme changes are
 * pushed to the back button and the document adapter for as long as the view exists.
 */
package ru.vk.vkdoc.ui.requests

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.data.events.models.AttributeType
import ru.vk.doc.data.events.models.AttributeWithListOfLabelObject
import ru.vk.doc.data.events.models.AttributeWithText
import ru.vk.doc.redux.events.displayItems.AttributesMetaDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.EventMoreDialogBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.requests.adapter.AttributesAdapter
import ru.vk.vkdoc.ui.requests.adapter.AttributesMetaAdapter
import ru.vk.vkdoc.ui.requests.adapter.DocumentAttributesAdapter
import ru.vk.vkdoc.utils.setSafeOnClickListener
import ru.vk.vkdoc.utils.themedIconPrimary

class EventMoreFragment :
    BaseFragment<EventMoreDialogBinding, EventMoreViewModel>(),
    DocumentAttributesAdapter.DocumentViewListener {

    override val viewModel by viewModel<EventMoreViewModel>()

    val args: EventMoreFragmentArgs by navArgs()

    private lateinit var attributesAdapter: AttributesAdapter
    /**
     * Set only in the branch without metadata, so every later use must check isInitialized first.
     */
    private lateinit var fileAttributesAdapter: DocumentAttributesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = EventMoreDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is told before the NavController pops, so both stay in step; the system
        // back callback below repeats the same order.
        binding?.btnBack.setSafeOnClickListener {
            viewModel.popBackstack()
            navController?.popBackStack()
        }

        // Bound to viewLifecycleOwner, so the callback is removed with the view and cannot pop
        // twice after it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.popBackstack()
                    navController?.popBackStack()
                }
            }
        )

        // Each list is decoded as a nullable type, so a JSON null argument becomes an empty list
        // instead of failing the cast.
        val attr = Json.decodeFromString<List<AttributeWithText>?>(args.attributes) ?: emptyList()
        val attr2 = Json.decodeFromString<List<AttributeWithListOfLabelObject>?>(args.attributesLabelObjects) ?: emptyList()
        val attr3 = Json.decodeFromString<List<AttributeWithText>?>(args.attributesWithList) ?: emptyList()
        val attrMeta = Json.decodeFromString<List<AttributesMetaDisplayItem>?>(args.attributesMeta) ?: emptyList()

        // Without metadata, show regular attributes and attached documents; otherwise only the metadata list
        if (attrMeta.isEmpty()) {
            binding?.rvMeta?.visibility = View.GONE
            // File-type items are moved out of the details list so that each attribute appears in
            // only one of the two lists.
            val attrWithoutFile = attr.filter { it.type != AttributeType.file }.toMutableList()
            val attrWithoutFile2 = attr2.filter { it.type != AttributeType.file }.toMutableList()
            val file = attr.filter { it.type == AttributeType.file }
            // The details list is hidden only when neither source has a non-file item left; for
            // example, two file attributes and no label objects hide it.
            binding?.rvEventDetails?.visibility = if (attrWithoutFile.isEmpty() && attrWithoutFile2.isEmpty()) View.GONE else View.VISIBLE
            binding?.rvEventDocuments?.visibility = if (file.isEmpty() && attr3.isEmpty()) View.GONE else View.VISIBLE
            attributesAdapter = AttributesAdapter(attrWithoutFile + attrWithoutFile2, viewModel)
            binding?.rvEventDetails?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding?.rvEventDetails?.adapter = attributesAdapter
            binding?.rvEventDetails?.isNestedScrollingEnabled = false

            // The document strip gets id and value pairs, with files from the text attributes
            // first and then every entry of attributesWithList, in argument order.
            val fullFilesList = arrayListOf<Pair<String, String>>()
            fullFilesList.addAll(file.map { Pair(it.id, it.value) })
            fullFilesList.addAll(attr3.map { Pair(it.id, it.value) })

            fileAttributesAdapter = DocumentAttributesAdapter(fullFilesList, viewModel, this)
            // Sets the current theme at once, so the strip is styled before the theme flow below
            // emits.
            fileAttributesAdapter.setAppTheme(viewModel.appThemeStore.state)
            binding?.rvEventDocuments?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding?.rvEventDocuments?.adapter = fileAttributesAdapter
            binding?.rvEventDocuments?.isNestedScrollingEnabled = false

            // An empty link is ignored; any other value opens a browser-category selector with the
            // link as its data.
            viewModel.link.observe(viewLifecycleOwner) { link ->
                if (link.isNotEmpty()) {
                    Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER).apply {
                        data = Uri.parse(link)
                    }.also {
                        startActivity(it)
                    }
                }
            }
        } else {
            binding?.rvMeta?.visibility = View.VISIBLE

            binding?.rvMeta?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // This adapter is not kept in a field, so theme updates never reach it.
            binding?.rvMeta?.adapter = AttributesMetaAdapter(attrMeta, viewModel)
            binding?.rvMeta?.isNestedScrollingEnabled = false
        }

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // does not touch a released binding.
        viewModel.appThemeStore.observeState().onEach(::handleAppTheme).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleAppTheme(theme: AppThemeState) {
        binding?.btnBack?.themedIconPrimary(theme)

        // Needed because in the metadata branch this adapter is never created, and reading it
        // would throw.
        if (::fileAttributesAdapter.isInitialized) {
            fileAttributesAdapter.setAppTheme(theme)
        }
    }

    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary

    override fun showDocument(item: String) {
        // The document identifier is passed in both of its two argument slots, with an empty
        // string and two nulls for the others, and the view model performs the navigation.
        viewModel.navigate(EventMoreFragmentDirections.actionEventInfoFragmentToDocViewFragment("", null, null, item, item, true))
    }
}
