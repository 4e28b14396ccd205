/*
 * Contract for objects that expose an auth expiration time string and an integer offset.
 */
package ru.vk.doc.data

interface ExpirationTimerInterface {
    var authExpirationTime: String?
    var authExpireTimeOffset: Int
}
