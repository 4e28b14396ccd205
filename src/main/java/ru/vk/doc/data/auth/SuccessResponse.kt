/*
 * Property-less serializable class; its JSON encoding is an empty object.
 */
package ru.vk.doc.data.auth

import kotlinx.serialization.Serializable

@Serializable
class SuccessResponse
