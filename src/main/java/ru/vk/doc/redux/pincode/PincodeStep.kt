/*
 * Lists the stages of the pincode flow: entering, repeating and loading.
 */
package ru.vk.doc.redux.pincode

enum class PincodeStep {
    ENTER_PINCODE,
    REPEATE_PINCODE,
    LOADING,
}
