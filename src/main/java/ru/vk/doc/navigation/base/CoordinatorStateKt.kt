/*
 * List helpers for route stacks: trimming from the top, and finding the parent event of the
 * children listing.
 */
package ru.vk.doc.navigation.base

import ru.vk.doc.redux.events.EventScreen

/**
 * Walks backward from the top and keeps everything up to and including the first route that fails
 * the predicate. For [A, B, C] with only C matching, the result is [A, B]. If every route matches,
 * or the list is empty, the result is empty.
 */
fun <S : Screen> List<RouteContext<S>>.popWhile(predicate: (RouteContext<S>) -> Boolean): List<RouteContext<S>> =
    if (isNotEmpty()) {
        listIterator(size).run {
            while (hasPrevious()) {
                if (!predicate(previous()))
                    return@popWhile take(nextIndex() + 1)
            }

            emptyList()
        }
    } else emptyList<RouteContext<S>>().takeIf { isEmpty() } ?: take(1)


/**
 * Uses the topmost CHILDREN_EVENT_LIST route; gives null if there is none or its data is not
 * Parameters.
 */
fun List<RouteContext<EventScreen>>.getParentEventIdForChildrenListing(): String? {
    return ((findLast { it.screen == EventScreen.CHILDREN_EVENT_LIST }?.data as? EventScreen.CHILDREN_EVENT_LIST.Parameters))?.parentEventId
}
