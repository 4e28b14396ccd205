/*
 * One row of a payment document list: its name and its category.
 */
package ru.vk.doc.redux.events.displayItems

data class PaymentDocumentRowDisplayItem(
    val name: String,
    val type: PaymentDocumentType,
)
