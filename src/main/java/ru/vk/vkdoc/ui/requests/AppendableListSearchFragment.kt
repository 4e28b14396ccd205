/*
 * Shows a searchable list of values for one form attribute and returns the user's choice to the
 * previous screen. The attribute can be a plain catalog, an employee lookup, an address lookup, a
 * fixed list, or free text. Edits in the search field go to loadRoles. That either filters the
 * preloaded choices locally or asks the view model to search. The view model's state observers
 * then pass the mapped items to the adapter through appendFilters. The selection lives in
 * viewModel.selectedIdMap, and the Next button's enabled state is recomputed from it in several
 * places. Pressing Next writes the attribute id and the selected items, as JSON, into the previous
 * back stack entry, then goes back.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.data.events.models.EventCatalogAttributesItem
import ru.vk.doc.data.events.models.FormAttributeChoice
import ru.vk.doc.data.events.models.GetEventEmployeeResponseItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.mappers.MultipleSelectionAttributeDisplayItem
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.AppendableListSearchFragmentBinding
import ru.vk.vkdoc.utils.showKeyboard
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.requests.adapter.AppendableListSearchAdapter
import ru.vk.vkdoc.utils.hideSoftKeyboard
import ru.vk.vkdoc.utils.themedColorPrimary
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedStartIconTintPrimary
import timber.log.Timber

class AppendableListSearchFragment :
    BaseFragment<AppendableListSearchFragmentBinding, AppendableListSearchViewModel>(),
    AppendableListSearchAdapter.FilterSelectListener {

    override val viewModel: AppendableListSearchViewModel by viewModel()
    private val args: AppendableListSearchFragmentArgs by navArgs()

    /**
     * Created in setupFilters, so it is null until onViewCreated reaches that call.
     */
    private var filtersAdapter: AppendableListSearchAdapter? = null
    /**
     * Set by appendFilters and read by the scroll listener to stop requesting more rows once a
     * short page has arrived.
     */
    private var isLastPage: Boolean = false

    /**
     * Choices passed in as a JSON string. When present and non-empty, they replace the server
     * search with local filtering. A decode failure is reported and gives null, which behaves like
     * no preloaded list.
     */
    private val preloadedAttrs: List<FormAttributeChoice>? by lazy {
        args.preloadedAttrs?.let {
            runCatching {
                Json.decodeFromString(ListSerializer(FormAttributeChoice.serializer()), it)
            }.onFailure { e ->
                Providers.sentry?.capture(e)
                Napier.d("Json#fromStringOrNull ${e.message}")
            }.getOrNull()
        }
    }

    /**
     * Items that were already answered, decoded the same way. For addresses, the first one's value
     * prefills the search field.
     */
    private val preAnsweredAttrs: List<MultipleSelectionAttributeDisplayItem>? by lazy {
        args.preAnsweredIds?.let {
            runCatching {
                Json.decodeFromString(ListSerializer(MultipleSelectionAttributeDisplayItem.serializer()), it)
            }.onFailure { e ->
                Providers.sentry?.capture(e)
                Napier.d("Json#fromStringOrNull ${e.message}")
            }.getOrNull()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        _binding = AppendableListSearchFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses go through goBack, so the keyboard is hidden and the view model is told
        // about the pop as well.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })

        // The clear icon is never shown for addresses, and otherwise only when there is text.
        binding?.tilTextValue?.setEndIconVisible(!args.isAddress && !binding?.etSearch?.text.isNullOrEmpty())
        binding?.tilTextValue?.setEndIconOnClickListener {
            binding?.etSearch?.setText("")
        }

        when {
            args.isEmploee -> binding?.etSearch?.hint = "ФИО или табельный номер"
        }

        // Address mode swaps the clear action so it also empties the list. Next starts disabled
        // until an address is picked from the list.
        if (args.isAddress) {
            binding?.tilTextValue?.setEndIconOnClickListener {
                binding?.etSearch?.setText("")
                appendFilters(emptyList())
            }
            binding?.etSearch?.hint =
                "Индекс, регион, населенный пункт, улица, дом, квартира"
            binding?.mbNextButton?.isEnabled = false
            binding?.tvZeroText?.text =
                "Нужно выбрать адрес из списка с\u00A0содержанием: индекс, регион, населенный пункт, улица, дом/квартира"
        }

        preAnsweredAttrs?.let { viewModel.setPreAnsweredIds(it) }

        binding?.tvName?.text = args.attrName
        // The previous-values hint appears only for open, user-extendable lists: not fixed, no
        // preloaded choices, not employee, not address.
        binding?.tvPreviousValuesHint?.visibility = if (!args.isFixed && preloadedAttrs.isNullOrEmpty() && !args.isEmploee && !args.isAddress) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // The watcher runs on every edit, including programmatic setText calls from clear
                // buttons, prefill and filterSelected.
                binding?.tilTextValue?.setEndIconVisible(!args.isAddress && !s.isNullOrEmpty())

                // Empty text: address mode drops its results and selection and restores the
                // instructions. Other modes just clear the message. In both cases Next depends
                // only on whether something is already selected.
                if ((s?.length ?: 0) < 1) {
                    if (args.isAddress) {
                        viewModel.clearMap()
                        appendFilters(emptyList())
                        binding?.etSearch?.ellipsize = TextUtils.TruncateAt.END
                        binding?.tvZeroText?.text =
                            "Нужно выбрать адрес из списка с\u00A0содержанием: индекс, регион, населенный пункт, улица, дом/квартира"
                    } else {
                        binding?.tvZeroText?.text = ""
                    }

                    binding?.mbNextButton?.isEnabled = viewModel.selectedIdMap.value.isNullOrEmpty().not()
                } else if (args.isAddress) {
                    binding?.mbNextButton?.isEnabled = isAddressCatalogButtonEnabled()
                    binding?.etSearch?.ellipsize = TextUtils.TruncateAt.START
                    binding?.tvZeroText?.text = ""
                } else if (args.isFixed) {
                    binding?.mbNextButton?.isEnabled = false
                    binding?.tvZeroText?.text =
                        if (args.isEmploee
                        ) ""
                        else "Такого значения нет.\n"
                } else if (preloadedAttrs.isNullOrEmpty().not()) {
                    binding?.mbNextButton?.isEnabled = false
                    binding?.tvZeroText?.text =
                        if (args.isEmploee
                        ) ""
                        else "Ничего не найдено\n"
                } else {
                    binding?.mbNextButton?.isEnabled = true
                    binding?.tvZeroText?.text =
                        if (args.isEmploee
                        ) ""
                        else "Такого значения нет в общем списке.\nВы можете добавить новое"
                }

                // Empty text in address mode shows the instructions without searching. Every other
                // case shows the spinner and runs a search.
                if (binding?.etSearch?.text?.length ?: 0 == 0 && args.isAddress) {
                    binding?.progressBar?.visibility = View.GONE
                    binding?.clZeroScreen?.visibility = View.VISIBLE
                } else {
                    binding?.progressBar?.visibility = View.VISIBLE
                    binding?.clZeroScreen?.visibility = View.GONE
                    loadRoles()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        })
        // The adapter is created before the field is prefilled, so results triggered by the
        // prefill have somewhere to go.
        setupFilters()
        if (args.isAddress) {
            // Setting the text here fires the watcher registered above, which starts the address
            // search. Short text keeps its start visible and long text shows its end.
            val address = preAnsweredAttrs?.firstOrNull()?.value ?: ""
            binding?.etSearch?.ellipsize = if (address.isEmpty()) {
                TextUtils.TruncateAt.END
            } else {
                TextUtils.TruncateAt.START
            }
            binding?.etSearch?.setText(address)
            binding?.etSearch?.requestFocus()
            binding?.etSearch?.showKeyboard()
        } else {
            loadRoles()
        }

        // Initial state: a non-fixed list with text, or any existing selection, enables Next.
        binding?.mbNextButton?.isEnabled =
            (!binding?.etSearch?.text.isNullOrEmpty() && !args.isFixed) || !viewModel.selectedIdMap.value.isNullOrEmpty()
        binding?.mbNextButton?.setOnClickListener {
            // If the stored selection is not an ArrayList, a new empty list is used instead.
            val selectedItem =
                viewModel.selectedIdMap.value as? ArrayList<MultipleSelectionAttributeDisplayItem>
                    ?: arrayListOf()
            val newText: Editable? = binding?.etSearch?.text
            // For a multiple text catalog, typed text becomes a user-defined catalog entry unless
            // it is already in the list. It is also added to the selection unless already
            // selected. Both checks rely on the items' equality.
            if (args.isTextCatalogMultiple && !newText.isNullOrEmpty()) {
                val newEventCatalog = EventCatalogAttributesItem(newText.toString(), newText.toString())
                if (viewModel.eventAttributeCatalogSearchState.value?.userDefinedCatalogAttributes?.contains(newEventCatalog) != true)
                    viewModel.eventStore.addNewMultipleTextCatalogValue(newEventCatalog)
                val newMultipleSelectionAttributeDisplayItem = MultipleSelectionAttributeDisplayItem(newText.toString(), newText.toString())
                if (selectedItem.contains(newMultipleSelectionAttributeDisplayItem).not())
                    viewModel.setSelectedId(newMultipleSelectionAttributeDisplayItem, args.isMultiple)
            } else if (selectedItem.isEmpty()) {
                selectedItem.add(
                    MultipleSelectionAttributeDisplayItem(
                        binding?.etSearch?.text.toString(),
                        binding?.etSearch?.text.toString(),
                    ),
                )
            }

            // With no attrId the result is null, and null is what gets stored.
            val result: PairAlternative? = args.attrId?.let { id ->
                PairAlternative(
                    id = id,
                    list = selectedItem,
                )
            }

            // The caller reads the key "selectedCatalogItem" from its own saved state. The value
            // is the JSON string, or null if encoding failed.
            navController?.previousBackStackEntry?.savedStateHandle?.set(
                "selectedCatalogItem",
                runCatching {
                    Json.encodeToString(PairAlternative.serializer().nullable, result)
                }.onFailure { e ->
                    Providers.sentry?.capture(e)
                    Napier.d("Json#toStringOrNull ${e.message}")
                }.getOrNull(),
            )
            goBack()
        }
        binding?.btnBack?.setOnClickListener { goBack() }
        // Employee mode observes a separate flow. Catalog and address modes observe the catalog
        // LiveData. Only one of the two is ever wired up.
        if (args.isEmploee) {
            viewModel.employee.onEach {
                // The spinner replaces the empty screen only while a page is loading and text is
                // present.
                val isShowProgress = it.pagingLoading && binding?.etSearch?.text.isNullOrEmpty().not()
                binding?.clZeroScreen?.visibility = if (isShowProgress) View.GONE else View.VISIBLE
                binding?.progressBar?.visibility = if (isShowProgress) View.VISIBLE else View.GONE
                // When a preloaded list exists, loadRoles already fed the adapter, so server
                // results are ignored.
                if (preloadedAttrs.isNullOrEmpty()) {
                    appendFilters(mapEmployeeToAppendableListSearchItem(it.employeeList))
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        } else {
            viewModel.eventAttributeCatalogSearchState.observe(viewLifecycleOwner) {
                val hasSearchText = binding?.etSearch?.text.isNullOrEmpty().not()
                val isShowProgress = it.pagingLoading && hasSearchText
                binding?.clZeroScreen?.visibility = if (isShowProgress) View.GONE else View.VISIBLE
                binding?.progressBar?.visibility = if (isShowProgress) View.VISIBLE else View.GONE
                if (preloadedAttrs.isNullOrEmpty()) {
                    // User-defined entries are listed before catalog entries, and only for
                    // multiple text catalogs.
                    val userDefinedCatalog = if (args.isTextCatalogMultiple) mapToAppendableListSearchItem(it.userDefinedCatalogAttributes, isAddress = args.isAddress) else listOf()
                    val catalog = mapToAppendableListSearchItem(it.catalogAttributes, isAddress = args.isAddress)
                    val result = userDefinedCatalog + catalog
                    // A failed address search shows an unavailable message. An empty completed
                    // search shows not found. In both cases the spinner is hidden, which overrides
                    // the visibility set above.
                    if (args.isAddress && hasSearchText && it.isSearchFailed) {
                        binding?.tvZeroText?.text = "Сервис подсказки адресов временно недоступен. Повторите попытку позднее"
                        binding?.progressBar?.visibility = View.GONE
                    } else if (
                        args.isAddress &&
                        hasSearchText &&
                        result.isEmpty() &&
                        it.pagingLoading.not()
                    ) {
                        binding?.tvZeroText?.text = "Ничего не найдено…"
                        binding?.progressBar?.visibility = View.GONE
                    }
                    appendFilters(result)
                }
            }
        }

        // Clearing resets the selection and the text. The text change then runs the watcher's
        // normal empty-text handling.
        binding?.tvClear?.setOnClickListener {
            viewModel.clearSelectedId(args.isEmploee)
            binding?.etSearch?.setText("")
            binding?.rvFilters?.visibility = View.GONE
            binding?.clZeroScreen?.visibility = View.VISIBLE
            binding?.progressBar?.visibility = View.GONE
        }

        viewModel.appThemeStore.observeState()
            .onEach(::handleAppTheme)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleAppTheme(theme: AppThemeState) {
        binding?.tilTextValue?.themedCornersSizeL(theme)
        binding?.tilTextValue?.themedStartIconTintPrimary(theme)
        binding?.btnBack?.themedIconPrimary(theme)
        binding?.mbNextButton?.themedColorPrimary(theme)
    }

    /**
     * Local path: a case-insensitive substring match on labels. For example, the text "ива"
     * matches the label "Иванов". Remote path: the current text and ids go to searchInCatalog,
     * whose results arrive through the observers above.
     */
    private fun loadRoles() {
        binding?.rvFilters?.visibility = View.VISIBLE
        preloadedAttrs?.takeIf { it.isNotEmpty() }?.let {
            val filteredItems = it.filter { it.label.lowercase().contains(binding?.etSearch?.text.toString().lowercase()) }
            binding?.clZeroScreen?.visibility = if (filteredItems.isNotEmpty()) View.GONE else View.VISIBLE
            binding?.progressBar?.visibility = View.GONE
            appendFilters(mapToAppendableListSearchItem(filteredItems))
        } ?: viewModel.searchInCatalog(
            searchText = binding?.etSearch?.text.toString(),
            eventId = args.eventId.toString(),
            attrId = args.attrId.toString(),
            isEmploee = args.isEmploee,
            isAddress = args.isAddress,
        )
    }

    private fun setupFilters() {
        filtersAdapter = AppendableListSearchAdapter(
            items = mutableListOf(),
            viewModel = viewModel,
            listener = this,
        )

        binding?.rvFilters?.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false,
        )
        binding?.rvFilters?.adapter = filtersAdapter
        binding?.rvFilters?.isNestedScrollingEnabled = false

        // Pagination applies only when a preloaded list was passed and the mode is not address.
        val scrollListener = NestedScrollView.OnScrollChangeListener { v: NestedScrollView?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            if (args.preloadedAttrs != null && args.isAddress.not()) {
                if (v == null) return@OnScrollChangeListener
                try {
                    v.getChildAt(v.childCount - 1)?.let { child ->
                        Timber.tag("Paginator").d("${scrollY + 100} > (${child.measuredHeight} - ${v.measuredHeight}) && $scrollY > $oldScrollY && isLastPage $isLastPage")
                        // Triggers near the bottom while scrolling down. For example, with content
                        // 2000 px tall and a 800 px viewport, the threshold is 1200, so scrollY
                        // 1150 gives 1200 ≥ 1200 and fires. The call to loadRoles is posted with a
                        // 100 ms delay on the current looper.
                        if ((scrollY + 50) >= child.measuredHeight - v.measuredHeight && (scrollY + 10) > oldScrollY && !isLastPage) {
                            Looper.myLooper()?.let { looper ->
                                Handler(looper).postDelayed(
                                    {
                                        loadRoles()
                                    },
                                    100,
                                )
                            }
                        }
                    }
                } catch (e: NullPointerException) {
                    // scroll errors are ignored
                }
            }
        }

        binding?.nsvFilters?.setOnScrollChangeListener(scrollListener)
    }

    /**
     * Fewer than 10 items marks the last page. For example, 7 items sets isLastPage to true and
     * halts further scroll loads.
     */
    private fun appendFilters(filters: List<AppendableListSearchAdapter.AppendableListSearchItem>) {
        isLastPage = filters.size < 10
        // Next is enabled for an empty non-address list so typed text can be submitted, or in
        // address mode once an address is selected.
        binding?.mbNextButton?.isEnabled = (filters.isEmpty() && args.isAddress.not()) || isAddressCatalogButtonEnabled()
        binding?.etSearch?.text.isNullOrEmpty() && viewModel.selectedIdMap.value.isNullOrEmpty()
        binding?.nsvFilters?.visibility = if (filters.isNotEmpty()) View.VISIBLE else View.GONE
        binding?.rvFilters?.visibility = if (filters.isNotEmpty()) View.VISIBLE else View.GONE
        binding?.clZeroScreen?.visibility = if (filters.isNotEmpty()) View.GONE else View.VISIBLE
        // The new items are handed to the adapter through appendData. The rest of this method only
        // toggles the list and empty-screen visibility.
        filtersAdapter?.appendData(filters)
    }

    /**
     * True only in address mode with at least one selected item.
     */
    private fun isAddressCatalogButtonEnabled() = args.isAddress && (viewModel.selectedIdMap.value?.size ?: 0) > 0

    override fun statusBarColorResId() = R.color.colorBackgroundPrimary

    /**
     * Hides the keyboard before leaving, then pops the navigation stack and notifies the view
     * model.
     */
    fun goBack() {
        hideSoftKeyboard()
        navController?.popBackStack()
        viewModel.popBackstack()
    }

    /**
     * Adapter callback. An address pick replaces the search text with the chosen value and puts
     * the cursor at its end, which runs the watcher again.
     */
    override fun filterSelected(item: AppendableListSearchAdapter.AppendableListSearchItem) {
        if (args.isAddress) {
            viewModel.clearMap()
            binding?.etSearch?.setText(item.value)
            binding?.etSearch?.setSelection(item.value.length)
        }

        // Only items flagged isShowSelect change the selection. The view model applies
        // args.isMultiple to decide whether to add or replace.
        if (item.isShowSelect) {
            viewModel.setSelectedId(
                selected = MultipleSelectionAttributeDisplayItem(item.id, item.value),
                isMultiple = args.isMultiple,
            )
            binding?.mbNextButton?.isEnabled = true
        }
    }
}

/*
 * Converts three kinds of lookup results (catalog attributes, form choices and employees) into the
 * one item type the search list adapter displays, so the list can show any of them. Each mapper
 * keeps the source order and yields one item per element, and an empty list maps to an empty list.
 */

/**
 * Items from a non-address list are always multiple; for addresses, isMultiple is true only when
 * isAddressValid() returns true for that item.
 */
private fun mapToAppendableListSearchItem(
    items: List<EventCatalogAttributesItem>,
    isAddress: Boolean
) = items.map {
    AppendableListSearchAdapter.AppendableListSearchItem(
        id = it.value,
        value = it.value,
        isShowSelect = !isAddress || it.isAddressValid()
    )
}

/**
 * The choice's value becomes the id and its label becomes the value, so the two can differ here,
 * unlike the catalog mapper.
 */
private fun mapToAppendableListSearchItem(items: List<FormAttributeChoice>) = items.map {
    AppendableListSearchAdapter.AppendableListSearchItem(
        id = it.value,
        value = it.label
    )
}

/**
 * Employee items always set isMultiple and isEmployee and also carry the employee description.
 */
private fun mapEmployeeToAppendableListSearchItem(items: List<GetEventEmployeeResponseItem>) = items.map {
    AppendableListSearchAdapter.AppendableListSearchItem(
        id = it.id,
        value = it.name,
        description = it.getPresentationEmployeeDescription(),
        isShowSelect = true,
        isEmployee = true
    )
}
