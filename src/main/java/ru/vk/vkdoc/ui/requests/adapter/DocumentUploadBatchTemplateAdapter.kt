/*
 * Renders a list of form attributes as text-input rows or date rows, and writes what the user
 * enters into uploadBlockDisplayItem.documentInfoFormValues, keyed by attribute id.
 * getItemViewType returns a layout resource id, and onCreateViewHolder uses that id to pick the
 * holder class. Both holders store values through updateValue. The date holder also reads dates
 * from viewModel.answers under a key made of the attribute id plus this adapter's index, and opens
 * the view model's date picker with that same key. After each date edit it calls onUpdateListener.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import ru.vk.doc.redux.events.displayItems.FormAttributeDisplayItem
import ru.vk.doc.redux.events.displayItems.UploadBatchEventAction
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.doc.utils.textformatter.PluralizeFormatter
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.SelectDateItemBinding
import ru.vk.vkdoc.databinding.TextFeildItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailViewModel

class DocumentUploadBatchTemplateAdapter(val index: Int, val eventId: String, val viewModel: EventDetailViewModel, val templateList: List<FormAttributeDisplayItem>, val uploadBlockDisplayItem: UploadBatchEventAction.UploadBlockDisplayItem, val onUpdateListener: () -> Unit):
    RecyclerView.Adapter<BaseViewHolder<FormAttributeDisplayItem>>() {

    /**
     * Three word forms passed with the available vacation day count to
     * PluralizeFormatter.pluralize; DateViewHolder reaches this list through the qualified this
     * because it declares a local also named days.
     */
    val days = listOf("день", "дня", "дней")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<FormAttributeDisplayItem> {
        // viewType is the layout id from getItemViewType, so only the date layout gets a
        // DateViewHolder and every other type gets a text holder.
        return if (viewType == R.layout.select_date_item) {
            val binding = SelectDateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DateViewHolder(binding)
        } else {
            val binding = TextFeildItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TextFieldViewHolder(binding)
        }
    }

    /**
     * Builds a mutable copy of the map, sets the key and assigns the copy back, so an existing
     * entry for the same key is overwritten; the adapter itself is not notified.
     */
    private fun updateValue(key: String, value:String){
        val newValues = uploadBlockDisplayItem.documentInfoFormValues.toMutableMap()
        newValues[key] = value
        uploadBlockDisplayItem.documentInfoFormValues = newValues
    }


    override fun onBindViewHolder(holder: BaseViewHolder<FormAttributeDisplayItem>, position: Int) {
        holder.onBind(templateList[position])
    }

    /**
     * Any item that is not a Date, including kinds other than Text, falls back to the text layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = templateList[position]
        return when (item) {
            is FormAttributeDisplayItem.Text -> R.layout.text_feild_item
            is FormAttributeDisplayItem.Date -> R.layout.select_date_item
            else -> R.layout.text_feild_item
        }
    }

    override fun getItemCount() = templateList.size

    inner class TextFieldViewHolder(val binding: TextFeildItemBinding): BaseViewHolder<FormAttributeDisplayItem>(binding.root) {
        override fun onBind(item: FormAttributeDisplayItem) {
            // Visibility and a wrap-content height are reset on every bind, so a recycled row
            // always starts visible and sized to its content.
            binding.tvTextValue.inputType = InputType.TYPE_CLASS_TEXT
            itemView.visibility = View.VISIBLE
            val layoutParams = itemView.layoutParams
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = layoutParams
            binding.tvComponentTitle.text = item.name
            binding.ivRequiredDot.visibility = if(!item.required) View.GONE else View.VISIBLE
            binding.tvTextValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    binding.tilTextValue.error = null
                    binding.tilTextValue.isErrorEnabled = false
                    // Every change is written, so clearing the field stores an empty string.
                    updateValue(item.id, s?.toString() ?: "")
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
            binding.tvTextValue.isEnabled = !item.readOnly
            binding.tvTextValue.hint = item.description
            // Prefills from the stored value; with no entry, setText is not called and the field
            // keeps whatever text it already holds.
            val value = uploadBlockDisplayItem.documentInfoFormValues[item.id]
            value?.let{
                binding.tvTextValue.setText(it)
            }
        }
    }

    inner class DateViewHolder(private val binding: SelectDateItemBinding) : BaseViewHolder<FormAttributeDisplayItem>(binding.root) {
        private var answersId = ""
        private var observingAnswers = false


        override fun onBind(item: FormAttributeDisplayItem) {
            // getItemViewType routes only Date items to this holder, so the cast holds for them
            // and throws for anything else.
            item as FormAttributeDisplayItem.Date
            // The attribute id followed by the adapter index, e.g. id "start" with index 2 gives
            // "start2"; this key is used for viewModel.answers and the picker, while the values
            // map uses plain item.id.
            val id = item.id + index
            answersId = id
            itemView.visibility = View.VISIBLE
            val layoutParams = itemView.layoutParams
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = layoutParams
            binding.tvComponentTitle.text = item.name
            binding.ivRequiredDot.visibility = if(item.required) View.VISIBLE else View.GONE
            binding.tvTextValue.isEnabled = !item.readOnly
            binding.tvTextValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Parses the field text as dd.MM.yyyy and stores it as yyyy-MM-dd; a null
                    // result is stored as an empty string before onUpdateListener runs.
                    val date = DateFormatManager.formatDate(s.toString(),
                        fromFormat = "dd.MM.yyyy",
                        toFormat = "yyyy-MM-dd")
                   updateValue(item.id, date?:"")
                    onUpdateListener()
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
            // The description and day-count views are shown only when availableVacationDays is
            // non-null; otherwise the day text is set to null.
            binding.tvDescription.visibility = if(item.vacationDaysInfo.availableVacationDays != null) View.VISIBLE else View.GONE
            binding.tvDays.visibility = if(item.vacationDaysInfo.availableVacationDays == null) View.GONE else View.VISIBLE
            val days = item.vacationDaysInfo.availableVacationDays?.let {
                PluralizeFormatter.pluralize(it, this@DocumentUploadBatchTemplateAdapter.days)
            }
            binding.tvDays.text = days

            // Either branch calls setText, which fires the watcher added above, so updateValue and
            // onUpdateListener run during binding. A stored yyyy-MM-dd value is shown as
            // dd.MM.yyyy; the dd.MM.yyyy prefill of DocumentUploadBatchAdapter is shown as it is.
            val value = uploadBlockDisplayItem.documentInfoFormValues[item.id]
            if(value != null){
                binding.tvTextValue.setText(DateFormatManager.formatDate(value,
                    fromFormat = "yyyy-MM-dd",
                    toFormat = "dd.MM.yyyy") ?: value)
                }
            else {
                binding.tvTextValue.setText(LocalDate.now()?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")).toString())
            }
            // The view's context is cast to LifecycleOwner, so it must be one. An answer under the
            // combined id is converted from yyyy-MM-dd to dd.MM.yyyy, and with no answer today's
            // date is shown; each setText fires the watcher again.
            if(!observingAnswers){
                observingAnswers = true
                viewModel.answers.observe(binding.root.context as LifecycleOwner){
                    val date = it[answersId]
                    if(date != null){
                        val formattedDate = DateFormatManager.formatDate(date,
                            fromFormat = "yyyy-MM-dd",
                            toFormat = "dd.MM.yyyy")
                        binding.tvTextValue.setText(formattedDate)
                    }else{
                        binding.tvTextValue.setText(LocalDate.now()?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")).toString())
                    }
                }
            }
            // Validator and soft-warning containers are always hidden in this row.
            binding.rlValidators.visibility = View.GONE
            binding.softValidatorWarningsContainer.visibility = View.GONE
            // Read-only items ignore clicks; otherwise the picker is requested with the combined
            // id, the same key the answers observer reads.
            binding.tvTextValue.setOnClickListener {
                if(!item.readOnly){
                    viewModel.onSelectDateClicked(id, "Выберите дату")
                }
            }
        }

    }

}
