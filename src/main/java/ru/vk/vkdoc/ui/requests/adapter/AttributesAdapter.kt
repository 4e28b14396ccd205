/*
 * Shows a list of event attributes in a RecyclerView, one row per Attribute. Every row uses the
 * same layout. AttributeViewHolder chooses how to fill it by the item's runtime subtype. Text
 * attributes show their value. URL attributes show a fixed caption and route clicks to the shared
 * EventMoreViewModel. List attributes show their labels as bullets.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.data.events.models.Attribute
import ru.vk.doc.data.events.models.AttributeType
import ru.vk.doc.data.events.models.AttributeWithListOfLabelObject
import ru.vk.doc.data.events.models.AttributeWithText
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.AttributeItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventMoreViewModel

class AttributesAdapter(
    val items: List<Attribute>,
    val viewModel: EventMoreViewModel
) : RecyclerView.Adapter<BaseViewHolder<Attribute>>() {

    inner class AttributeViewHolder(
        private val binding: AttributeItemBinding
    ) : BaseViewHolder<Attribute>(binding.root) {
        private val defaultTextColors: ColorStateList = binding.tvEmployee.textColors

        override fun onBind(item: Attribute) {
            binding.tvEmployee.setOnClickListener(null)
            binding.tvEmployee.setTextColor(defaultTextColors)
            // Safe casts let at most one branch below run; an item of any other subtype sets
            // nothing on the row.
            val attrText = item as? AttributeWithText
            val attrList = item as? AttributeWithListOfLabelObject
            attrText?.also {
                binding.tvEmployee.text = when {
                    (it.type == AttributeType.url) -> {
                        // The click sends the raw attribute value, not the caption shown, to
                        // viewModel.openLink.
                        binding.tvEmployee.setOnClickListener {
                            viewModel.openLink(attrText.value)
                        }
                        binding.tvEmployee.setTextColor(
                            ColorStateList.valueOf(
                                binding.tvEmployee.context.resources.getColor( R.color.colorBrandBlue)
                            )
                        )
                        "Перейти по ссылке"
                    }
                    else -> it.value
                }
                binding.tvEmployeeLabel.visibility = View.VISIBLE
                binding.tvEmployeeLabel.text = it.name
            }

            attrList?.also {
                binding.tvEmployeeLabel.visibility = View.VISIBLE
                binding.tvEmployeeLabel.text = attrList.name
                // Labels "A" and "B" become "• A\n• B", one bullet per line.
                binding.tvEmployee.text = attrList.value.joinToString(separator = "\n") { "• ${it.label}" }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Attribute> {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding =
            AttributeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AttributeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Attribute>, position: Int) {
        // Indexing is in range because getItemCount reports items.size.
        holder.onBind(items[position])
    }

    override fun getItemCount() = items.size

}
