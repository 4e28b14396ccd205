/*
 * Shows a bottom sheet with details of one request or document node, built from JSON strings
 * passed in as navigation arguments. onViewCreated decodes the action node twice, once as an event
 * item and once as a policy, and also decodes optional detail and vacation info. For each branch
 * that decodes, it shows the matching views and fills the actions adapter with ActiveNodeItem
 * rows. Row colours are read from the theme store's current state when the rows are built, and
 * later theme changes are passed to the card corners and the adapter. A decode failure yields null
 * through fromStringOrNull, so that branch is simply skipped.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import io.github.aakira.napier.Napier

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.vk.doc.data.events.models.policy.PolicyResponse
import ru.vk.doc.data.events.models.policy.PolicySignatureType
import ru.vk.doc.data.events.models.policy.getDetailInfo
import ru.vk.doc.data.events.models.policy.getUneps
import ru.vk.doc.redux.events.displayItems.EventHeaderDisplayItem
import ru.vk.doc.redux.events.displayItems.EventVacationDisplayItem
import ru.vk.doc.redux.events.mappers.PolicyListMapper
import ru.vk.doc.redux.events.mappers.PolicyListMapper.mapPolicyStatusDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.JsonIgnore
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.doc.utils.displayItemsFactory.mapEventStatusDisplayItem
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.EventNodeMoreDialogBinding
import ru.vk.vkdoc.ui.base.BaseBottomSheetDialogFragment
import ru.vk.vkdoc.ui.requests.adapter.EventNodeMoreActionsAdapter
import ru.vk.vkdoc.utils.getBackgroundThemedColor
import ru.vk.vkdoc.utils.getTextThemedColor
import ru.vk.vkdoc.utils.setSafeOnClickListener
import ru.vk.vkdoc.utils.themedCornersSizeS

/**
 * Inflates its own binding into the base class's _binding, and every view access afterwards goes
 * through binding.
 */
