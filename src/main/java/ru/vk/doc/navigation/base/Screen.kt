/*
 * Marker type for values that can sit in a coordinator route stack.
 */
package ru.vk.doc.navigation.base

interface Screen
