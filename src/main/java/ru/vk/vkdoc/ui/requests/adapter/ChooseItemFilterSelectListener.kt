/*
 * Stores a choice picked in a select field as that field's answer, honouring whether the field
 * allows several answers. It then refreshes only the button.
 */
package ru.vk.vkdoc.ui.requests.adapter

import ru.vk.doc.data.events.models.FormAttributeChoice
import ru.vk.doc.redux.events.displayItems.FormAttributeDisplayItem

class ChooseItemFilterSelectListener(
    private val adapter: TemplateAdapter,
    private val displayItem: FormAttributeDisplayItem.SelectInput
) : ChoicesAdapter.FilterSelectListener {

    override fun filterSelected(choice: FormAttributeChoice) {
        adapter.viewModel.putChoicesAnswers(displayItem.id, choice, displayItem.isMultiple)
        adapter.itemListener.onUpdateOnlyButton()
    }
}
