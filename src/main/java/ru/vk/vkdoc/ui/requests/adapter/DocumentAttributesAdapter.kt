/*
 * Shows a list of attached documents, where each row is a pair of strings passed to the view
 * model's getDocument. The row is filled in only inside the getDocument callback. There, a click
 * opens the document by the pair's second value, and the file is drawn as a bitmap sized to the
 * image view's width; if no bitmap results, the ivAttachDocx view is shown instead. Rounded
 * corners come from the theme passed to setAppTheme, which rebinds all rows.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.databinding.AttributeFileItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventMoreViewModel
import ru.vk.vkdoc.utils.fileToBitmap
import ru.vk.vkdoc.utils.getCornersL

class DocumentAttributesAdapter(
    val items: List<Pair<String, String>>,
    val viewModel: EventMoreViewModel,
    val documentViewListener: DocumentViewListener
) : RecyclerView.Adapter<BaseViewHolder<Pair<String, String>>>() {

    /**
     * Null until setAppTheme is called; rows bound before then keep their default corners until
     * the rebind that call triggers.
     */
    private var appThemeState: AppThemeState? = null

    fun setAppTheme(appThemeState: AppThemeState) {
        this.appThemeState = appThemeState
        notifyDataSetChanged()
    }

    inner class AttributeViewHolder(
        private val binding: AttributeFileItemBinding
    ) : BaseViewHolder<Pair<String, String>>(binding.root) {

        private var boundItem: Pair<String, String>? = null

        override fun onBind(item: Pair<String, String>) {
            boundItem = item
            binding.root.setOnClickListener(null)
            binding.ivAttach.setImageDrawable(null)
            // Until getDocument invokes this callback, the row has no click listener and no image.
            viewModel.getDocument(item.first, item.second) {
                if (boundItem !== item) return@getDocument
                binding.root.setOnClickListener {
                    documentViewListener.showDocument(item.second)
                }
                // The width is read when the callback runs, so the bitmap is sized to the view as
                // it is laid out at that moment.
                val bitmap = it.fileToBitmap(binding.ivAttach.width)
                if (bitmap != null) {
                    binding.ivAttach.setImageBitmap(bitmap)
                    binding.ivAttachDocx.visibility = View.GONE
                } else binding.ivAttachDocx.visibility = View.VISIBLE
            }
            // Corners are applied on every bind once a theme is set, independently of whether the
            // document has loaded.
            appThemeState?.let {
                binding.root.setCornerAll(
                    it.getCornersL()
                )
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<Pair<String, String>> {
        val binding = AttributeFileItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AttributeViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<Pair<String, String>>,
        position: Int
    ) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int = items.size

    interface DocumentViewListener {
        fun showDocument(item: String)
    }

}