class EventNodeMoreFragment :
    BaseBottomSheetDialogFragment<EventNodeMoreDialogBinding, EventNodeMoreViewModel>() {

    /**
     * Injected through Koin; in this fragment it is used for its appThemeStore, both for row
     * colours and for theme updates.
     */
    override val viewModel: EventNodeMoreViewModel by viewModel()
    /**
     * actionNode, detailInfo and vacationInfo are nullable JSON strings, and a null string skips
     * decoding for that value.
     */
    val args: EventNodeMoreFragmentArgs by navArgs()

    /**
     * Created once per fragment instance, so the same adapter outlives any single view and is
     * attached to rvActions again on each onViewCreated.
     */
    private val adapter = EventNodeMoreActionsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the dialog framework adds the
        // returned root itself.
        _binding = EventNodeMoreDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The action node is decoded both as an event and as a policy; whichever succeeds is shown.
        val eventMoreDisplayItem =
            args.actionNode?.let { JsonIgnore.fromStringOrNull<EventDetailViewModel.EventMoreDisplayItem>(it) }
        // The same string is decoded again as a policy. If the JSON fits both shapes, both
        // branches below run, and the event branch runs second, so its company text and adapter
        // rows replace the policy ones.
        val policyResponse = args.actionNode?.let { JsonIgnore.fromStringOrNull<PolicyResponse>(it) }
        // Uses the default Json configuration, which fails on keys the class does not declare, so
        // such input yields null and reasons and canceledAt are then absent from every row.
        val detailInfo = args.detailInfo?.let { Json.fromStringOrNull<EventHeaderDisplayItem.DetailInfo>(it) }

        val vacationInfo = args.vacationInfo?.let { Json.fromStringOrNull<EventVacationDisplayItem>(it) }

        // When vacationInfo is null, rlInformer keeps whatever visibility the layout gives it.
        vacationInfo?.let {
            with(binding) {
                if (it.isShowExceedingVacationLimitWarning) {
                    // For example, sumOfVacationDays 30 and availableVacationDays 28 give a
                    // subtitle that mentions 30 chosen days out of 28 available.
                    tvInformerSubtitle.text = "Общее количество выбранных дней ${it.sumOfVacationDays} из ${it.availableVacationDays} доступных"
                    rlInformer.visibility = View.VISIBLE
                } else {
                    rlInformer.visibility = View.GONE
                }
            }
        }

        with(binding) {
            rvActions.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.VERTICAL, false)
            rvActions.adapter = adapter

            // Lets the list take part in nested scrolling with the sheet that contains it.
            rvActions.isNestedScrollingEnabled = true
        }

        // Policy branch: it sets the document title, shows the company, adds at most one status
        // row and may show the signature type.
        policyResponse?.let {
            val policyCompanyName = it.company.name

            binding.tvMoreTitle.text = "Подробнее о документе"
            binding.tvCompanyLabel.visibility = View.VISIBLE
            binding.tvCompany.visibility = View.VISIBLE
            binding.tvCompany.text = policyCompanyName

            val policyStatusName = it.name
            // May return null, and in that case no row is submitted for the policy.
            val policyDisplayItem = it.mapPolicyStatusDisplayItem()

            policyDisplayItem?.let {
                // Builds a single row: the policy name goes into document and the status name
                // into status. Here the reasons are passed unfiltered, whereas the event
                // branch drops reasons with empty content.
                adapter.submitData(
                    listOf(
                        EventNodeMoreActionsAdapter.ActiveNodeItem(
                            document = policyStatusName,
                            status = policyDisplayItem.eventStatusName,
                            statusBackground = policyDisplayItem.getBackgroundThemedColor(viewModel.appThemeStore.state),
                            statusTextColor = policyDisplayItem.getTextThemedColor(viewModel.appThemeStore.state),
                            reasons = detailInfo?.reasons,
                            canceledTime = detailInfo?.canceledAt
                        )
                    )
                )
            }

            val policySignatureType = it.signatureType
            // Signature rows appear only when the type is in uneps and is not DISABLED; otherwise
            // they keep their layout visibility.
            if (getUneps().contains(policySignatureType) && it.signatureType != PolicySignatureType.DISABLED) {
                binding.vEmployeeDivider.visibility = View.VISIBLE
                binding.spaceEmployeeDivider.visibility = View.VISIBLE

                binding.tvSignatureTypeLabel.visibility = View.VISIBLE
                binding.tvSignatureType.visibility = View.VISIBLE
                binding.tvSignatureType.text = policySignatureType.getDetailInfo()
            }
        }

        // Event branch: it shows the company and creation date, any employee units, one row per
        // active node and the absence periods.
        eventMoreDisplayItem?.let {
            val eventDisplayCompanyName = it.company.name

            binding.tvCompanyLabel.visibility = View.VISIBLE
            binding.tvCompany.visibility = View.VISIBLE
            binding.tvCompany.text = eventDisplayCompanyName

            val eventDisplayCreatedAt = it.createdAt

            binding.tvCreationLabel.visibility = View.VISIBLE
            binding.tvCreation.visibility = View.VISIBLE
            // Reformats an ISO-style timestamp with a zone offset into day.month.year; the result
            // for input that does not match the pattern depends on DateFormatManager.
            binding.tvCreation.text = DateFormatManager.formatDate(
                eventDisplayCreatedAt,
                "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                "dd.MM.yyyy"
            )

            // The title is replaced only when an employee is present. Without one, the title stays
            // at the layout text, or at the policy title if that branch also ran.
            it.employee?.let { employee ->
                binding.tvMoreTitle.text = "Подробнее о заявке"

                employee.legalUnit?.let {
                    binding.tvLegalUnit.visibility = View.VISIBLE
                    binding.tvLegalUnitLabel.visibility = View.VISIBLE
                    binding.tvLegalUnit.text = it
                }

                employee.unit?.let {
                    binding.tvUnit.visibility = View.VISIBLE
                    binding.tvUnitLabel.visibility = View.VISIBLE
                    binding.tvUnit.text = it
                }
            }

            // Maps each active node to one row, and an empty activeNodes list gives an empty list.
            // document takes the first document type name, resposible takes the node's responsible,
            // and reasons whose content is empty are dropped.
            adapter.submitData(it.activeNodes.map { activeNode ->
                val eventStatusDisplayItem = activeNode.mapEventStatusDisplayItem()

                EventNodeMoreActionsAdapter.ActiveNodeItem(
                    status = eventStatusDisplayItem.eventStatusName,
                    statusBackground = eventStatusDisplayItem.getBackgroundThemedColor(viewModel.appThemeStore.state),
                    statusTextColor = eventStatusDisplayItem.getTextThemedColor(viewModel.appThemeStore.state),
                    document = activeNode.documentTypeNames?.firstOrNull(),
                    resposible = activeNode.responsible,
                    reasons = detailInfo?.reasons?.filter { it.content.isNotEmpty() },
                    canceledTime = detailInfo?.canceledAt
                )
            })

            // Requests a full rebind of every row after submission; the policy branch makes no
            // such call.
            adapter.notifyDataSetChanged()

            // The available-days field and its explainer card are shown only when the count is
            // present.
            it.availableVacationDays?.let { availableVacationDays ->
                binding.tvTotalAvailableDays.text = availableVacationDays.toString()

                binding.tvTotalAvailableDays.visibility = View.VISIBLE
                binding.tvTotalAvailableDaysLabel.visibility = View.VISIBLE

                binding.cvTotalAvailableDaysExplainer.visibility = View.VISIBLE
            }

            // A business trip fills the first-absence fields and relabels them for trip start,
            // last day and day count.
            it.eventBusinessTripDisplayItem?.let { eventBusinessTripDisplayItem ->
                binding.tvFirstAbsenceStartText.visibility = View.VISIBLE
                binding.tvFirstAbsenceStartText.text = eventBusinessTripDisplayItem.startDate
                binding.tvFirstAbsenceStartLabel.visibility = View.VISIBLE
                binding.tvFirstAbsenceStartLabel.text = "Начало командировки"

                binding.tvFirstAbsenceEndText.visibility = View.VISIBLE
                binding.tvFirstAbsenceEndText.text = eventBusinessTripDisplayItem.endDate
                binding.tvFirstAbsenceEndLabel.visibility = View.VISIBLE
                binding.tvFirstAbsenceEndLabel.text = "Последний день командировки"

                binding.tvFirstAbsenceDaysText.visibility = View.VISIBLE
                binding.tvFirstAbsenceDaysText.text = eventBusinessTripDisplayItem.daysCount
                binding.tvFirstAbsenceDaysLabel.visibility = View.VISIBLE
                binding.tvFirstAbsenceDaysLabel.text = "Количество дней командировки"
            }

            // Runs after the business-trip block, so if both items are present the vacation values
            // and labels overwrite the first-absence fields.
            it.eventVacationDisplayItem?.let { eventVacationDisplayItem ->

                if (eventVacationDisplayItem.vacationPeriods.size > 1) {
                    eventVacationDisplayItem.vacationPeriods.first().let { period1 ->
                        binding.tvFirstAbsenceStartText.visibility = View.VISIBLE
                        binding.tvFirstAbsenceStartText.text = period1.startDate
                        binding.tvFirstAbsenceStartLabel.visibility = View.VISIBLE
                        binding.tvFirstAbsenceStartLabel.text = "Начало периода отсутствия 1"

                        binding.tvFirstAbsenceEndText.visibility = View.VISIBLE
                        binding.tvFirstAbsenceEndText.text = period1.endDate
                        binding.tvFirstAbsenceEndLabel.visibility = View.VISIBLE
                        binding.tvFirstAbsenceEndLabel.text = "Последний день отсутствия 1"

                        binding.tvFirstAbsenceDaysText.visibility = View.VISIBLE
                        binding.tvFirstAbsenceDaysText.text = period1.daysCount
                        binding.tvFirstAbsenceDaysLabel.visibility = View.VISIBLE
                        binding.tvFirstAbsenceDaysLabel.text = "Количество дней отсутствия 1"
                    }
                    eventVacationDisplayItem.vacationPeriods.last().let { period2 ->
                        binding.tvSecondAbsenceStartText.visibility = View.VISIBLE
                        binding.tvSecondAbsenceStartText.text = period2.startDate
                        binding.tvSecondAbsenceStartLabel.visibility = View.VISIBLE
                        binding.tvSecondAbsenceStartLabel.text = "Начало периода отсутствия 2"

                        binding.tvSecondAbsenceEndText.visibility = View.VISIBLE
                        binding.tvSecondAbsenceEndText.text = period2.endDate
                        binding.tvSecondAbsenceEndLabel.visibility = View.VISIBLE
                        binding.tvSecondAbsenceEndLabel.text = "Последний день отсутствия 2"

                        binding.tvSecondAbsenceDaysText.visibility = View.VISIBLE
                        binding.tvSecondAbsenceDaysText.text = period2.daysCount
                        binding.tvSecondAbsenceDaysLabel.visibility = View.VISIBLE
                        binding.tvSecondAbsenceDaysLabel.text = "Количество дней отсутствия 2"
                    }
                } else {
                    // With zero or one period, the item's own dates and count are used, and the
                    // labels keep their layout text.
                    binding.tvFirstAbsenceStartText.visibility = View.VISIBLE
                    binding.tvFirstAbsenceStartText.text = eventVacationDisplayItem.startDate
                    binding.tvFirstAbsenceStartLabel.visibility = View.VISIBLE

                    binding.tvFirstAbsenceEndText.visibility = View.VISIBLE
                    binding.tvFirstAbsenceEndText.text = eventVacationDisplayItem.endDate
                    binding.tvFirstAbsenceEndLabel.visibility = View.VISIBLE

                    binding.tvFirstAbsenceDaysText.visibility = View.VISIBLE
                    binding.tvFirstAbsenceDaysText.text = eventVacationDisplayItem.daysCount
                    binding.tvFirstAbsenceDaysLabel.visibility = View.VISIBLE

                    val isShowRangeWithHolidaysInfo =
                        eventVacationDisplayItem.isShowRangeWithHolidaysInfo
                    // The weekends explainer is set explicitly on both paths, so it reflects only
                    // this flag.
                    if (isShowRangeWithHolidaysInfo) {
                        binding.cvTotalAvailableDaysWithoutWeekendsExplainer.visibility =
                            View.VISIBLE
                    } else {
                        binding.cvTotalAvailableDaysWithoutWeekendsExplainer.visibility =
                            View.GONE
                    }
                }
            }
        }

        // Closes the sheet; the debounce behaviour belongs to setSafeOnClickListener.
        binding.ivDelete.setSafeOnClickListener {
            dismiss()
        }

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and a recreated view starts a new one.
        viewModel.appThemeStore
            .observeState()
            .onEach { handleAppTheme(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Applies the themed corner size to both explainer cards and hands the theme to the adapter.
     * Row colours already computed in onViewCreated are not recalculated here.
     */
    private fun handleAppTheme(theme: AppThemeState) {
        with(binding) {
            cvTotalAvailableDaysWithoutWeekendsExplainer.themedCornersSizeS(theme)
            cvTotalAvailableDaysExplainer.themedCornersSizeS(theme)
            adapter.setAppTheme(theme)
        }
    }

    override fun getTheme(): Int {
        // Supplies the dialog style that the fragment framework uses when it creates the bottom
        // sheet.
        return R.style.Widget_MyTheme_BottomSheetDialog
    }

    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary
}

// Decodes the string, reporting and logging a failure and returning null instead of throwing.
private inline fun <reified T> Json.fromStringOrNull(string: String): T? =
    runCatching { decodeFromString<T>(string) }
        .onFailure {
            // When no sentry instance is provided, the failure is only logged.
            Providers.sentry?.capture(it)
            // Logs at debug level with the exception message, and the caller receives null.
            Napier.d("Json#fromStringOrNull ${it.message}")
        }
        .getOrNull()
