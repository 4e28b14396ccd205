/*
 * Supplies the JVM actual for UUIDRandom, returning a random version-4 UUID in its canonical
 * string form.
 */
package ru.vk.doc.utils

import java.util.UUID

fun UUIDRandom(): String {
    return UUID.randomUUID().toString()
}
