package ru.vk.vkdoc.ui.chat.adapter

import java.text.StringCharacterIterator
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import java.io.File
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.ChatDateSeparatorBinding
import ru.vk.vkdoc.databinding.ChatInfoMessageBinding
import ru.vk.vkdoc.databinding.ChatOperatorFileBinding
import ru.vk.vkdoc.databinding.ChatOperatorMessageBinding
import ru.vk.vkdoc.databinding.ChatSuggestsMessageBinding
import ru.vk.vkdoc.databinding.ChatUserFileBinding
import ru.vk.vkdoc.databinding.ChatUserMessageBinding
import ru.vk.vkdoc.ui.chat.adapter.viewholder.ChatViewHolder
import ru.vk.vkdoc.ui.chat.dto.AttachmentInfo
import ru.vk.vkdoc.ui.chat.dto.MessageDate
import ru.webim.android.sdk.Message

/*
 * Formats byte counts with SI units and tests attachment names for image extensions.
 */
/**
 * Converts a long value of bytes into human-readable byte count.
 * */
fun Long?.humanReadableByteCountSI(): String {
    var bytes = this ?: 0
    if (-1000 < bytes && bytes < 1000) {
        return "$bytes B"
    }
    val ci = StringCharacterIterator("kMGTPE")
    // The 999950 bound stops output like 1000.0 kB: 1500000 divides once to 1500, moving k to M,
    // printing 1.5 MB.
    while (bytes <= -999950 || bytes >= 999950) {
        bytes /= 1000
        ci.next()
    }
    return String.format("%.1f %cB", bytes / 1000.0, ci.current())
}

/**
 * Checks if the attachment name is a picture.
 * */
fun String.isPicture(): Boolean {
    return this.contains(".jpeg") || this.contains(".jpg") || this.contains(".png") || this.contains(".gif") || this.contains(".svg")
}

/*
 * Shows a chat conversation of SDK messages in a RecyclerView, picking one of several bubble
 * layouts for each message type and downloading attachments when they are tapped. getItemViewType
 * maps each message to a view-type constant, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder passes the message with its list neighbours to the holder, which uses them to
 * set top padding and to show or hide the sender name. The mutable items list is the single source
 * of truth: setItems, addItem, updateItem and the remove methods edit it and then fire the
 * matching RecyclerView notification. File holders save downloads through DownloadManager into the
 * public Downloads directory and poll them in a coroutine to drive a progress bar.
 * isFileDownloaded and findFileByName look for the saved file under the same cleaned-up name, so a
 * later tap opens it through the listener instead of downloading again.
 */
/**
 * The items list passed in is the adapter's backing store and is changed in place by every edit
 * method, so the caller's list and the displayed rows stay the same object. context is used only
 * to read dimension resources for bubble corners, and downloadManager both enqueues attachment
 * downloads and answers the progress queries in downloadProgress.
 */
