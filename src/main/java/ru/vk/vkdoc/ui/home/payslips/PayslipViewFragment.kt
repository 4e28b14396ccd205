/*
 * Shows a payslip or other document as a vertical list of page images. It picks the file from the
 * view model's document map using one of three navigation ids. When the view is created, it asks
 * the view model to load the payslip and then observes both documents and errors. A matching
 * document is rendered and can be shared, while an error closes the screen. The on-screen back
 * button and system back both clear the current payslip and pop the view model's stack before
 * popping navigation.
 */
package ru.vk.vkdoc.ui.home.payslips

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.utils.filemanager.File
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.PayslipViewFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.requests.DocumentViewViewModel
import ru.vk.vkdoc.ui.requests.adapter.DocumentViewAdapter
import ru.vk.vkdoc.utils.fileToBitmap
import ru.vk.vkdoc.utils.getScreenWidthPx
import ru.vk.vkdoc.utils.pdfSize
import ru.vk.vkdoc.utils.pdfToBitmap
import ru.vk.vkdoc.utils.shareFile

class PayslipViewFragment : BaseFragment<PayslipViewFragmentBinding, DocumentViewViewModel>() {

    override val viewModel: DocumentViewViewModel by viewModel()
    private lateinit var documentsAdapter: DocumentViewAdapter
    val args: PayslipViewFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PayslipViewFragmentBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.title?.text = args.title
        // The load request is only made when a payslip id was passed.
        args.payslipId?.let { viewModel.getPayslipId(it) }

        // Show the first document found by id, then policy id, then payslip id
        viewModel.documents.observe(viewLifecycleOwner) { documents ->
            if (documents.containsKey(args.id))
                // A key that is present but mapped to null shows nothing and does not fall through
                // to the later ids.
                documents[args.id]?.let { setupDocuments(it) }
            else if (documents.containsKey(args.policyId))
                documents[args.policyId]?.let { setupDocuments(it) }
            else if (documents.containsKey(args.payslipId))
                documents[args.payslipId]?.let { setupDocuments(it) }
        }

        viewModel.error.observe(viewLifecycleOwner) {
            // Only a true error pops the screen; false values are ignored.
            if (it)
                navController?.popBackStack()
        }

        binding?.btnBack?.setOnClickListener {
            goBack()
        }

        // Registered against viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })
    }

    override fun statusBarColorResId() = R.color.colorBackgroundPrimary

    private fun setupDocuments(file: File) {
        binding?.btnDownload?.visibility = View.VISIBLE
        binding?.btnDownload?.setOnClickListener { requireContext().shareFile(file.file) }
        // Render every PDF page, or the file as a single image when it is not a PDF
        val fileSize = file.pdfSize()
        val images = mutableListOf<Bitmap>()
        // A page count of 3 renders pages 0 to 2. A null count runs the loop once for page 0, and
        // the file is then also decoded as a plain image below.
        for (i in 0 until (fileSize ?: 1)) {
            file.pdfToBitmap(i, getScreenWidthPx())?.let { images.add(it) }
        }
        if (fileSize == null)
            file.fileToBitmap(getScreenWidthPx())?.let { images.add(it) }

        binding?.ivPlaceholder?.visibility = View.GONE
        // The placeholder is hidden even when nothing decoded, leaving an empty screen.
        binding?.rvDocuments?.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
        documentsAdapter = DocumentViewAdapter(images)
        binding?.rvDocuments?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding?.rvDocuments?.adapter = documentsAdapter
        binding?.rvDocuments?.isNestedScrollingEnabled = false
    }

    private fun goBack() {
        // The current payslip is cleared before any back-stack pop happens.
        viewModel.clearCurrentPayslip()
        viewModel.popBackstack()
        navController?.popBackStack()
    }
}
