package ru.vk.doc.utils.providers

/**
 * Marker class to abstract analytics providers.
 */
interface Provider
