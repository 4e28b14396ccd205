/*
 * Displays one document whose source is chosen by navigation arguments: a document id with a file,
 * a payslip id, or a policy id with its version. The matching load is started on
 * EventDetailViewModel, and its observed documents map delivers the file under one of those ids.
 * PDF pages become bitmaps, other non-docx files become one bitmap, and docx files show only a
 * placeholder icon. The bitmaps feed a vertical RecyclerView. Theme state from appThemeStore
 * restyles the icons and the placeholder card.
 */
package ru.vk.vkdoc.ui.requests

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.filemanager.File
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.DocumentViewFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.requests.adapter.DocumentViewAdapter
import ru.vk.vkdoc.utils.fileToBitmap
import ru.vk.vkdoc.utils.getScreenWidthPx
import ru.vk.vkdoc.utils.pdfSize
import ru.vk.vkdoc.utils.pdfToBitmap
import ru.vk.vkdoc.utils.setSafeOnClickListener
import ru.vk.vkdoc.utils.shareFile
import ru.vk.vkdoc.utils.themedBgColorPrimary
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedIconPrimary

class DocumentViewFragment : BaseFragment<DocumentViewFragmentBinding, EventDetailViewModel>() {

    override val viewModel: EventDetailViewModel by viewModel()

    val docViewModel: DocumentViewViewModel by viewModel()

    private lateinit var documentsAdapter: DocumentViewAdapter

    val args: DocumentViewFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        _binding = DocumentViewFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.title?.text = args.title

        // The file branch also needs args.id. A file with no id starts no load, and the payslip
        // and policy branches are not tried.
        if(args.file!=null){
            args.id?.let { viewModel.getDocument(it, args.file!!) }
        } else if(args.payslipId!=null) {
            args.payslipId?.let { viewModel.getPayslipId(it) }
        }else{
            // The policy load runs only when both policyId and policyVersion are non-null.
            args.policyId?.let { args.policyVersion?.let { policyVersion ->
                viewModel.getPolicy(it,
                    policyVersion
                )
            } }
        }

        // The loaded file is keyed by whichever id this screen was opened with
        viewModel.documents.observe(viewLifecycleOwner){
            // Keys are checked in order: id, then policyId, then payslipId. The first key present
            // in the map decides which file is shown, even if the map holds several.
            when {
                it.containsKey(args.id) -> {
                    it[args.id]?.let {
                        setupDocuments(it)
                    }
                }
                it.containsKey(args.policyId)-> {
                    it[args.policyId]?.let {
                        setupDocuments(it)
                    }
                }
                it.containsKey(args.payslipId)->{
                    it[args.payslipId]?.let {
                        setupDocuments(it)
                    }
                }
            }
        }

        binding?.btnBack?.setOnClickListener { navController?.popBackStack() }

        // The collection runs in the view lifecycle scope, so it stops when the view is destroyed
        // and theme updates then stop reaching handleAppTheme.
        viewModel
            .appThemeStore
            .observeState()
            .onEach { state -> handleAppTheme(state) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleAppTheme(theme: AppThemeState) {
        binding?.let { binding ->
            binding.btnBack.themedIconPrimary(theme)
            binding.btnDownload.themedIconPrimary(theme)
            binding.cvPlaceholder.themedCornersSizeL(theme)
            binding.cvPlaceholder.themedBgColorPrimary(theme)
            binding.ivPlaceholder.themedIconPrimary(theme)
        }
    }

    private fun setupDocuments(file: File) {
        val list = arrayListOf<Bitmap>()
        // The share button's visibility is set only once a document arrives, so its earlier state
        // comes from the layout.
        binding?.btnDownload?.visibility = if (args.isShareEnabled) View.VISIBLE else View.GONE
        binding?.btnDownload?.setSafeOnClickListener { requireContext().shareFile(file.file) }

        // This is a substring test on the path, so ".docx" anywhere in it matches. No bitmaps are
        // produced in that case and the adapter is not set.
        if(file.path.contains(".docx")){
            binding?.ivPlaceholder?.visibility = View.VISIBLE
        }else{
            binding?.ivPlaceholder?.visibility = View.GONE
            // A null page count means the file is not a PDF and is rendered as a single image
            val size: Int? = file.pdfSize()
            // With pdfSize 3, pages 0, 1 and 2 are rendered at screen width. With null, the loop
            // still runs once, calling pdfToBitmap for index 0. Pages that yield null are skipped.
            for(i in 0 until (size ?: 1)){
                file.pdfToBitmap(i, getScreenWidthPx())?.let { list.add(it) }
            }
            // A file without a page count is then added as a single bitmap scaled to the screen
            // width.
            if(size == null ) file.fileToBitmap(getScreenWidthPx())?.let { list.add(it) }
        }
        // An empty list leaves any previously set adapter in place.
        if(list.isNotEmpty()) setupAdapter(list)
    }

    private fun setupAdapter(documents: ArrayList<Bitmap>) {
        // Each delivered document builds a new adapter and replaces the previous one.
        documentsAdapter = DocumentViewAdapter(documents)
        binding?.rvDocuments?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding?.rvDocuments?.adapter = documentsAdapter
        binding?.rvDocuments?.isNestedScrollingEnabled = false
    }

    override fun statusBarColorResId(): Int {
        return R.color.colorBackgroundPrimary
    }
}
