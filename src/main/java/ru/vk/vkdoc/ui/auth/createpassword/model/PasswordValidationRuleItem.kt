/*
 * Pairs a rule's explanation text with whether it is currently met.
 */
package ru.vk.vkdoc.ui.auth.createpassword.model

data class PasswordValidationRuleItem(
    val rule: String,
    val isValid: Boolean,
)
