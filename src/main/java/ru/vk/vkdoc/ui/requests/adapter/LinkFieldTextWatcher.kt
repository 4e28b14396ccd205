/*
 * Sends the link field's raw text, keyed by item id, to the template adapter's value listener
 * after each edit.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.text.Editable
import android.text.TextWatcher
import ru.vk.doc.redux.events.displayItems.FormAttributeDisplayItem

class LinkFieldTextWatcher(
    private val adapter: TemplateAdapter,
    private val item: FormAttributeDisplayItem,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Null text becomes an empty string. Without a listener, the edit is dropped.
        adapter.valueListener?.onItemValueUpdated(item.id, s?.toString() ?: "")
    }
}
