/*
 * Three display states of the SMS code field, stored in UnepState through SetSMSFieldState.
 */
package ru.vk.doc.redux.authunep

enum class UnepSMSFieldState {
    LOADING,
    ERROR,
    NORMAL
}
