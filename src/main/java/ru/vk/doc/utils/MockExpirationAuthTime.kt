/*
 * Keeps the auth expiration time and its offset in memory; each property reads and writes a
 * private backing field, starting at null and 10.
 */
package ru.vk.doc.utils

import ru.vk.doc.data.ExpirationTimerInterface

class MockExpirationAuthTime : ExpirationTimerInterface {
    private var authExpirationTimeValue: String? = null
    override var authExpirationTime: String?
        get() = authExpirationTimeValue
        set(value) {
            authExpirationTimeValue = value
        }
    private var authExpireTimeOffsetValue: Int = 10
    override var authExpireTimeOffset: Int
        get() = authExpireTimeOffsetValue
        set(value) {
            authExpireTimeOffsetValue = value
        }
}
