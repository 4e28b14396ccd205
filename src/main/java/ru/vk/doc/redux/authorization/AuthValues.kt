/*
 * Holds entered authorization fields; each one defaults to null.
 */
package ru.vk.doc.redux.authorization

data class AuthValues(
    val phone: String? = null,
    val password: String? = null,
    val snils: String? = null,
    val code: String? = null
)
