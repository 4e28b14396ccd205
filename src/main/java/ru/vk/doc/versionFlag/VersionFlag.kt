package ru.vk.doc.versionFlag

import ru.vk.doc.redux.koin.ConfigServiceComponent
import ru.vk.doc.services.ConfigVersionInterface
import ru.vk.doc.services.ConfigVersionService

/**
 * Decides whether a feature that starts at fromVersion is on. It returns true unless
 * compareVersions on the config's least compatible version and fromVersion gives the V2_BIGGER
 * value.
 */
object VersionFlag {

	/**
	 * Injected once, when the object is first used.
	 */
	private val configService: ConfigVersionInterface = ConfigServiceComponent.inject()

	fun available(fromVersion: String): Boolean {
		val configVersion = configService.getLeastCompatibleVersion()
		return configService.compareVersions(configVersion, fromVersion) != ConfigVersionService.ComparingVersionResult.V2_BIGGER.value
	}
}
