package ru.vk.doc.utils.providers

/**
 * Remote feature toggle config provider.
 */
interface FeatureToggleConfigProvider : Provider {

    /**
     * Source of configuration.
     */
    var configSource: ConfigSource

    /**
     * Fetches and then activates the fetched configs.
     */
    suspend fun fetchAndActivate()

    /**
     * Returns the value of key for requested source as a Boolean.
     *
     * @param key - key of config value
     * @param source - configuration source
     */
    fun getBoolean(key: String, source: ConfigSource): Boolean?

    /**
     * Returns the value of key for requested source as a Double.
     *
     * @param key - key of config value
     * @param source - configuration source
     */
    fun getDouble(key: String, source: ConfigSource): Double?

    /**
     * Returns the value of key for requested source as a Float.
     *
     * @param key - key of config value
     * @param source - configuration source
     */
    fun getFloat(key: String, source: ConfigSource): Float?

    /**
     * Returns the value of key for requested source as an Int.
     *
     * @param key - key of config value
     * @param source - configuration source
     */
    fun getInt(key: String, source: ConfigSource): Int?

    /**
     * Returns the value of key for requested source as a Long.
     *
     * @param key - key of config value
     * @param source - configuration source
     */
    fun getLong(key: String, source: ConfigSource): Long?

    /**
     * Returns the value of key for requested source as a String.
     *
     * @param key - key of config value
     * @param source - configuration source
     */
    fun getString(key: String, source: ConfigSource): String?

    /**
     * Set default value of config.
     *
     * @param value - value of config
     * @param key - key of config
     */
    fun setDefaultValue(value: Any, key: String)
}
