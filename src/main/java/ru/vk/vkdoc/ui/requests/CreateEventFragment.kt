/*
 * Shows a form for creating an event of the type given in the navigation arguments. It binds the
 * view-model's LiveData streams to the header, the company card, the linked-event cards and two
 * role lists, and it re-themes the views each time the theme store emits. Each display-item
 * emission builds new RolesAdapter instances, pairing every role with the value kept in
 * viewModel.assignedRoles under that role's id. Choosing an event type or a role goes back to the
 * view-model through the listener callbacks. Back, cancel and the system back press all go through
 * goBack.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.faltenreich.skeletonlayout.Skeleton
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.data.events.models.EventTypeItem
import ru.vk.doc.redux.events.displayItems.AssignableRoleDisplayItem
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.image.toBitmapDrawable
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.CreateRequestFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.requests.adapter.RolesAdapter
import ru.vk.vkdoc.ui.requests.adapter.SelectEventTypeListener
import ru.vk.vkdoc.utils.setSafeOnClickListener
import ru.vk.vkdoc.utils.themedColorPrimary
import ru.vk.vkdoc.utils.themedColorSecondary
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedTextColorPrimary
import timber.log.Timber

/**
 * Acts as the listener for both event-type picks and role-row clicks, which is why the adapters
 * built below receive this fragment.
 */
