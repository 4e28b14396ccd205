/*
 * Lists the four states an event header status can take.
 */
package ru.vk.doc.redux.events.displayItems

enum class EventHeaderStatus { PRIMARY, SECONDARY, DONE, CANCELED }
