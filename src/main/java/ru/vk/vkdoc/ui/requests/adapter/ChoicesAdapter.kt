/*
 * Lists the choices of one form attribute as tappable rows with a checkbox icon. Taps go to the
 * listener, while each bound row observes the view model's answers LiveData to draw its checked
 * state, so the adapter itself never records a selection. The row's context must be a
 * LifecycleOwner, or the cast in onBind throws. appendData swaps the whole list and redraws it.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.data.events.models.FormAttributeChoice
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.ChoiceItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailViewModel

class ChoicesAdapter(
    val attrId: String,
    val items: MutableList<FormAttributeChoice>,
    val viewModel: EventDetailViewModel,
    val listener: FilterSelectListener,
    val isMultiple:Boolean = false
) :
    RecyclerView.Adapter<BaseViewHolder<FormAttributeChoice>>() {

    interface FilterSelectListener {
        fun filterSelected(choice: FormAttributeChoice)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<FormAttributeChoice> {
        val binding =
            ChoiceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventReturnViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<FormAttributeChoice>, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces rather than appends: the list is cleared, refilled from filters and every row
     * rebound, so passing an empty list leaves no rows.
     */
    fun appendData(filters: List<FormAttributeChoice>){
        items.clear()
        items.addAll(filters)
        notifyDataSetChanged()
    }

    inner class EventReturnViewHolder(private val binding: ChoiceItemBinding) :
        BaseViewHolder<FormAttributeChoice>(binding.root) {
        private var answersObserver: Observer<Map<String, String>>? = null

        @SuppressLint("ResourceType")
        override fun onBind(item: FormAttributeChoice) {
            binding.tvOptionText.text = item.label
            // The click only notifies the listener; the icon changes only when the answers it
            // leads to are observed below.
            binding.root.setOnClickListener {
                listener.filterSelected(item)
            }

            // A rebind first drops the observer registered for the choice shown before.
            answersObserver?.let { viewModel.answers.removeObserver(it) }
            // The choice is checked when any answer whose key contains this attribute id holds its value
            val observer = Observer<Map<String, String>> { answersMap ->
                val choosenAttrAnswers = answersMap.filterKeys { it.contains(attrId) }
                // Redrawn on every answers update. For example, with attrId "12" and answers
                // {"12_0" to "a"}, the row whose value is "a" gets the filled checkbox and every
                // other row gets the outlined one.
                binding.ivSelected.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        binding.root.context.resources,
                        if (choosenAttrAnswers.containsValue(item.value)) R.drawable.checkbox else R.drawable.checkbox_outlined,
                        null
                    )
                )
            }
            answersObserver = observer
            viewModel.answers.observe(binding.root.context as LifecycleOwner, observer)
        }
    }
}
