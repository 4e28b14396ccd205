/*
 * Keeps the invite code in SharedSettingsHelper, reading and writing through to it on every
 * access.
 */
package ru.vk.doc.services

import ru.vk.doc.data.SharedSettingsHelper

class InviteService(private val sharedSettingsHelper: SharedSettingsHelper) : InviteServiceInterface {
    override var inviteCode: String?
        get() = sharedSettingsHelper.getInviteCode()
        set(value) = run {
            // An empty string is saved as null, so setting "" clears the code just as null does.
            sharedSettingsHelper.setInviteCode(if (value?.isEmpty() == true) null else value)
        }
}
