/*
 * Shows a bottom sheet about a document deadline, built from navigation arguments. onViewCreated
 * decodes args.deadlineInfo as JSON into an EventDeadlineDisplayItem and fills the labels from it
 * with args.deadline, args.isActor and args.role. It then styles the label from the view model's
 * theme store. When decoding yields nothing, the labels keep their layout text and theme
 * observation never starts.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import io.github.aakira.napier.Napier

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.vk.doc.redux.events.displayItems.EventDeadlineDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.DeadlineInfoFragmentBinding
import ru.vk.vkdoc.ui.base.BaseBottomSheetDialogFragment
import ru.vk.vkdoc.utils.themedBgColorError
import ru.vk.vkdoc.utils.themedCornersSizeS
import ru.vk.vkdoc.utils.themedTextColorError

class DeadlineInfoFragment : BaseBottomSheetDialogFragment<DeadlineInfoFragmentBinding, DeadlineInfoViewModel>() {

    /**
     * Read lazily from the fragment's arguments bundle, so it is only usable once the fragment has
     * its navigation arguments.
     */
    val args by navArgs<DeadlineInfoFragmentArgs>()

    override val viewModel by viewModel<DeadlineInfoViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // _binding is set before returning because both binding.root and onViewCreated read it.
        _binding = DeadlineInfoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs for every emitted theme state, so the label's colours and corner size follow theme
     * changes while the view exists.
     */
    private fun handleAppTheme(theme: AppThemeState) {
        binding.tvLabel.themedTextColorError(theme)
        binding.cvLabel.themedCornersSizeS(theme)
        binding.cvLabel.themedBgColorError(theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Parse failures are reported and treated as missing info
        val valueInfo = args.deadlineInfo?.let {
            Json.runCatching { Json.decodeFromString(
                EventDeadlineDisplayItem.serializer(),
                it
            )
            }.onFailure { cause ->
                Providers.sentry?.capture(cause)
                Napier.d("Json#fromStringOrNull ${cause.message}")
            }.getOrNull()
        }
        // Both a null deadlineInfo argument and a failed decode arrive here.
        if (valueInfo == null) {
            return
        } else {
            with(binding) {
                // The decoded deadlineDate wins, and args.deadline is used only when it is null.
                tvLabel.text = DateFormatManager.formatDeadlineDatetime(valueInfo.deadlineDate
                    ?: args.deadline!!
                ).toString()
                tvNeedActionDescription.text = valueInfo.deadlineDescription
                // Only the actor sees the description.
                tvNeedActionDescription.visibility = if (args.isActor) View.VISIBLE else View.GONE
                // The actor is addressed directly, while anyone else sees args.role, when given,
                // named as the one who must act.
                tvNeedActionTitle.text = "${if (args.isActor) "Вам нужно " else args.role?.let { "$it должен " } ?: "Нужно "}${valueInfo.deadlineActionText} документ до:"
            }
        }

        // Collection runs in viewLifecycleOwner's scope, so it stops when the view is destroyed.
        viewModel.appThemeStore.observeState()
            .onEach { handleAppTheme(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun statusBarColorResId(): Int {
        return R.color.colorBackgroundSecondary
    }

    override fun getTheme(): Int = R.style.Widget_MyTheme_BottomSheetDialog

}
