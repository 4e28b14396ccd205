/*
 * Pairs the user's full name with their phone number for UnepState.user.
 */
package ru.vk.doc.redux.authunep

data class UnepUserData(
    val fullUserName: String = "",
    val phone: String = ""
)
