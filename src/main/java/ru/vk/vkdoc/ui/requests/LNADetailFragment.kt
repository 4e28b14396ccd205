/*
 * Shows one policy and lets the user read, sign, share or open it. The view model's policyResponse
 * LiveData drives the screen: each emission refills the labels, cards and button state, rebuilds
 * the one-item document list and requests the policy file download. goskeyIntent asks the fragment
 * to launch an external signing app, and the theme store's state flow restyles corners, icons and
 * colours for as long as the view exists. Back navigation and swipe-to-refresh are sent to the
 * view model, and refresh uses the version id saved from the latest emission.
 */
package ru.vk.vkdoc.ui.requests

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.data.events.models.policy.PolicySignatureType
import ru.vk.doc.data.events.models.policy.PolicyStatus
import ru.vk.doc.data.events.models.policy.getDisplayName
import ru.vk.doc.data.events.models.policy.getEventStatus
import ru.vk.doc.data.events.models.policy.getUneps
import ru.vk.doc.redux.events.mappers.PolicyListMapper.PolicyListDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.LnaDetailFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.requests.adapter.DocumentsPolicyAdapter
import ru.vk.vkdoc.utils.getBackground
import ru.vk.vkdoc.utils.getBackgroundThemedColor
import ru.vk.vkdoc.utils.getCornersL
import ru.vk.vkdoc.utils.getTextThemedColor
import ru.vk.vkdoc.utils.setSafeOnClickListener
import ru.vk.vkdoc.utils.themedBgColorError
import ru.vk.vkdoc.utils.themedBgColorPrimary
import ru.vk.vkdoc.utils.themedColorPrimary
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedCornersSizeS
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedTextColorPrimary

