/*
 * Holds the immutable state of the password-creation screen and turns the shared password rules
 * into display items, each marked met or unmet.
 */
package ru.vk.vkdoc.ui.auth.createpassword.model

import androidx.annotation.StringRes
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.utils.validation.PasswordValidationRule
import ru.vk.vkdoc.R

/**
 * The defaults show the restore-password title, list every rule as unmet and keep the done button
 * disabled.
 */
data class CreatePasswordScreenState(
    @StringRes val titleRes: Int = R.string.title_restore_password,
    val phoneNumber: String = "",
    val passwordValue: String = "",
    val passwordIsError: Boolean = false,
    val repeatPasswordValue: String = "",
    val repeatPasswordIsError: Boolean = false,
    val errorContainerVisible: Boolean = false,
    val errorContainerText: String = "",
    val doneButtonEnabled: Boolean = false,
    val passwordValidationRules: List<PasswordValidationRuleItem> = AuthState.passwordValidationRules.toRuleItem(),
    val isPrefillDescriptionVisible: Boolean = false,
    val showValidationRules: Boolean = true,
)

fun List<PasswordValidationRule>.toRuleItem(
    rulesToCheck: List<PasswordValidationRule> = emptyList(),
): List<PasswordValidationRuleItem> {
    return this.map {
        // An item is valid when any rule in rulesToCheck has the same ruleExplain text, so the
        // default empty list marks every item unmet.
        PasswordValidationRuleItem(
            rule = it.ruleExplain,
            isValid = rulesToCheck.any { checkingRule ->
                checkingRule.ruleExplain == it.ruleExplain
            },
        )
    }
}
