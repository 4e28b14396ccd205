/*
 * Lists the two pincode alert kinds: logout confirmation and logout message.
 */
package ru.vk.doc.redux.pincode

enum class PincodeAlertType {
    LOGOUT_CONFIRMATION,
    LOGOUT_MESSAGE,
}
