/*
 * A snapshot of one flag for display, holding its current value as text, its options, its value
 * category and its config source.
 */
package ru.vk.doc.utils.featuretoggles

import ru.vk.doc.utils.providers.ConfigSource

data class FeatureFlagRuntimeItem(
    val key: String,
    val value: String,
    val description: String,
    val possibleValues: List<String>,
    val sourceType: FlagSourceType,
    val source: ConfigSource,
)
