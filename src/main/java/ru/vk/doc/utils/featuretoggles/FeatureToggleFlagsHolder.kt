/*
 * A registry that links feature flag delegates to the configured config provider. setFlagValue
 * writes a value through the provider and then refreshes the matching delegate. getAllValues
 * refreshes every cache and builds display items. Typed reads always go to the remote source, and
 * with no provider they return null, so delegates fall back to their defaults.
 */
package ru.vk.doc.utils.featuretoggles

import kotlin.reflect.KClass
import ru.vk.doc.utils.providers.ConfigSource
import ru.vk.doc.utils.providers.FeatureToggleConfigProvider
import ru.vk.doc.utils.providers.Providers

internal object FeatureToggleFlagsHolder {

    /**
     * Keyed by flag key; registering the same key again replaces the earlier delegate.
     */
    private val delegates = mutableMapOf<String, FeatureFlagProperty<*, *>>()

    fun register(delegate: FeatureFlagProperty<*, *>) {
        delegates[delegate.key] = delegate
    }

    fun setFlagValue(value: Any, key: String) {
        // The provider is written first, so the delegate's update() fetches after the change; a
        // key with no registered delegate only reaches the provider.
        featureProvider()?.setDefaultValue(value, key)
        delegates[key]?.update()
    }

    fun getAllValues(): Map<String, FeatureFlagRuntimeItem> {
        delegates.forEach { (_, u) -> u.update() }
        val provider = featureProvider()
        return delegates.mapValues {
            val source = provider?.configSource
            FeatureFlagRuntimeItem(
                key = it.key,
                value = provider?.getString(it.key, source = source!!)
                    ?: it.value.defaultValue.toString(),
                description = it.value.description,
                possibleValues = it.value.possibleValues.map { value -> value.toString() },
                sourceType = it.value.getSourceType(),
                source = source ?: ConfigSource.DEFAULT,
            )
        }
    }

    fun featureProvider(): FeatureToggleConfigProvider? {
        return Providers.featureToggleProvider
    }

    fun <T : Any> getValue(
        key: String,
        kClass: KClass<T>,
    ): T? {
        val provider = featureProvider()
        // Always REMOTE here, while getAllValues reports whatever source the provider is
        // configured with.
        val source = ConfigSource.REMOTE
        @Suppress("UNCHECKED_CAST")
        return when (kClass) {
            String::class -> provider?.getString(key, source = source)
            Boolean::class -> provider?.getBoolean(key, source = source)
            Double::class -> provider?.getDouble(key, source = source)
            Float::class -> provider?.getFloat(key, source = source)
            Int::class -> provider?.getInt(key, source = source)
            Long::class -> provider?.getLong(key, source = source)
            else -> error("Unsupported type")
        } as T?
    }
}
