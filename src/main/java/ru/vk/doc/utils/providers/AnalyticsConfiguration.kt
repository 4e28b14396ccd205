package ru.vk.doc.utils.providers

/**
 * Provider sdk configuration.
 */
interface AnalyticsConfiguration
