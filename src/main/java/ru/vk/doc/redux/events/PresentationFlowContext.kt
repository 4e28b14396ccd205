/*
 * Marks a presentation flow as a default or a child event context.
 */
package ru.vk.doc.redux.events

enum class PresentationFlowContext {
    defaultEventContext,
    childrenEventContext
}
