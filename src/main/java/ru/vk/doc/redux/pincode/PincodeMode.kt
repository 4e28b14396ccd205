/*
 * The two values that SetPincodeMode can carry into the pincode flow.
 */
package ru.vk.doc.redux.pincode

enum class PincodeMode {
    SETUP,
    VALIDATE,
}
