/*
 * Delegate that serves one feature flag to FeatureFlags properties by reading a raw SourceType
 * value from the provider and mapping it into the app-facing TargetType. Each instance registers
 * itself with FeatureToggleFlagsHolder when constructed, so the holder can later refresh it by
 * key. The mapped value is cached after the first read. update() re-fetches it, and setValue
 * changes only the local cache.
 */
package ru.vk.doc.utils.featuretoggles

import io.github.aakira.napier.Napier
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * A delegate for feature flag properties
 *
 * 2 types, where [SourceType] from which provider reads actual values of feature flags and [TargetType] which is used by application
 */
class FeatureFlagProperty<SourceType : Any, TargetType : Any>(
    val key: String,
    val description: String,
    val defaultValue: SourceType,
    private val mapper: (SourceType) -> TargetType,
    val possibleValues: List<SourceType>,
    private val kClass: KClass<SourceType>,
) : ReadWriteProperty<FeatureFlags, TargetType> {

    /**
     * Null until the first read or fetch; once non-null, getValue returns it without asking the
     * provider.
     */
    private var cachedValue: TargetType? = null

    init {
        FeatureToggleFlagsHolder.register(this)
    }

    override fun getValue(
        thisRef: FeatureFlags,
        property: KProperty<*>,
    ): TargetType {
        return cachedValue ?: fetchValueToCache()
    }

    override fun setValue(
        thisRef: FeatureFlags,
        property: KProperty<*>,
        value: TargetType,
    ) {
        cachedValue = value
        logChange()
    }

    fun update() {
        fetchValueToCache()
        logChange()
    }

    private fun fetchValueToCache(): TargetType {
        // The remote value of the declared class is used if present, otherwise the default; both
        // pass through mapper, so the cache always holds TargetType.
        val actualValue = FeatureToggleFlagsHolder.getValue(
            key,
            kClass,
        )?.let {
            mapper(it)
        } ?: mapper(defaultValue)

        cachedValue = actualValue

        return actualValue
    }

    private fun logChange() {
        Napier.i("Feature flag $key did change to $cachedValue")
    }

    /**
     * Any class other than String, Boolean and the four numeric types falls back to STRING.
     */
    internal fun getSourceType(): FlagSourceType {
        return when (kClass) {
            String::class -> FlagSourceType.STRING
            Boolean::class -> FlagSourceType.BOOLEAN
            Double::class,
            Float::class,
            Int::class,
            Long::class,
            -> FlagSourceType.NUMBER

            else -> FlagSourceType.STRING
        }
    }
}
