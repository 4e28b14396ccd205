package ru.vk.doc.utils.providers

/**
 * Sources of configuration.
 */
enum class ConfigSource {
    /**
     * Configuration from remote source.
     */
    REMOTE,

    /**
     * Default parameter values specified inside the app.
     */
    DEFAULT,

    /**
     * Default static parameter values specified at compile time.
     */
    STATIC,
}
