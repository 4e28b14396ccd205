/*
 * Stub pincode service that reports a saved pincode and connected biometry, rejects every pincode
 * comparison, and ignores both setter calls.
 */
package ru.vk.doc.utils

import ru.vk.doc.services.PincodeServiceInterface

class MockPincodeService : PincodeServiceInterface {

    override fun pincodeIsEqual(pincode: String): Boolean {
        return false
    }

    override fun isPincodeSaved(): Boolean {
        return true
    }

    override fun setPincode(pincode: String) {}

    override fun setBiometry(isConnected: Boolean) {}

    override fun isBiometryConnected(): Boolean {
        return true
    }
}
