/*
 * Tells which way the route stack last moved, for screen transitions.
 */
package ru.vk.doc.navigation.base

enum class CoordinatorDirection {
    PUSH,
    POP
}
