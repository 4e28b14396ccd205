/*
 * Reports each edit of a date field to the template adapter's value listener after reformatting
 * the typed text.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.text.Editable
import android.text.TextWatcher
import ru.vk.doc.redux.events.displayItems.FormAttributeDisplayItem
import ru.vk.doc.utils.dateFormatter.DateFormatManager

class DateTextWatcher(
    private val adapter: TemplateAdapter,
    private val displayItem: FormAttributeDisplayItem.Date,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * The text is passed with the patterns dd.MM.yyyy and yyyy-MM-dd. When formatting yields null,
     * an empty string is sent instead. With no listener set, nothing is sent.
     */
    override fun afterTextChanged(s: Editable?) {
        val formattedDate = DateFormatManager.formatDate(
            s.toString(),
            "dd.MM.yyyy",
            "yyyy-MM-dd"
        )
        adapter.valueListener?.onItemValueUpdated(displayItem.id, formattedDate ?: "")
    }
}
