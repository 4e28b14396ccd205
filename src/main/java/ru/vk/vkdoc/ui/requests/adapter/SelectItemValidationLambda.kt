/*
 * Packages the select-item holder's shared handler as a one-argument function, carrying the
 * validator, items, holder and adapter that the handler needs.
 */
package ru.vk.vkdoc.ui.requests.adapter

import ru.vk.doc.data.events.models.ValuesCompareValidator
import ru.vk.doc.redux.events.displayItems.FormAttributeDisplayItem

class SelectItemValidationLambda(
    val validator: ValuesCompareValidator,
    val item: FormAttributeDisplayItem,
    val holder: TemplateAdapter.SelectItemViewHolder,
    val displayItem: FormAttributeDisplayItem,
    val adapter: TemplateAdapter
) : (Any?) -> Unit {
    /**
     * The value received is handed on as a map of strings to strings.
     */
    override fun invoke(p1: Any?) {
        TemplateAdapter.SelectItemViewHolder.selectItemLambda(
            validator,
            item,
            holder,
            displayItem,
            adapter,
            p1 as Map<String, String>
        )
    }
}
