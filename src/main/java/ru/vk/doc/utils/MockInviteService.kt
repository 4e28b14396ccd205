/*
 * Prints any invite code it receives but stores none, so getInviteCode always returns null.
 */
package ru.vk.doc.utils

import ru.vk.doc.services.InviteServiceInterface

class MockInviteService : InviteServiceInterface {
    override var inviteCode: String?
        set(inviteCode) {
            println("set invite code - $inviteCode")
        }
        get() {
            return null
        }
}
