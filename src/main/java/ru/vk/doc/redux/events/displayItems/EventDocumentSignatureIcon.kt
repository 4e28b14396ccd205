/*
 * Enumerates the four signature states a document icon can show.
 */
package ru.vk.doc.redux.events.displayItems

enum class EventDocumentSignatureIcon { SIGNED, WAITING, NOT_SIGNED, DECLINED }