class ChatAdapter(
    val items: ArrayList<Message>,
    private val context: Context,
    private val listener: ChatActionsListener,
    val downloadManager: DownloadManager
) : RecyclerView.Adapter<ChatViewHolder<*>>() {

    companion object {
        /**
         * One formatter shared by every holder; it prints 24-hour hour and minute in the device's
         * default time zone, so a message at 14:05 local time shows "14:05".
         */
        val TIME_FORMAT = SimpleDateFormat("HH:mm", Locale.US)

        /**
         * View-type ids returned by getItemViewType and matched in onCreateViewHolder; both
         * methods must change together, because an id that onCreateViewHolder does not handle
         * reaches its throwing else branch.
         */
        const val USER_MESSAGE_TYPE = 1
        const val OPERATOR_MESSAGE_TYPE = 2
        const val INFO_MESSAGE_TYPE = 3
        const val VISITOR_FILE_TYPE = 4
        const val OPERATOR_FILE_TYPE = 5
        const val DATE_SEPARATOR_TYPE = 6
        const val SUGGEST_MESSAGE_TYPE = 7
        const val USER_KEYBOARD_MESSAGE_TYPE = 8
    }

    /**
     * Inflates the binding for the requested view type without attaching it to the parent, which
     * RecyclerView requires. Both visitor text types share ChatUserMessageBinding and differ only
     * in the holder class, and any id without a branch here throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder<*> {
        return when (viewType) {
            USER_MESSAGE_TYPE -> {
                val binding = ChatUserMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VisitorMessageViewHolder(binding)
            }

            OPERATOR_MESSAGE_TYPE -> {
                val binding = ChatOperatorMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OperatorMessageViewHolder(binding)
            }

            INFO_MESSAGE_TYPE -> {
                val binding = ChatInfoMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                InfoMessageViewHolder(binding)
            }

            VISITOR_FILE_TYPE -> {
                val binding = ChatUserFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VisitorFileViewHolder(binding)
            }

            OPERATOR_FILE_TYPE -> {
                val binding = ChatOperatorFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OperatorFileViewHolder(binding)
            }

            DATE_SEPARATOR_TYPE -> {
                val binding = ChatDateSeparatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DateSeparatorViewHolder(binding)
            }

            SUGGEST_MESSAGE_TYPE -> {
                val binding = ChatSuggestsMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SuggestMessageViewHolder(binding)
            }

            USER_KEYBOARD_MESSAGE_TYPE -> {
                val binding = ChatUserMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserKeyboardVisitorMessageViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The holder's first onBind argument is the message at this position, the second is the
     * message at position + 1 (null on the last row), and the third is the message at position - 1
     * (null on the first row). The chain of safe casts stops at the first holder class that
     * matches; info, date and suggestion holders get only the message itself.
     */
    override fun onBindViewHolder(holder: ChatViewHolder<*>, position: Int) {
        val itemBefore = items[position]
        val itemAfter = if (items.size > position + 1) items[position + 1] else null
        val itemBeforebefore = if (position > 0) items[position - 1] else null
        (holder as? VisitorMessageViewHolder)?.onBind(itemBefore, itemAfter, itemBeforebefore)
            ?: (holder as? VisitorFileViewHolder)?.onBind(itemBefore, itemAfter, itemBeforebefore)
            ?: (holder as? OperatorMessageViewHolder)?.onBind(itemBefore, itemAfter, itemBeforebefore)
            ?: (holder as? OperatorFileViewHolder)?.onBind(itemBefore, itemAfter, itemBeforebefore)
            ?: (holder as? InfoMessageViewHolder)?.onBind(itemBefore)
            ?: (holder as? DateSeparatorViewHolder)?.onBind(itemBefore)
            ?: (holder as? SuggestMessageViewHolder)?.onBind(itemBefore)
    }

    /**
     * Replaces the whole list in place and redraws every row, because notifyDataSetChanged gives
     * no per-item animation or diff.
     */
    fun setItems(items: List<Message>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Removes only the first message whose client-side id matches; an unknown id leaves the list
     * and the view untouched.
     */
    fun removeMessageById(id: Message.Id) {
        val index = items.indexOfFirst { it.clientSideId == id }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Same as removeMessageById but matches on the server-side id string, so it removes only the
     * first match and does nothing when nothing matches.
     */
    fun removeMessageByServerSideId(id: String) {
        val index = items.indexOfFirst { it.serverSideId == id }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Inserts item right after the message sharing itemBefore's client-side id and returns the
     * position used.
     */
    fun addItem(item: Message, itemBefore: Message?): Int {
        val positionBefore = itemBefore?.let {
            items.indexOfFirst { it.clientSideId == itemBefore.clientSideId }
        } ?: -1
        // Example: if itemBefore sits at index 3 the new item goes to index 4; if itemBefore is
        // null or not found (-1), the item goes to index 0.
        val position = if (positionBefore >= 0) positionBefore + 1 else 0
        items.add(position, item)
        // Goes through updateItem so that every entry with the same client-side id, the new one
        // included, is set to item and reported as changed.
        updateItem(items[position])
        notifyItemInserted(position)
        return position
    }

    /**
     * Scans the whole list and replaces every entry whose client-side id matches, not just the
     * first, firing notifyItemChanged for each index; with no match nothing is notified.
     */
    fun updateItem(item: Message) {
        items.forEachIndexed { i, it ->
            if (it.clientSideId == item.clientSideId) {
                items[i] = item
                notifyItemChanged(i)
            }
        }
    }

    /**
     * A date row is recognised only when the message is a MessageDate and also carries the
     * CONTACT_REQUEST type; any other CONTACT_REQUEST message, like every unlisted type, falls
     * through to the operator text layout.
     */
    override fun getItemViewType(position: Int): Int =
        when {
            items[position].type == Message.Type.CONTACT_REQUEST && items[position] is MessageDate -> DATE_SEPARATOR_TYPE
            else -> when (items[position].type) {
                Message.Type.VISITOR -> USER_MESSAGE_TYPE
                Message.Type.INFO, Message.Type.OPERATOR_BUSY -> INFO_MESSAGE_TYPE
                Message.Type.FILE_FROM_VISITOR -> VISITOR_FILE_TYPE
                Message.Type.FILE_FROM_OPERATOR -> OPERATOR_FILE_TYPE
                Message.Type.KEYBOARD -> SUGGEST_MESSAGE_TYPE
                Message.Type.KEYBOARD_RESPONSE -> USER_KEYBOARD_MESSAGE_TYPE
                else -> OPERATOR_MESSAGE_TYPE
            }
        }

    /**
     * Open so the keyboard-response holder can reuse the whole bubble setup and only swap the
     * text. The binding is declared open for the same reason.
     */
    open inner class VisitorMessageViewHolder(open val binding: ChatUserMessageBinding) :
        ChatViewHolder<Message>(binding) {

        override fun onBind(item: Message, itemBefore: Message?, itemAfter: Message?) {
            binding.messageButton?.text = item.text
            binding.timeTextView?.text = TIME_FORMAT.format(Date(item.time))
            binding.ivRead?.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.ivRead.context,
                    if (item.isReadByOperator) R.drawable.ic_read else R.drawable.ic_unread
                )
            )

            val cornerDistance = getShapeAppearanceModelForBubble()
            // The second argument is the message one row below this one. Extra top padding is
            // added when that message exists and is not from the visitor (plain text, file or
            // keyboard answer), and removed otherwise. Setting both branches matters because
            // recycled views keep the padding from their last bind.
            if (itemBefore != null && itemBefore.type != Message.Type.VISITOR
                && itemBefore.type != Message.Type.FILE_FROM_VISITOR && itemBefore.type != Message.Type.KEYBOARD_RESPONSE
            ) {
                addAdditionalTopPadding(binding.root)
            } else {
                revertTopPadding(binding.root)
            }

            binding.messageCardView.shapeAppearanceModel = cornerDistance.build()
            // Aligns the time label once the message text has been laid out
            binding.messageButton.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Example: a 300 px card around a 240 px text view shifts the time label 60 px
                    // to the right.
                    val offset = binding.messageCardView.width - binding.messageButton.width
                    binding.timeTextView.translationX = offset.toFloat()
                    // The listener removes itself after its first call, so the offset is computed
                    // once per layout pass instead of on every later layout change.
                    binding.messageButton.removeOnLayoutChangeListener(this)
                }
            })
        }
    }

    /**
     * Binds like a plain visitor message and then shows the text of the keyboard button the
     * visitor chose.
     */
    inner class UserKeyboardVisitorMessageViewHolder(override val binding: ChatUserMessageBinding) : VisitorMessageViewHolder(binding) {

        override fun onBind(item: Message, itemBefore: Message?, itemAfter: Message?) {
            super.onBind(item, itemBefore, itemAfter)
            // Runs after super.onBind so it overwrites the message text already set there; if the
            // request or its buttons are null the label is left empty.
            binding.messageButton.text = item.keyboardRequest?.buttons?.text
        }
    }

    /**
     * Binds a file or photo sent by the visitor. A photo shows a thumbnail, any other file shows
     * name, size and a download icon, and tapping starts a download or opens the downloaded copy.
     */
    inner class VisitorFileViewHolder(val binding: ChatUserFileBinding) : ChatViewHolder<Message>(binding) {

        override fun onBind(item: Message, itemBefore: Message?, itemAfter: Message?) {
            val fileInfo = item.attachment?.fileInfo
            // The message counts as a photo when the attachment carries image info or isPicture
            // accepts the message text, so a photo may still be detected before its file info
            // arrives.
            val isPhoto = item.attachment?.fileInfo?.imageInfo != null || item.text.isPicture()

            // For a non-photo with no file info yet, the name falls back to the message text and a
            // progress bar replaces the preview icon.
            if (!isPhoto) {
                binding.userFileNameTextView?.text = fileInfo?.fileName ?: item.text
                binding.userSizeTextView?.text = fileInfo?.size.humanReadableByteCountSI()
                binding.filePreview.isVisible = fileInfo != null
                binding.fileProgressBar.isVisible = fileInfo == null
            } else {
                val thumbUrl = item.attachment?.fileInfo?.imageInfo?.thumbUrl
                // Without a thumbnail URL the placeholder drawable itself is loaded, so a recycled
                // image view never keeps an older picture.
                if (thumbUrl != null) {
                    Glide
                        .with(binding.root)
                        .load(thumbUrl)
                        .placeholder(R.drawable.chat_file_placeholder)
                        .centerCrop()
                        .into(binding.userFileImageView)
                } else {
                    Glide
                        .with(binding.root)
                        .load(R.drawable.chat_file_placeholder)
                        .into(binding.userFileImageView)
                }
            }

            binding.ivRead.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.ivRead.context,
                    if (item.isReadByOperator) R.drawable.ic_read else R.drawable.ic_unread
                )
            )
            binding.timeTextView?.text = TIME_FORMAT.format(Date(item.time))
            // Exactly one of the image container and the attachment container is visible, chosen
            // by isPhoto; the general progress bar is shown while file info is still missing.
            binding.userImageContainer.isVisible = isPhoto
            binding.progressBar.isVisible = fileInfo == null
            binding.userAttachmentContainer.isVisible = !isPhoto
            val cornerDistance = getShapeAppearanceModelForBubble()
            val imageCornerDistance = getShapeAppearanceModelForPictureInBubble()
            // The message one row below (second argument) controls the extra top padding; unlike
            // the text holder, keyboard answers here count as a different sender and get the
            // padding.
            if (itemBefore != null && itemBefore.type != Message.Type.VISITOR  && itemBefore.type != Message.Type.FILE_FROM_VISITOR) {
                addAdditionalTopPadding(binding.root)
            } else {
                revertTopPadding(binding.root)
            }

            binding.userFileCardView.shapeAppearanceModel = cornerDistance.build()
            binding.userFileImageView.shapeAppearanceModel = imageCornerDistance.build()
            val messageTime = item.time
            val messageSender = item.senderName
            val url = fileInfo?.url

            // Click handlers are set only once both file info and its URL exist; before that the
            // containers' listeners are cleared.
            if (fileInfo != null && url != null) {
                binding.userImageContainer?.setOnClickListener {
                    listener.onImageClicked(
                        AttachmentInfo(url, fileInfo.fileName),
                        messageSender,
                        Date(messageTime)
                    )
                }

                binding.userAttachmentContainer?.setOnClickListener {
                    // Checks the Downloads folder under the cleaned-up name, so a file already
                    // saved opens directly and is not fetched again.
                    if (!isFileDownloaded(fileInfo.fileName)) {
                        binding.fileProgressBar?.isVisible = true
                        binding.filePreview?.isVisible = false
                        // The bar starts at 10 so the user sees activity at once; the progress
                        // callback below only raises it above that value.
                        binding.fileProgressBar?.progress = 10

                        val request = DownloadManager.Request(Uri.parse(url))
                            .setTitle(fileInfo.fileName)
                            .setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                downloadFileName(fileInfo.fileName)
                            )
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                        binding.fileProgressBar?.isVisible = true
                        binding.fileProgressBar?.progress = 10

                        // The lifecycle scope of the view's owner is preferred so polling ends
                        // with that lifecycle; when the view has no owner a new IO scope is
                        // created.
                        val scope = binding.root.findViewTreeLifecycleOwner()?.lifecycleScope
                            ?: CoroutineScope(Dispatchers.IO)
                        scope.launch {
                            // Enqueueing returns the id that downloadProgress then polls; the file
                            // name passed to the destination is the same one isFileDownloaded
                            // later checks.
                            val downloadId = downloadManager.enqueue(request)
                            downloadProgress(downloadId) { progress ->
                                if (progress > 10) {
                                    binding.fileProgressBar?.progress = progress
                                }
                                binding.fileProgressBar?.isVisible = progress != 100
                                binding.filePreview?.isVisible = progress == 100
                                binding.filePreview?.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        binding.filePreview.context,
                                        if (isFileDownloaded(fileInfo.fileName)) R.drawable.chat_attachment else R.drawable.ic_download
                                    )
                                )
                            }
                        }
                    } else {
                        // findFileByName always builds a File, so the non-null assertion never
                        // throws; whether the file still exists was checked just above.
                        val file = findFileByName(fileInfo.fileName)
                        listener.onAttachmentClicked(file!!)
                    }
                }
            } else {
                binding.userImageContainer?.setOnClickListener(null)
                binding.userAttachmentContainer?.setOnClickListener(null)
            }
        }
    }

    /**
     * Binds a text bubble from the operator with the sender name and time.
     */
    inner class OperatorMessageViewHolder(val binding: ChatOperatorMessageBinding) : ChatViewHolder<Message>(binding) {

        override fun onBind(item: Message, itemBefore: Message?, itemAfter: Message?) {
            binding.operatorMessageButton?.text = item.text
            binding.operatorTimeTextView?.text = TIME_FORMAT.format(Date(item.time))
            binding.operatorNameTextView?.text = item.senderName
            val cornerDistance = getShapeAppearanceModelForBubble()

            // isUpperContinued is true when the message one row below exists and is neither an
            // operator text nor an operator file; in that case the row gets extra top padding and
            // the operator name is shown.
            val isUpperContinued = if (itemBefore != null && itemBefore.type != Message.Type.OPERATOR
                && itemBefore.type != Message.Type.FILE_FROM_OPERATOR) {
                addAdditionalTopPadding(binding.root)
                true
            } else {
                revertTopPadding(binding.root)
                false
            }

            binding.operatorNameTextView?.isVisible = isUpperContinued
            binding.operatorCardView.shapeAppearanceModel = cornerDistance.build()
        }

    }

    /**
     * Binds a file or photo from the operator with the same download-or-open behaviour as the
     * visitor file holder; here a message counts as a photo only when its attachment carries image
     * info.
     */
    inner class OperatorFileViewHolder(val binding: ChatOperatorFileBinding) : ChatViewHolder<Message>(binding) {

        override fun onBind(item: Message, itemBefore: Message?, itemAfter: Message?) {
            val isPhoto = item.attachment?.fileInfo?.imageInfo != null
            val fileInfo = item.attachment?.fileInfo
            if (!isPhoto) {
                binding.operatorFileNameTextView?.text = fileInfo?.fileName ?: item.text
                binding.sizeTextView?.text = fileInfo?.size.humanReadableByteCountSI()
            } else {
                val thumbUrl = item.attachment?.fileInfo?.imageInfo?.thumbUrl
                if (thumbUrl != null) {
                    Glide
                        .with(binding.root)
                        .load(thumbUrl)
                        .placeholder(R.drawable.chat_file_placeholder)
                        .centerCrop()
                        .into(binding.operatorImageView)
                } else {
                    Glide
                        .with(binding.root)
                        .load(R.drawable.chat_file_placeholder)
                        .into(binding.operatorImageView)
                }
            }

            binding.operatorNameFileTextView?.text = item.senderName
            binding.timeTextView?.text = TIME_FORMAT.format(Date(item.time))
            binding.operatorImageViewCardView?.isVisible = isPhoto
            binding.operatorFileCardView?.isVisible = !isPhoto
            val fileName = fileInfo?.fileName?.split(".")?.first()
            val messageTime = item.time
            val messageSender = item.senderName
            val url = fileInfo?.url

            val cornerDistance = getShapeAppearanceModelForBubble()
            val imageCornerDistance = getShapeAppearanceModelForPictureInBubble()
            val isUpperContinued = if (itemBefore != null && itemBefore.type != Message.Type.OPERATOR
                && itemBefore.type != Message.Type.FILE_FROM_OPERATOR) {
                addAdditionalTopPadding(binding.root)
                true
            } else {
                revertTopPadding(binding.root)
                false
            }

            binding.operatorFileCardView.shapeAppearanceModel = cornerDistance.build()
            binding.operatorImageViewCardView.shapeAppearanceModel = cornerDistance.build()
            binding.operatorImageView.shapeAppearanceModel = imageCornerDistance.build()
            // The progress bar is shown only while file info is missing, which also resets it on
            // recycled views.
            binding.fileProgressBar?.isVisible = fileInfo == null

            // The preview icon reflects whether a file with this cleaned-up name is already in
            // Downloads; a null name is checked as the string "null".
            binding.filePreview?.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.filePreview.context,
                    if (isFileDownloaded(fileInfo?.fileName)) R.drawable.chat_attachment else R.drawable.ic_download
                )
            )

            // The operator name appears only when the message one row below comes from someone
            // else, matching the extra top padding chosen above.
            binding.operatorNameFileTextView?.isVisible = isUpperContinued
            if (fileInfo != null && url != null) {
                binding.operatorImageViewCardView?.setOnClickListener {
                    listener.onImageClicked(
                        AttachmentInfo(url, fileInfo.fileName),
                        messageSender,
                        Date(messageTime)
                    )
                }

                binding.operatorFileCardView?.setOnClickListener {
                    // Same download flow as the visitor holder: start at 10 percent, enqueue,
                    // poll, and swap the icon once the file exists.
                    if (!isFileDownloaded(fileInfo.fileName)) {
                        binding.fileProgressBar?.isVisible = true
                        binding.filePreview?.isVisible = false
                        binding.fileProgressBar?.progress = 10

                        val request = DownloadManager.Request(Uri.parse(url))
                            .setTitle(fileInfo.fileName)
                            .setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                downloadFileName(fileInfo.fileName)
                            )
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                        binding.fileProgressBar?.isVisible = true
                        binding.fileProgressBar?.progress = 10

                        // Uses the view's lifecycle scope when one is attached, otherwise a new IO
                        // scope.
                        val scope = binding.root.findViewTreeLifecycleOwner()?.lifecycleScope
                            ?: CoroutineScope(Dispatchers.IO)
                        scope.launch {
                            val downloadId = downloadManager.enqueue(request)
                            downloadProgress(downloadId) { progress ->
                                if (progress > 10) {
                                    binding.fileProgressBar?.progress = progress
                                }
                                binding.fileProgressBar?.isVisible = progress != 100
                                binding.filePreview?.isVisible = progress == 100
                                binding.filePreview?.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        binding.filePreview.context,
                                        if (isFileDownloaded(fileInfo.fileName)) R.drawable.chat_attachment else R.drawable.ic_download
                                    )
                                )
                            }
                        }
                    } else {
                        // Opens the saved copy through the listener; the null check is here, but
                        // findFileByName never returns null.
                        val file = findFileByName(fileInfo.fileName)
                        if (file != null) {
                            listener.onAttachmentClicked(file)
                        }
                    }
                }
            } else {
                binding.operatorImageViewCardView?.setOnClickListener(null)
                binding.operatorFileCardView?.setOnClickListener(null)
            }
        }
    }

    /**
     * Shows only the message text; the neighbour arguments are ignored.
     */
    class InfoMessageViewHolder(val binding: ChatInfoMessageBinding) : ChatViewHolder<Message>(binding) {

        override fun onBind(item: Message, itemBefore: Message?, itemAfter: Message?) {
            binding.infoMessageTextView?.text = item.text
        }
    }

    /**
     * Shows the text carried by a MessageDate row as the day label.
     */
    class DateSeparatorViewHolder(val binding: ChatDateSeparatorBinding) : ChatViewHolder<Message>(binding) {

        override fun onBind(item: Message, itemBefore: Message?, itemAfter: Message?) {
            binding.dayTextView?.text = item.text
        }
    }

    /**
     * Shows one chip per button of the keyboard; a tap hands the message's server-side id and the
     * button's id to the listener.
     */
    inner class SuggestMessageViewHolder(val binding: ChatSuggestsMessageBinding) : ChatViewHolder<Message>(binding) {

        override fun onBind(item: Message, itemBefore: Message?, itemAfter: Message?) {
            binding.suggestChipGroup.removeAllViews()
            item.keyboard?.buttons?.forEach { button ->
                binding.suggestChipGroup.addView(Chip(binding.root.context).apply {
                    text = button.text
                    setOnClickListener { listener.onSuggestionClicked(item.serverSideId.orEmpty(), button.id) }
                })
            }
        }
    }

    /**
     * Sets the top padding to the chat_additional_padding dimension and keeps the other three
     * sides, so calling it twice gives the same padding rather than doubling it.
     */
    private fun addAdditionalTopPadding(view: View) {
        view.setPadding(
            view.paddingLeft,
            (view.context.resources.getDimensionPixelSize(R.dimen.chat_additional_padding)),
            view.paddingRight,
            view.paddingBottom
        )
    }

    /**
     * Sets top padding to zero and keeps the other sides; it undoes addAdditionalTopPadding on
     * recycled rows.
     */
    private fun revertTopPadding(view: View) {
        view.setPadding(
            view.paddingLeft,
            0,
            view.paddingRight,
            view.paddingBottom
        )
    }

    /**
     * Returns the lowercased extension of this file name or URL, or an empty string when none is
     * found.
     */
    fun String.getExtension(): String {
        var url = this
        try {
            val encodeUrl = URLEncoder.encode(this, "UTF-8")
            // URLEncoder turns spaces into "+", which is swapped for "%20". Example: "report
            // 1.PDF" becomes "report%201.PDF", from which the extension "PDF" is read and
            // lowercased to "pdf".
            url = encodeUrl.replace("+", "%20")
        } catch (_: Exception) {
            // Fall back to the raw string when it cannot be encoded
        }
        // Lowercasing uses the default locale, so the result follows that locale's case rules.
        return MimeTypeMap.getFileExtensionFromUrl(url).lowercase(Locale.getDefault())
    }

    /**
     * True only when a file with the cleaned-up name currently exists in the public Downloads
     * directory.
     */
    fun isFileDownloaded(fileName: String?): Boolean {
        return findFileByName(fileName)?.exists() == true
    }

    /**
     * Always builds a File under external storage's Downloads folder, whether or not it exists. A
     * null name becomes the string "null" through toString before it is cleaned up.
     */
    private fun findFileByName(fileName: String?): File? {
        return File(
            Environment.getExternalStorageDirectory(),
            Environment.DIRECTORY_DOWNLOADS + "/" + downloadFileName(fileName.toString())
        )
    }

    /**
     * Reduces a name to its last path segment so a download can only land directly in Downloads.
     */
    private fun downloadFileName(fileName: String): String {
        // Backslashes are turned into slashes first so both separator styles are stripped.
        // Example: "docs\\2024/plan.pdf" gives "plan.pdf".
        val name = File(fileName.replace('\\', '/')).name
        // Names that are empty or refer to the current or parent directory become "_". Example:
        // "../" yields ".." and is replaced.
        return if (name.isEmpty() || name == "." || name == "..") "_" else name
    }

    // Polls the download every 200 ms and reports progress in percent until it succeeds or fails
    suspend fun downloadProgress(downloadId: Long, progressUpdate: (Int) -> Unit) {
        // Cleared on success, failure, or when the download no longer exists; pending, paused and
        // running states keep the loop going.
        var downloading = true

        while (downloading) {
            val query = DownloadManager.Query().setFilterById(downloadId)
            // use closes the cursor after each poll, even when reading a column throws.
            downloadManager.query(query).use { cursor ->
                if (cursor.moveToFirst()) {
                    val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    val status = cursor.getInt(statusIndex)

                    when (status) {
                        // Success always reports 100, which the callers use to hide the bar and
                        // show the preview.
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            progressUpdate(100)
                            downloading = false
                        }

                        // A failed download ends polling without calling progressUpdate, so the
                        // bar keeps its last value.
                        DownloadManager.STATUS_FAILED -> {
                            downloading = false
                        }

                        // Progress is reported only while running and only once the total size is
                        // known, which avoids dividing by zero.
                        DownloadManager.STATUS_RUNNING -> {
                            val totalBytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                            val totalBytes = cursor.getLong(totalBytesIndex)
                            if (totalBytes > 0) {
                                val downloadedBytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                                val downloadedBytes = cursor.getLong(downloadedBytesIndex)
                                // Multiplies in Long before dividing, so large files do not
                                // overflow. Example: 512 of 2048 bytes gives 51200 / 2048 = 25.
                                val progress = (downloadedBytes * 100 / totalBytes).toInt()
                                progressUpdate(progress)
                            }
                        }
                    }
                } else {
                    downloading = false
                }
            }
            // Waits between queries whatever the status; the delay also lets the coroutine be
            // cancelled with its scope.
            delay(200)
        }
    }

    /**
     * Returns a builder with all four corners rounded by chat_bubble_corner_radius; callers call
     * build() on it, getting a fresh model for each view.
     */
    private fun getShapeAppearanceModelForBubble(): ShapeAppearanceModel.Builder {
        val bubbleCornerRadius = context.resources.getDimension(R.dimen.chat_bubble_corner_radius)
        return ShapeAppearanceModel()
            .toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, bubbleCornerRadius)
    }

    /**
     * Builds the same rounded shape as the bubble, using the same radius, for images placed inside
     * a bubble.
     */
    private fun getShapeAppearanceModelForPictureInBubble(): ShapeAppearanceModel.Builder {
        val bubbleCornerRadius = context.resources.getDimension(R.dimen.chat_bubble_corner_radius)
        return ShapeAppearanceModel()
            .toBuilder()
            .setAllCorners(CornerFamily.ROUNDED, bubbleCornerRadius)
    }
}
