/*
 * Marker type for actions that reducers accept.
 */
package ru.vk.doc.redux.common

interface UIAction
