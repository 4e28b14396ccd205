/*
 * Shows a list of attached files that always starts with one "add file" cell. submitData rebuilds
 * templateList with a null placeholder first. getItemViewType maps a null entry to the selector
 * layout and a pair to the file layout, and onCreateViewHolder uses that to pick the holder. Each
 * file cell observes the view model's loaderOnCachingFile map to show progress or drop a failed
 * file. Taps go back through UpdateItemListener, readOnly blocks adding and deleting, and
 * appThemeState, when given, recolours icons, text and corners.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.redux.events.CachingFileLoaderState
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.filemanager.File
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.MultifileItemBinding
import ru.vk.vkdoc.databinding.MultifileSelectItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailViewModel
import ru.vk.vkdoc.utils.fileIsDocx
import ru.vk.vkdoc.utils.fileToBitmap
import ru.vk.vkdoc.utils.getColorIconPrimary
import ru.vk.vkdoc.utils.getCornersL
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedTextColorPrimary

class MultiFileAdapter(
    val viewModel: EventDetailViewModel,
    val readOnly: Boolean,
    val listener: UpdateItemListener,
    val appThemeState: AppThemeState?,
) : RecyclerView.Adapter<BaseViewHolder<Pair<String, File>?>>() {
    /**
     * Backing rows for the adapter; any null entry renders as an add cell, including nulls inside
     * the list passed to submitData.
     */
    private val templateList: ArrayList<Pair<String, File>?> = ArrayList()

    /**
     * Создание холдера по типу ячейки
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<Pair<String, File>?> {

        // viewType is the layout resource id returned by getItemViewType, so it can be compared
        // with R.layout directly.
        return if (viewType == R.layout.multifile_select_item) {
            val binding = MultifileSelectItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            GalleryItemViewHolder(binding)
        } else {
            val binding = MultifileItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            FileItemViewHolder(binding)
        }
    }

    /**
     * Заносим данные в лист, первой идёт ячейка добавления файла
     * @param list список загруженных
     */
    fun submitData(list: List<Pair<String, File>?>) {
        // Clearing first keeps repeated submits from piling up: submitting two files twice still
        // gives three rows, the add cell at 0 and the files at 1 and 2.
        clearData()
        templateList.add(null)
        templateList.addAll(list)
        // Every position after the added null shifts by one, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    /**
     * функция чистки массива данных
     */
    fun clearData() {
        // Only empties the list and does not notify the view; submitData calls
        // notifyDataSetChanged after refilling.
        templateList.clear()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Pair<String, File>?>, position: Int) {
        holder.onBind(templateList[position])
    }

    override fun onViewRecycled(holder: BaseViewHolder<Pair<String, File>?>) {
        super.onViewRecycled(holder)
        (holder as? FileItemViewHolder)?.let { fileHolder ->
            fileHolder.cachingObserver?.let { viewModel.loaderOnCachingFile.removeObserver(it) }
            fileHolder.cachingObserver = null
        }
    }

    /**
     * Тип ячейки: null - ячейка добавления файла, иначе ячейка файла
     */
    override fun getItemViewType(position: Int): Int {
        return if (templateList[position] == null) {
            R.layout.multifile_select_item
        } else {
            R.layout.multifile_item
        }
    }

    /**
     * Размер массива
     */
    override fun getItemCount(): Int {
        return templateList.size
    }

    /**
     * ячейка добавления файла
     */
    inner class GalleryItemViewHolder(private val binding: MultifileSelectItemBinding) :
        BaseViewHolder<Pair<String, File>?>(binding.root) {
        /**
         * наполнение ячейки
         */
        override fun onBind(item: Pair<String, File>?) {
            // In read-only mode the add cell is greyed with the skeleton colour.
            if (readOnly) {
                binding.tvName.setTextColor(binding.tvName.resources.getColor(R.color.colorSkeleton))
                binding.ivDocument.imageTintList = binding.tvName.resources.getColorStateList(R.color.colorSkeleton)
            }

            /**
             * клик по вью ячейки
             */
            binding.root.setOnClickListener {
                // The listener is always set, but a tap does nothing while readOnly.
                if (!readOnly) {
                    listener.onOpenSelector()
                }
            }

            appThemeState?.let {
                binding.ivDocument.themedIconPrimary(it)
                binding.tvName.themedTextColorPrimary(it)
            }
        }
    }

    /**
     * ячейка загруженного файла
     */
    inner class FileItemViewHolder(private val binding: MultifileItemBinding) :
        BaseViewHolder<Pair<String, File>?>(binding.root) {

        var cachingObserver: Observer<Map<Pair<String, String>, CachingFileLoaderState?>>? = null

        override fun onBind(item: Pair<String, File>?) {
            cachingObserver?.let { viewModel.loaderOnCachingFile.removeObserver(it) }
            // The view's context must be a LifecycleOwner or the cast throws. The map is keyed by
            // the pair's first string and the file path, so ("a1", file at "/x.pdf") looks up
            // ("a1", "/x.pdf").
            val observer = Observer { stringCachingFileLoaderStateMap: Map<Pair<String, String>, CachingFileLoaderState?> ->
                val state = stringCachingFileLoaderStateMap[Pair(item?.first, item?.second?.path)]
                // A present state means the file is still caching, so the spinner stays visible.
                if (state != null) {
                    binding.progressBar?.visibility = View.VISIBLE
                    if (state.isError) {
                        // On error the whole pair is handed to removeCachedFile.
                        item?.let { viewModel.removeCachedFile(it) }
                    }
                } else {
                    // No entry means caching is done: hide the spinner and show either the docx
                    // icon or the preview image.
                    binding.progressBar?.visibility = View.GONE
                    // A missing file counts as not docx.
                    val isDocx = item?.second?.let { it.fileIsDocx() } ?: false
                    binding.ivDocumentDocs?.visibility = if (isDocx) View.VISIBLE else View.GONE
                    binding.ivDocument?.visibility = if (isDocx) View.GONE else View.VISIBLE
                }
            }
            cachingObserver = observer
            viewModel.loaderOnCachingFile.observe(
                binding.rlEventType.context as LifecycleOwner,
                observer
            )

            // Delete is hidden in read-only mode.
            binding.ivDelete.visibility = if (readOnly) View.GONE else View.VISIBLE
            binding.ivDelete.setOnClickListener {
                // Passes the attribute id and file to the listener; nothing happens when the item
                // is null.
                item?.let { listener.onCancelLoading(it.first, it.second) }
            }

            // The preview is decoded from the file at the image view's current width; with no file
            // the bitmap is set to null.
            binding.ivDocument
                .setImageBitmap(item?.second?.let {
                    it.fileToBitmap(
                        binding.ivDocument.width
                    )
                })

            appThemeState?.let {
                binding.root.setCornerAll(it.getCornersL())
                binding.ivDocumentDocs.themedIconPrimary(it)
                // The spinner tint follows the theme's primary icon colour.
                binding.progressBar.indeterminateTintList =
                    ColorStateList.valueOf(it.getColorIconPrimary())
            }
        }
    }

    /**
     * интерфейс связи ячейка-адаптер
     */
    interface UpdateItemListener {
        /**
         * прерывание загрузки файла
         * @param attributeId id поля
         * @param file файл
         */
        fun onCancelLoading(attributeId: String, file: File)

        /**
         * открытие окна выбора файла
         */
        fun onOpenSelector()
    }
}
