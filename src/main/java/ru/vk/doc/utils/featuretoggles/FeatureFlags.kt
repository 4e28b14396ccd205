/*
 * Declares the app's feature flags as delegated properties. The delegates register with the holder
 * while this object initializes, so the holder knows no flags until FeatureFlags is first
 * accessed.
 */
package ru.vk.doc.utils.featuretoggles

import io.github.aakira.napier.Napier

/**
 * Central list of all available FFs
 */
object FeatureFlags {

    init {
        Napier.d { "FeatureFlags init" }
    }

    /**
     * Example
     */
    val stringValue: String by stringValue(
        key = "StringValue",
        defaultValue = "default",
        description = "Some description for string",
    )

    /**
     * Stays false unless the remote source supplies a Boolean for this key.
     */
    val useComposeDialog: Boolean by booleanValue(
        key = "useComposeDialog",
        defaultValue = false,
        description = "Use Compose Multiplatform Dialog Popups",
    )
}
