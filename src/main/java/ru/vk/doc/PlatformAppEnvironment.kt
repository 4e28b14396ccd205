/*
 * Deployment environments, each carrying its lowercase string identifier.
 */
package ru.vk.doc

enum class PlatformAppEnvironment(val value: String) {
    DEVELOPMENT("development"),
    QA("qa"),
    PRODUCTION("production")
}
