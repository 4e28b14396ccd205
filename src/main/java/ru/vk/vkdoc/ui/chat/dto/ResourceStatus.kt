/*
 * Four states a loaded resource can be in, including a consumed one.
 */
package ru.vk.vkdoc.ui.chat.dto

enum class ResourceStatus {
    LOADING, ERROR, SUCCESS, CONSUMED
}
