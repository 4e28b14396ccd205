/*
 * Sealed root type whose subclasses must share this module and package, so `when` can cover them
 * exhaustively.
 */
package ru.vk.doc.redux.events.displayItems

sealed class EventDetailDisplayItem
