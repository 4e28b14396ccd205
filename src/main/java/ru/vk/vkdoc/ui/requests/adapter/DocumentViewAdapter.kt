/*
 * Shows a list of bitmaps, one per row, each placed in the row binding's pdfContainer image view.
 * There is only one view type, so every position gets a DocumentViewHolder, and binding just sets
 * the bitmap for that position.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.vk.vkdoc.databinding.DocumentViewItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder

class DocumentViewAdapter(val items: List<Bitmap>): RecyclerView.Adapter<BaseViewHolder<Bitmap>>() {

    /**
     * With a single view type, viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Bitmap> {
        val binding = DocumentViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
       return DocumentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Bitmap>, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount() = items.size

    inner class DocumentViewHolder(private val binding: DocumentViewItemBinding): BaseViewHolder<Bitmap>(binding.root) {
        private var documentsAdapter: DocumentSignatureAdapter?= null
        override fun onBind(item: Bitmap) {
            // The safe call skips setting the image when the binding has no pdfContainer view.
            binding.pdfContainer?.setImageBitmap(item)
        }

    }
}
