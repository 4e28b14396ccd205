/*
 * Keeps the PIN code and the biometric flag by passing each call straight to SharedSettingsHelper,
 * so nothing is cached here and every check reads the current stored value.
 */
package ru.vk.doc.services

import ru.vk.doc.data.SharedSettingsHelper
import ru.vk.doc.managers.UserPreferenceManager

class PincodeService(private val sharedSettingsHelper: SharedSettingsHelper, private val userPreferenceManager: UserPreferenceManager): PincodeServiceInterface {

    override fun setPincode(pincode: String) {
        sharedSettingsHelper.setPincode(pincode)
    }

    override fun isPincodeSaved(): Boolean {
        // A PIN counts as saved whenever the helper returns any non-null value.
        return sharedSettingsHelper.getPincode() != null
    }

    override fun setBiometry(isConnected: Boolean) {
        sharedSettingsHelper.setBiometricConnected(isConnected)
    }

    override fun isBiometryConnected(): Boolean {
        return sharedSettingsHelper.getBiometricConnected()
    }

    override fun pincodeIsEqual(pincode: String): Boolean {
        // With no saved PIN the helper's null never equals the non-null argument, so the check
        // returns false.
        return sharedSettingsHelper.getPincode() == pincode
    }
}
