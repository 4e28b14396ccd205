package ru.vk.doc.redux.common.logger

// Entries of this map that are missing or different in [other], as (key, this value, other value)
fun <K, V> Map<K, V>.diff(other: Map<K, V>) = this
    .entries
    .subtract(other.entries)
    .map { Triple(it.key, this[it.key], other[it.key]) }
