/*
 * Shows a fixed list of comments in a RecyclerView. An inner holder fills in each row's author,
 * optional company, role, info, text and formatted time. The theme is optional and is supplied
 * after construction. setAppTheme stores it and rebinds every row so that corner radii and text
 * colours are applied; until then, rows bind without theme styling.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.redux.events.displayItems.EventCommentsDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.vkdoc.databinding.CommentItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.utils.getCornersM
import ru.vk.vkdoc.utils.themedTextColorError
import ru.vk.vkdoc.utils.themedTextColorPrimary

class CommentsAdapter(val items: List<EventCommentsDisplayItem.Comment>) :
    RecyclerView.Adapter<BaseViewHolder<EventCommentsDisplayItem.Comment>>() {

    /**
     * Null until setAppTheme is called. Every holder reads it in onBind, because the holder is an
     * inner class.
     */
    private var appThemeState: AppThemeState? = null

    fun setAppTheme(appThemeState: AppThemeState) {
        this.appThemeState = appThemeState
        // The theme affects every visible row, so the whole list is refreshed rather than single
        // items.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<EventCommentsDisplayItem.Comment> {
        val binding = CommentItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return EventReturnViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<EventCommentsDisplayItem.Comment>,
        position: Int
    ) {
        // RecyclerView passes positions from 0 until getItemCount, so this index stays within
        // items.
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class EventReturnViewHolder(private val binding: CommentItemBinding) :
        BaseViewHolder<EventCommentsDisplayItem.Comment>(binding.root) {

        override fun onBind(item: EventCommentsDisplayItem.Comment) {
            // When a company name is present, it is shown as text in the avatar slot and the image
            // drawable is cleared.
            binding.tvCompanyAvatar?.visibility = View.GONE
            item.companyName?.let { name ->
                binding.tvCompanyAvatar?.text = name
                binding.tvCompanyAvatar?.visibility = View.VISIBLE
                binding.ivCompany?.setImageDrawable(null)
            }

            binding.tvCompanyName?.text = item.userFormattedName
            binding.tvCompanyDescription.visibility = View.GONE
            item.comment.role?.let {
                binding.tvCompanyDescription?.text = it
                binding.tvCompanyDescription.visibility = View.VISIBLE
            }
            binding.tvCompanyInfo.visibility = View.GONE
            item.comment.info?.let {
                binding.tvCompanyInfo.text = it
                binding.tvCompanyInfo.visibility = View.VISIBLE
            }
            binding.tvCompanyComment?.text = item.comment.comment
            // Parses createdAt with an ISO-style pattern that includes a zone offset, and
            // reformats it as day.month.year followed by the time.
            binding.tvCommentTime?.text = DateFormatManager.formatIsoDate(
                item.comment.createdAt, "yyyy-MM-dd'T'HH:mm:ssZZZZZ", "dd.MM.yyyy в HH:mm"
            )

            // Styling is skipped entirely while no theme has been set.
            appThemeState?.let {
                // Three corners get the same theme radius; the top-left corner is not set here.
                binding.rlCompanyComment.cornerRightTop = it.getCornersM()
                binding.rlCompanyComment.cornerRightBottom = it.getCornersM()
                binding.rlCompanyComment.cornerLeftBottom = it.getCornersM()

                binding.tvCompanyInfo.themedTextColorError(it)
                binding.tvCompanyAvatar.themedTextColorPrimary(it)
            }
        }
    }
}
