/*
 * Contract for saving and checking a PIN code and for switching biometric unlock.
 */
package ru.vk.doc.services

interface PincodeServiceInterface {
    fun setPincode(pincode: String)

    fun isPincodeSaved(): Boolean

    fun pincodeIsEqual(pincode: String): Boolean

    fun isBiometryConnected(): Boolean

    fun setBiometry(isConnected: Boolean)
}
