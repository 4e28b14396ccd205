/*
 * After each edit, asks the text field's holder to refresh its subtitle from the new text, the
 * optional maximum length and the number validator.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.text.Editable
import android.text.TextWatcher
import ru.vk.doc.data.events.models.NumberValidator
import ru.vk.doc.redux.events.displayItems.FormAttributeDisplayItem

class TextFieldTextWatcher(
    private val holder: TemplateAdapter.TextFieldViewHolder,
    private val optionsMaxLength: Int?,
    private val numberValidator: NumberValidator,
    private val item: FormAttributeDisplayItem
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Passes the item id so the holder knows which field changed.
        holder.updateTextSubtitle(
            maxLength = optionsMaxLength,
            textValue = s.toString(),
            numberValidator = numberValidator,
            itemId = item.id
        )
    }
}