class CreateEventFragment : BaseFragment<CreateRequestFragmentBinding, CreateEventViewModel>(),
    SelectEventTypeListener, RolesAdapter.RolesListener {

    /**
     * Kept so that handleAppTheme can re-theme the rows if the theme changes after the lists were
     * built; each stays null until its role list first arrives non-empty.
     */
    private var adapterRequiredRoles: RolesAdapter? = null
    private var adapterOptionalRoles: RolesAdapter? = null

    override val viewModel: CreateEventViewModel by viewModel()

    override fun statusBarColorResId() = R.color.colorBackgroundSecondary

    val args: CreateEventFragmentArgs by navArgs()

    var skeleton: Skeleton? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is nullable, so every binding?. access below does nothing while it is null.
        _binding = CreateRequestFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drives the toolbar motion by the collapse fraction of the app bar
        val appBarListener =
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val appBarRange = appBarLayout.totalScrollRange
                // verticalOffset is zero when the bar is fully expanded and grows negative as it
                // collapses, so negating it gives the distance scrolled; for example, an offset of
                // -60 with a range of 120 gives a fraction of 0.5, halfway through the toolbar
                // motion.
                val toolbarElevation = -verticalOffset.toFloat()
                val fraction = toolbarElevation / appBarRange
                binding?.toolbarMotionLayout?.setProgress(fraction)

                Timber.tag("ScreenHeight").d(fraction.toString())
            }

        // The callback is enabled from the start and tied to viewLifecycleOwner, so the system
        // back press reaches goBack only while this view exists.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // When no title argument is passed, the layout's default text stays.
        args.title?.let { binding?.tvName?.text = it }

        binding?.btnBack?.setOnClickListener { goBack() }
        binding?.appbarLayout?.addOnOffsetChangedListener(appBarListener)

        // Only the first element of the pair supplies employee info; a null pair or missing info
        // leaves the company texts as they were.
        viewModel.eventTypes.observe(viewLifecycleOwner) {
            it?.first?.employeeInfo?.let { info ->
                binding?.tvCompanyName?.text = info.company.name
                binding?.tvCompanyDescription?.text = info.position
                binding?.tvCompanyRole?.text = info.unit
            }
        }

        viewModel.selectedEventId.observe(viewLifecycleOwner) {
            binding?.tvEventType?.text = it?.second
        }

        // Each branch sets both views, so switching between letters and an image never leaves the
        // other avatar showing.
        viewModel.companyAvatar.observe(viewLifecycleOwner) { avatar ->
            when (avatar) {
                is CompanyAvatar.CompanyAvatarLetters -> {
                    binding?.tvCompanyAvatar?.text = avatar.value
                    binding?.tvCompanyAvatar?.isVisible = true
                    binding?.ivCompany?.setImageDrawable(null)
                }
                is CompanyAvatar.CompanyAvatarImage -> {
                    binding?.ivCompany?.setImageDrawable(avatar.image.toBitmapDrawable(resources))
                    binding?.tvCompanyAvatar?.isVisible = false
                }
            }
        }

        // Every emission builds new role adapters and reads viewModel.assignedRoles again, so the
        // rows show the current assignments.
        viewModel.createEventDisplayItem.observe(viewLifecycleOwner) { item ->
            item.assignableRoles?.required?.let {
                binding?.cvRequest?.isVisible = true
                binding?.rlEventTypes?.isVisible = true

                // The accept button is enabled only when every required role has a selected value;
                // an empty required list enables it, because all over an empty list is true.
                binding?.mbAcceptRequest?.isEnabled = it.all { role -> role.selectedValue != null }
                if (it.isNotEmpty()) {
                    binding?.tvTitle?.isVisible = true
                    binding?.rvRequiredRoles?.isVisible = true
                    // The second argument is true for the required list and false for the optional
                    // list built below.
                    adapterRequiredRoles = RolesAdapter(
                        it.map { role -> role to viewModel.assignedRoles[role.id].orEmpty() },
                        true,
                        this
                    )
                    adapterRequiredRoles?.setAppTheme(viewModel.appThemeStore.state)
                    binding?.rvRequiredRoles?.layoutManager =
                        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    binding?.rvRequiredRoles?.adapter = adapterRequiredRoles
                    binding?.rvRequiredRoles?.isNestedScrollingEnabled = false
                }
            }

            val infoItem = item.copyEventInfoDisplayItem
            if (infoItem != null) {
                binding?.cvLinkedEvents?.isVisible = infoItem.isShow
                binding?.tvLinkedEventsTitle?.text = infoItem.title

                // The documents card appears only when at least one document exists; a click
                // passes the title, the information text and each entry prefixed with a bullet and
                // two spaces.
                binding?.cvDocuments?.isVisible = !infoItem.copiedDocumentList.documentList.isNullOrEmpty()
                binding?.cvDocuments.setSafeOnClickListener {
                    viewModel.showLinkedEventsAttention(
                        infoItem.copiedDocumentList.title,
                        infoItem.copiedDocumentList.information,
                        infoItem.copiedDocumentList.documentList?.map { serviceInfo -> "\u2022  $serviceInfo" }
                    )
                }

                // The data card follows the same rule as the documents card, using the copied
                // attribute list.
                binding?.cvData?.isVisible = !infoItem.copiedAttributeList.attributeList.isNullOrEmpty()
                binding?.cvData.setSafeOnClickListener {
                    viewModel.showLinkedEventsAttention(
                        infoItem.copiedAttributeList.title,
                        infoItem.copiedAttributeList.information,
                        infoItem.copiedAttributeList.attributeList?.map { serviceInfo -> "\u2022  $serviceInfo" }
                    )
                }
            } else {
                binding?.cvLinkedEvents?.isVisible = false
            }

            // When assignableRoles is null, this whole block is skipped.
            item.assignableRoles?.optional?.let {
                if (it.isNotEmpty()) {

                    binding?.tvCreateAttention?.isVisible = true
                    // When required roles are present, the optional roles sit behind a dropdown;
                    // when there are none, the required section is hidden and the optional list is
                    // shown directly.
                    if (!item.assignableRoles?.required.isNullOrEmpty()) {
                        binding?.tvAdditionalDropdown?.isVisible = true
                        binding?.ivDropdown?.isVisible = true
                        binding?.dividerBottom?.isVisible = true
                        // Toggles the list of optional roles
                        binding?.tvAdditionalDropdown?.setOnClickListener {
                            // dividerMiddle's visibility stores the open state: if it is visible,
                            // the list is open, and this click hides it and turns the arrow to 90
                            // degrees; otherwise the click opens the list and turns the arrow to
                            // 270.
                            val isShowAdditionalList =
                                binding?.dividerMiddle?.isVisible == true

                            binding?.dividerMiddle?.isVisible = !isShowAdditionalList
                            binding?.rvOptionalRoles?.isVisible = !isShowAdditionalList
                            binding?.tvAdditionalTitle?.isVisible = !isShowAdditionalList
                            binding?.ivDropdown?.rotation = if (isShowAdditionalList) 90f else 270f
                        }
                    } else {
                        binding?.tvAdditionalDropdown?.isVisible = false
                        binding?.ivDropdown?.isVisible = false
                        binding?.dividerBottom?.isVisible = false

                        binding?.dividerMiddle?.isVisible = false
                        binding?.dividerMiddle?.isVisible = false
                        binding?.tvTitle?.isVisible = false
                        binding?.rvRequiredRoles?.isVisible = false

                        binding?.rvOptionalRoles?.isVisible = true
                        binding?.tvAdditionalTitle?.isVisible = true
                    }

                    adapterOptionalRoles = RolesAdapter(
                        it.map { role -> role to viewModel.assignedRoles[role.id].orEmpty() },
                        false,
                        this
                    )
                    adapterOptionalRoles?.setAppTheme(viewModel.appThemeStore.state)
                    binding?.rvOptionalRoles?.layoutManager =
                        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    binding?.rvOptionalRoles?.adapter = adapterOptionalRoles
                    binding?.rvOptionalRoles?.isNestedScrollingEnabled = false
                }
            }

            // Both of these follow each emission's flags, so the buttons can appear or
            // disappear as the item changes.
            binding?.mcvButtonsContainer?.isGone = !item.isShowCreateButton
            binding?.mbAcceptRequest?.text = item.createEventButtonTitle
        }

        // The view-model's backstack is popped first; then it is asked to create the event from
        // the type id, converted to a string, and the parent id from the arguments.
        binding?.mbAcceptRequest?.setOnClickListener {
            viewModel.popBackstack()
            viewModel
                .createNewEvent(args.eventTypeId.toString(), args.parentId)
        }

        binding?.mbCancelRequest?.setOnClickListener { goBack() }

        // Collection runs in viewLifecycleOwner's lifecycleScope, so it stops when the view is
        // destroyed and starts again for the next view.
        viewModel.appThemeStore.observeState()
            .onEach { state: AppThemeState -> handleAppTheme(state) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The theme is applied to the fixed views first and then to whichever role adapters exist;
     * adapters created later take the current state when they are built.
     */
    private fun handleAppTheme(state: AppThemeState) {
        binding?.btnBack?.themedIconPrimary(state)

        binding?.mbAcceptRequest?.themedColorPrimary(state)
        binding?.mbCancelRequest?.themedColorSecondary(state)

        binding?.ivArrow?.themedIconPrimary(state)
        binding?.ivArrow2?.themedIconPrimary(state)
        binding?.ivDropdown?.themedIconPrimary(state)
        binding?.tvDataList?.themedTextColorPrimary(state)
        binding?.tvDocList?.themedTextColorPrimary(state)
        binding?.tvAdditionalDropdown?.themedTextColorPrimary(state)
        binding?.cvData?.themedCornersSizeL(state)
        binding?.cvLinkedEvents?.themedCornersSizeL(state)
        binding?.eventTypeContainer?.themedCornersSizeL(state)
        binding?.companyContainer?.themedCornersSizeL(state)

        adapterRequiredRoles?.setAppTheme(state)
        adapterOptionalRoles?.setAppTheme(state)
    }

    /**
     * Forwards the chosen type's id and name to the view-model.
     */
    override fun onTypeSelected(eventType: EventTypeItem) {
        viewModel.selectEventType(eventType.id, eventType.name)
    }

    /**
     * The event type id from the arguments is sent with the role's id and scope, so the view-model
     * knows which role of which type is being chosen.
     */
    override fun onRoleSelectClicked(displayItem: AssignableRoleDisplayItem) {
        viewModel.selectRole(args.eventTypeId.toString(), displayItem.id, displayItem.scope)
    }

    /**
     * Shared by the toolbar back button, the cancel button and the system back press; the
     * view-model's backstack is popped before the NavController's, and a null navController skips
     * the second step.
     */
    private fun goBack() {
        viewModel.popBackstack()
        navController?.popBackStack()
    }
}
