/*
 * Reads api_config.json once, on first use of the object, and keeps the parsed settings for the
 * getters. A read or parse failure leaves the config null, so every getter falls back to a
 * built-in value. setConfig can replace the settings at runtime.
 */
package ru.vk.doc.network

import io.ktor.http.URLProtocol
import ru.vk.doc.PlatformAppEnvironment
import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.redux.koin.UserPreferenceComponent
import ru.vk.doc.utils.filemanager.SharedFileReader

object AppEnvsConfigurator {
    private var userPreferenceManager: UserPreferenceInterface =
        UserPreferenceComponent.inject()

    private val sharedFileReader = SharedFileReader()

    /**
     * Read errors are printed and replaced by an empty string rather than rethrown.
     */
    private var jsonString: String = try {
        println("try readJsonFile")
        sharedFileReader.readJsonFile("api_config.json").orEmpty()
    } catch (e: Exception) {
        val error = "exception is ${e.message} ${e.cause}"
        println(error)
        ""
    }.also {
        println("jsonString is $it")
    }

    /**
     * Declaration order matters: jsonString is initialized above before it is parsed here.
     */
    private var config: AppEnvsConfig? = try {
        parseJsonNetworkConfig(jsonString)
    } catch (_: Exception) {
        null
    }

    fun setConfig(newConfig: AppEnvsConfig?) {
        config = newConfig
    }

    val baseUrl: String get() {
        // A base URL stored in user preferences overrides the file config.
        return userPreferenceManager.baseURL ?: config?.baseURL ?: "api.service.example"
    }

    val URLProtocol: URLProtocol get() {
        return config?.protocol?.let { io.ktor.http.URLProtocol.createOrDefault(it) } ?: io.ktor.http.URLProtocol.HTTPS
    }

    val pathPrefix: String get() {
        return config?.pathPrefix ?: "mobile/v1"
    }

    fun isSkipPhoneVerification(): Boolean {
        return config?.authSkipPhoneVerification ?: false
    }

    val sentryTunnelUrl: String get() {
        return config?.sentryTunnelUrlString ?: "https://web.example/sentry-tunnel"
    }

    val appEnvironment: PlatformAppEnvironment get() {
        // valueOf throws if the uppercased environment name matches no enum constant.
        return PlatformAppEnvironment.valueOf(
            config?.sentryEnvironment?.uppercase() ?: PlatformAppEnvironment.DEVELOPMENT.value.uppercase()
        )
    }
}
