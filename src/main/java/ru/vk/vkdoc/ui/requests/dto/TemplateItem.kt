/*
 * Defines a closed set of template item kinds: text-field, scan, choice and credit-card items
 * carry a title, with choice also holding a reason list that starts empty, while the three
 * vacation items are stateless singletons.
 */
package ru.vk.vkdoc.ui.requests.dto

sealed class TemplateItem {

    data class TextFieldItem(
            val title: String
    ) : TemplateItem()

    data class ScanDocumentItem(
            val title: String
    ) : TemplateItem()

    object VacationItem : TemplateItem()

    object VacationIntervalItem : TemplateItem()

    data class ChooseItem(val title: String, val reasons: ArrayList<String> = ArrayList()) : TemplateItem()

    data class CreditCardItem(val title: String) : TemplateItem()

    object VacationCancelItem : TemplateItem()

}
