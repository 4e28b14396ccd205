/*
 * Prints any invite code it receives but stores none, so getInviteCode always returns null.
 */
package ru.vk.doc.utils

import ru.vk.doc.services.InviteServiceInterface

class MockInviteService : InviteServiceInterface {
    override fun setInviteCode(inviteCode: String?) {
        println("set invite code - $inviteCode")
    }

    override fun getInviteCode(): String? {
        return null
    }
}
