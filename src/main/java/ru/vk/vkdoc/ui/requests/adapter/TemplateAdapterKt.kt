/*
 * Top-level helper for normalising attribute map keys.
 */
@file:JvmName("TemplateAdapterKt")

package ru.vk.vkdoc.ui.requests.adapter

/**
 * Убираем из ключей списка атрибутов лишний текст "attributes[...]", если он присутствует,
 * оставляя только содержимое скобок.
 */
internal fun Map<String, String>.clearKeys(): Map<String, String> {
    return this.mapKeys {
        // For example, attributes[42] gives 42 and attributes[a][b] gives a. When two keys end up
        // equal, the later entry's value wins.
        if (it.key.contains("attributes[")) {
            it.key
                .substringAfter("attributes[")
                .substringBefore("]")
        } else {
            it.key
        }
    }
}
