/*
 * Shows filter options as radio-button rows whose icons are tinted by the app theme. The checked
 * row is the one whose value equals selectedId. Tapping a row only reports it through the
 * listener, so the caller must push the new id back with setSelectedIdValue for the radio to move.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.data.home.FilterSelectionOption
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.TypeItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.utils.themedIconPrimary

class ChooseTypeAdapter(
    private val items: List<FilterSelectionOption>,
    val listener: SelectUserListener,
    val theme: AppThemeState
) :
    RecyclerView.Adapter<BaseViewHolder<FilterSelectionOption>>() {

    interface SelectUserListener {
        fun onTypeSelected(selectedFilter: FilterSelectionOption)
    }

    /**
     * Compared with each option's value; null leaves every row unchecked unless an option's value
     * is also null.
     */
    var selectedId: String? = null

    /**
     * Rebinds all rows, because both the old and the new checked row must be redrawn. For example,
     * switching from "a" to "b" unchecks one row and checks the other.
     */
    fun setSelectedIdValue(value: String?){
        selectedId = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<FilterSelectionOption> {
        val binding =
            TypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CompanyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<FilterSelectionOption>, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class CompanyViewHolder(private val binding: TypeItemBinding) :
        BaseViewHolder<FilterSelectionOption>(binding.root) {
        @SuppressLint("ResourceType")
        override fun onBind(item: FilterSelectionOption) {
            binding.ivSelected.setImageResource(
                if (item.value == selectedId) R.drawable.ic_radio_button_checked else R.drawable.ic_radio_button_unchecked
            )
            binding?.root?.setOnClickListener {
                listener.onTypeSelected(item)
            }
            binding?.tvCompanyName?.text = item.label
            binding.ivSelected.themedIconPrimary(theme)
        }
    }
}
