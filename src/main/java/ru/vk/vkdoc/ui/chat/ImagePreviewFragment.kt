/*
 * Shows one chat image attachment full-screen with its sender name and send time, taken from
 * navigation arguments. The view is inflated in onCreateView and filled in onViewCreated. There,
 * Glide loads the attachment URL as a bitmap into a custom target that hands off to showBitmap or
 * showError, and each of these switches the image, error text and progress bar. The download
 * button first checks the write-storage permission: it asks for it when missing and otherwise
 * passes the attachment to downloadAttachment. A denied answer only produces a toast.
 */
package ru.vk.vkdoc.ui.chat

import android.Manifest
import android.app.DownloadManager
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.ImagePreviewFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.chat.dto.AttachmentInfo

class ImagePreviewFragment : BaseFragment<ImagePreviewFragmentBinding, ChatViewModel>() {

    private val args by navArgs<ImagePreviewFragmentArgs>()

    override val viewModel by viewModel<ChatViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = ImagePreviewFragmentBinding.inflate(inflater, container, false)
        // Assigned to the base class's backing field so the binding accessor used throughout the
        // fragment returns this inflated layout.
        _binding = view
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pattern gives an unpadded day, a two-digit month, a four-digit year and a 24-hour
        // clock, formatted in the device's default time zone; Locale.US keeps the digits ASCII
        // whatever the device language.
        binding?.timeTextView?.text = SimpleDateFormat("d.MM.yyyy, HH:mm", Locale.US).format(args.time)

        binding?.nameTextView?.text = args.name

        binding?.downloadImage?.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            else downloadAttachment(args.attachment)
        }

        // Glide.with(view) ties the load to this view's lifecycle, and the placeholder drawable
        // stays until onResourceReady or onLoadFailed runs.
        Glide.with(view)
            .asBitmap()
            .load(args.attachment.url)
            .placeholder(R.drawable.chat_file_placeholder)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    showBitmap(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    showError()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    private fun downloadAttachment(attachment: AttachmentInfo) {
        val request = DownloadManager.Request(Uri.parse(attachment.url))
            .setTitle(attachment.fileName)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, attachment.fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result array means the permission request was interrupted, so it is treated the
        // same as a refusal.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) Toast.makeText(requireContext(), getString(R.string.chat_download_write_permission_not_granted), Toast.LENGTH_SHORT).show()
    }

    private fun showBitmap(resource: Bitmap) {
        binding?.imageView?.setImageBitmap(resource)
        binding?.errorText?.visibility = View.GONE
        binding?.progressBar?.visibility = View.GONE
    }

    private fun showError() {
        binding?.errorText?.visibility = View.VISIBLE
        binding?.progressBar?.visibility = View.GONE
        binding?.imageView?.visibility = View.GONE
    }
}
