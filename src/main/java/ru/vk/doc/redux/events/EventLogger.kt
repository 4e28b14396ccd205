/*
 * Implements ReduxLogger for EventsState, overriding nothing and relying on inherited members.
 */
package ru.vk.doc.redux.events

import ru.vk.doc.redux.common.logger.ReduxLogger

class EventLogger : ReduxLogger<EventsState>
