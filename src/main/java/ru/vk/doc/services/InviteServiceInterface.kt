package ru.vk.doc.services

/**
 * Exposes a nullable invite code that can be both read and written.
 */
interface InviteServiceInterface {
    var inviteCode: String?
}
