/*
 * Defines five named status constants for document processing, in fixed declaration order.
 */
package ru.vk.doc.redux.events.displayItems

enum class DocumentProcessStatus {
    PROCESSING,
    RECOGNIZE_COMPLETE,
    FAILED,
    COMPLETE,
    NEED_TO_FILL,
}
