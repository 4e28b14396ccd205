/*
 * Shows a bottom-sheet list of upload options read from a string-array resource and returns the
 * tapped option to the screen that opened it. onViewCreated picks the visible options from the
 * needShowCam argument and gives them to SelectMediaAdapter with this fragment as its listener.
 * The adapter then calls onSelectItem, which stores the chosen string in the previous back-stack
 * entry's saved state under "selectedWay" and pops back.
 */
package ru.vk.vkdoc.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.MediaSelectorFragmentBinding
import ru.vk.vkdoc.ui.base.BaseBottomSheetDialogFragment
import ru.vk.vkdoc.ui.chat.adapter.SelectMediaAdapter
import ru.vk.vkdoc.utils.setSafeOnClickListener

class MediaSelectorFragment : BaseBottomSheetDialogFragment<MediaSelectorFragmentBinding, MediaSelectorViewModel>(),
    SelectMediaAdapter.SelectItemListener {

    override val viewModel by viewModel<MediaSelectorViewModel>()

    val args by navArgs<MediaSelectorFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = MediaSelectorFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = requireContext().resources.getStringArray(R.array.upload_items).toList()
        // Without the camera, the first item is left out
        val subList = if (args.needShowCam) list else list.subList(1,3)
        // The resource must hold at least three entries, since subList(1, 3) throws otherwise;
        // with needShowCam false, items [A, B, C] shrink to [B, C].
        val adapter = SelectMediaAdapter(subList, this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(
            binding?.recyclerView?.context, LinearLayoutManager.VERTICAL, false
        )
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.isNestedScrollingEnabled = false
        binding!!.ivDelete.setSafeOnClickListener {
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.Widget_MyTheme_BottomSheetDialog
    }

    override fun statusBarColorResId(): Int {
        return R.color.colorBackgroundSecondary
    }

    override fun onSelectItem(position: String) {
        // The value is written before popping, while the caller is still previousBackStackEntry,
        // so it is already in that entry's handle when the caller resumes.
        navController?.previousBackStackEntry?.savedStateHandle?.set("selectedWay", position)
        navController?.popBackStack()
    }
}
