/*
 * Categories for payment documents: goods, transport, or OTHER for anything else.
 */
package ru.vk.doc.redux.events.displayItems

enum class PaymentDocumentType {
    GOODS,
    TRANSPORT,
    OTHER
}
