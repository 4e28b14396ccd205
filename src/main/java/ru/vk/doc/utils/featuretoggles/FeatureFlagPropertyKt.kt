/*
 * Factory functions that build FeatureFlagProperty delegates for FeatureFlags declarations. Each
 * one fixes the source class, which tells the holder which typed provider getter to call. Every
 * call creates a new delegate, and constructing it registers it under its key. If two flags share
 * a key, only the later one stays in the holder.
 */
package ru.vk.doc.utils.featuretoggles

import kotlin.properties.ReadWriteProperty

/**
 * Reads the flag as a String and converts it with mapper. The default string is mapped the same
 * way when no remote value exists, and possibleValues stay as raw strings.
 */
inline fun <reified TargetType : Any> FeatureFlags.mappedValue(
    key: String,
    description: String = "",
    defaultValue: String,
    possibleValues: List<String> = emptyList(),
    noinline mapper: (String) -> TargetType,
): ReadWriteProperty<FeatureFlags, TargetType> {
    return FeatureFlagProperty(
        key = key,
        description = description,
        defaultValue = defaultValue,
        mapper = mapper,
        possibleValues = possibleValues,
        kClass = String::class,
    )
}

/**
 * Fixes possibleValues to true and false; the identity mapper passes the provider's Boolean
 * through unchanged.
 */
fun FeatureFlags.booleanValue(
    key: String,
    defaultValue: Boolean,
    description: String = "",
): ReadWriteProperty<FeatureFlags, Boolean> {
    return FeatureFlagProperty(
        key = key,
        description = description,
        defaultValue = defaultValue,
        mapper = { it },
        possibleValues = listOf(true, false),
        kClass = Boolean::class,
    )
}

fun FeatureFlags.stringValue(
    key: String,
    defaultValue: String,
    description: String = "",
): ReadWriteProperty<FeatureFlags, String> {
    return FeatureFlagProperty(
        key = key,
        description = description,
        defaultValue = defaultValue,
        mapper = { it },
        possibleValues = emptyList(),
        kClass = String::class,
    )
}

/**
 * Identity mapping of the provider's Int; description has no default here, unlike the boolean and
 * string variants.
 */
fun FeatureFlags.integerValue(
    key: String,
    defaultValue: Int,
    description: String,
): ReadWriteProperty<FeatureFlags, Int> {
    return FeatureFlagProperty(
        key = key,
        description = description,
        defaultValue = defaultValue,
        mapper = { it },
        possibleValues = emptyList(),
        kClass = Int::class,
    )
}

/**
 * Reads through the provider's Float getter; NUMBER is reported as its source type.
 */
fun FeatureFlags.floatValue(
    key: String,
    defaultValue: Float,
    description: String,
): ReadWriteProperty<FeatureFlags, Float> {
    return FeatureFlagProperty(
        key = key,
        description = description,
        defaultValue = defaultValue,
        mapper = { it },
        possibleValues = emptyList(),
        kClass = Float::class,
    )
}