class LNADetailFragment : BaseFragment<LnaDetailFragmentBinding, LNADetailViewModel>(),
    DocumentsPolicyAdapter.DocumentViewListener {

    override val viewModel: LNADetailViewModel by viewModel()

    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary

    /**
     * Saved from each policy emission so swipe-to-refresh knows which version to reload; while it
     * is still null a pull does nothing.
     */
    private var policyVersionId: String? = null
    /**
     * Created in setupDocuments on the first policy emission, so checkIfVisible and the read
     * marking must not run before that.
     */
    private lateinit var documentsAdapter: DocumentsPolicyAdapter
    /**
     * Lives on the fragment rather than the view, so markPolicyRead from setupDocuments fires at
     * most once per fragment instance, even though the list is rebuilt on every emission.
     */
    private var alreadyRead = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LnaDetailFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData gives the latest value to each new observer, so consumeGoskeyIntent after the
        // launch stops a stale true from starting the app again when the view is recreated.
        viewModel.goskeyIntent.observe(viewLifecycleOwner) { isGoskeyIntent ->
            if (isGoskeyIntent) {
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity, and then a market details link opens instead.
                var goskeyAppIntent =
                    requireActivity().packageManager.getLaunchIntentForPackage("ru.gosuslugi.goskey")
                if (goskeyAppIntent == null) {
                    goskeyAppIntent = Intent(Intent.ACTION_VIEW)
                    goskeyAppIntent.data = Uri.parse("market://details?id=ru.gosuslugi.goskey")
                }
                goskeyAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    requireActivity().startActivity(goskeyAppIntent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open the signing app or its store page.
                }
                viewModel.consumeGoskeyIntent()
            }
        }

        viewModel.policyResponse.observe(viewLifecycleOwner) { policy ->
            if (policy != null) {
                policyVersionId = policy.policyVersionId
                binding?.swipeRefresh?.isRefreshing = false
                binding?.tvLabel?.text = policy.status.getDisplayName(policy.signatureType)


                // When getEventStatus gives null, the label keeps whatever colours it had before.
                // The colours come from a one-off snapshot of the theme state, not from the theme
                // subscription.
                val eventStatus = policy.status.getEventStatus()
                if (eventStatus != null) {
                    val state = viewModel.appThemeStore.state
                    binding?.cvLabel?.setCardBackgroundColor(
                        eventStatus.getBackgroundThemedColor(state)
                    )
                    binding?.tvLabel?.setTextColor(eventStatus.getTextThemedColor(state))
                }
                // The status label is hidden only for ERROR and CANCELED and shown for every other
                // status.
                binding?.cvLabel?.isVisible =
                    policy.status !in arrayListOf(PolicyStatus.ERROR, PolicyStatus.CANCELED)
                val isUnepDisabled = policy.unepDisabledSigningDisplayItem != null
                binding?.cvLabelNoUnep?.isVisible = isUnepDisabled
                binding?.tvLabelNoUnep?.text =
                    policy.unepDisabledSigningDisplayItem?.description

                val isGoskey = policy.signatureType == PolicySignatureType.GOSKEY
                // Disabling the button here can be undone further down: in the GOSKEY branch
                // isEnabled is set again from goskeyDisplayItem, and that assignment runs later
                // and wins.
                if (isUnepDisabled) {
                    binding?.nextButton?.isEnabled = false
                    binding?.nextButton?.setTextColor(
                        resources.getColor(
                            R.color.colorTextTertiary,
                            null
                        )
                    )
                    binding?.nextButton?.backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorBackgroundSecondary
                            )
                        )
                }
                val infoItem = policy.hideOnAcceptPolicyDisplayItem
                if (infoItem != null) {
                    binding?.cvLabelNoLNA?.isVisible = true
                    binding?.tvLabelNoLNA?.text = infoItem.description
                } else {
                    binding?.cvLabelNoLNA?.isVisible = false
                }
                // If the type is GOSKEY but goskeyDisplayItem is null, the goskey card keeps the
                // visibility it already had.
                if (isGoskey) {
                    policy.goskeyDisplayItem?.let { goskeyDisplayItem ->
                        binding?.nextButton?.text = goskeyDisplayItem.buttonText
                        binding?.cvLabelGoskey?.isVisible = true
                        // Without LinkMovementMethod, links in the HTML info text would show but
                        // would not respond to taps.
                        binding?.tvLabelGoskey?.movementMethod = LinkMovementMethod.getInstance()
                        binding?.tvLabelGoskey?.text = Html.fromHtml(
                            goskeyDisplayItem.infoCardText,
                            Html.FROM_HTML_MODE_COMPACT
                        )

                        binding?.cvLabelGoskey?.setBackgroundResource(goskeyDisplayItem.getBackground())
                        // This is true only when isButtonEnabled is exactly true.
                        binding?.nextButton?.isEnabled = goskeyDisplayItem.isButtonEnabled == true
                    }
                } else {
                    binding?.cvLabelGoskey?.isVisible = false

                }
                // Listeners are set again on every emission, so each click acts on the most recent
                // policy object.
                binding?.cvRequest?.setOnClickListener {
                    viewModel.showNodeEventDetails(policy)
                }
                binding?.tvTitle?.text = policy.name
                binding?.tvPolicyName?.text = policy.name

                // The sign-type chip is shown only when the signature type is one of those in
                // uneps.
                if (getUneps().any { it == policy.signatureType }) {
                    binding?.cvLabelSignType?.isVisible = true
                    binding?.tvLabelSignType?.text = policy.signatureType.getDisplayName()
                } else {
                    binding?.cvLabelSignType?.isVisible = false
                }
                // This simplifies to: status is NOT_SIGNED or ERROR, or the type is GOSKEY and the
                // status is not SIGNED. For example, GOSKEY with SIGNED hides the card, and GOSKEY
                // with NOT_SIGNED shows it.
                binding?.cvPolicy?.isVisible =
                    !(!arrayListOf(PolicyStatus.NOT_SIGNED, PolicyStatus.ERROR).contains(policy.status) &&
                            (policy.signatureType != PolicySignatureType.GOSKEY ||
                                    policy.status == PolicyStatus.SIGNED))
                binding?.rvDocuments?.let {
                    // The policy itself is the list item, so the adapter always gets exactly one
                    // element here.
                    setupDocuments(arrayListOf(policy), it)
                }
                binding?.nextButton?.setOnClickListener {
                    viewModel.signPolicy(policy, policy.policyVersionId)
                }

                binding?.btnOptions?.isVisible =
                    if (policy.company.employeeDownloadPdfAccess) {
                        true
                    } else {
                        false
                    }

                // This runs on every emission, refreshes included, so the file is requested again
                // each time the policy reloads.
                viewModel.eventStore.downloadPolicyFile(
                    policy.policyId,
                    policy.policyVersionId
                )

                binding?.btnOptions?.setSafeOnClickListener {
                    viewModel.navigate(
                        LNADetailFragmentDirections.actionPolicyDetailFragmentToShareOrCancelDialog()
                    )
                }
            }
        }
        // The view model's popBackstack is called before the nav controller pops; the system back
        // callback below does the same two steps.
        binding?.btnBack?.setOnClickListener {
            viewModel.popBackstack()
            navController?.popBackStack()
        }

        binding?.swipeRefresh?.setOnRefreshListener {
            policyVersionId?.let {
                viewModel.onSwipeRefreshPulled(
                    policyVersion = it
                )
            }
        }

        // Because it is tied to viewLifecycleOwner, the callback is removed when the view is
        // destroyed, and while enabled it replaces the default back action.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.popBackstack()
                    navController?.popBackStack()
                }
            })

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed; the
        // null-safe binding calls cover emissions that arrive while no view exists.
        viewModel.appThemeStore.observeState()
            .onEach(::handleAppTheme)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Only shape, icon and text colours are themed here. The status label colours set from the
     * policy are not refreshed when the theme changes.
     */
    private fun handleAppTheme(theme: AppThemeState) {
        binding?.rlDocuments?.setCornerAll(theme.getCornersL())
        binding?.btnBack?.themedIconPrimary(theme)
        binding?.btnOptions?.themedIconPrimary(theme)
        binding?.cvRequest?.themedCornersSizeL(theme)
        binding?.cvLabel?.themedCornersSizeS(theme)
        binding?.ivInfo?.themedIconPrimary(theme)
        binding?.cvLabelSignType?.themedCornersSizeS(theme)
        binding?.cvPolicy?.themedCornersSizeL(theme)
        binding?.ivDocument?.themedIconPrimary(theme)
        binding?.cvLabelGoskey?.themedCornersSizeL(theme)
        binding?.cvLabelGoskey?.themedBgColorError(theme)
        binding?.cvLabelNoUnep?.themedCornersSizeL(theme)
        binding?.cvLabelNoLNA?.themedCornersSizeL(theme)
        binding?.tvEventMore?.themedTextColorPrimary(theme)
        binding?.ivEventMore?.themedIconPrimary(theme)
        binding?.nextButton?.themedColorPrimary(theme)
        binding?.cvEmptyDocument?.themedCornersSizeL(theme)
        binding?.cvEmptyDocument?.themedBgColorPrimary(theme)
        binding?.ivEmptyDocument?.themedIconPrimary(theme)
    }


    /**
     * The caller must pass a non-empty list: when the first item has no readAt and no read was
     * sent yet, items.first() is read, and it would throw on an empty list.
     */
    private fun setupDocuments(
        documentsList: List<PolicyListDisplayItem>,
        recyclerView: RecyclerView?,
    ) {
        // An empty list hides the RecyclerView entirely.
        recyclerView?.isVisible = !documentsList.isEmpty()
        documentsAdapter = DocumentsPolicyAdapter(
            documentsList.toMutableList(),
            viewModel,
            this
        )
        documentsAdapter.setAppTheme(viewModel.appThemeStore.state)
        recyclerView?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        recyclerView?.adapter = documentsAdapter
        // With nested scrolling off, the list does not scroll on its own and moves with the
        // surrounding layout.
        recyclerView?.isNestedScrollingEnabled = false

        // Only the first item decides this. A null or empty readAt counts as unread, so a blank
        // timestamp also triggers markPolicyRead.
        val isAlreadyRead = !documentsList.firstOrNull()?.readAt.isNullOrEmpty()
        if (!isAlreadyRead && !alreadyRead) {
            alreadyRead = true
            viewModel.markPolicyRead(documentsAdapter.items.first())
        }
    }

    /**
     * Only positions with a bound view holder are checked. getLocalVisibleRect fills scrollBounds
     * and returns true when any part of the row is on screen, and each visible row whose readAt is
     * null or empty is sent to markPolicyRead.
     */
    private fun checkIfVisible(rv: RecyclerView, scrollBounds: Rect) {
        val adapter = rv.adapter
        // itemCount works as an exclusive upper bound: a count of 3 checks positions 0, 1 and 2,
        // and a missing adapter gives 0, so nothing is checked.
        val lastIndex = adapter?.itemCount ?: 0
        for (position in 0 until lastIndex) {
            val itemView = rv.findViewHolderForAdapterPosition(position)?.itemView
            val isVisible = itemView?.getLocalVisibleRect(scrollBounds) ?: false
            if (isVisible) {
                // Positions from the RecyclerView are used to index documentsAdapter.items, which
                // assumes rv shows that same adapter.
                val item = documentsAdapter.items[position]
                if (item.readAt.isNullOrEmpty()) {
                    viewModel.markPolicyRead(item)
                }
            }
        }
    }

    /**
     * Opening a row goes through the view model's navigate rather than the nav controller
     * directly. The item's own company flag decides whether the viewer offers the PDF download.
     */
    override fun showDocument(item: PolicyListDisplayItem) {
        viewModel.navigate(
            LNADetailFragmentDirections.actionPolicyDetailFragmentToDocViewFragment(
                item.name,
                item.policyId,
                item.policyVersionId,
                null,
                null,
                item.company.employeeDownloadPdfAccess,
            )
        )
    }
}
