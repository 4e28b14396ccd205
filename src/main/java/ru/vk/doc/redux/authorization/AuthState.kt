/*
 * Holds one immutable snapshot of the authorization flow for a store: status and stage, entered
 * codes, OAuth, the SMS timer, password checks, account deletion and the navigation coordinator.
 * New snapshots come from copy with changed fields, and a fresh one starts on the intro screen.
 * getDebugMap lists the fields by name for inspection, and forceCopy gives the store a new
 * instance carrying the same values.
 */
package ru.vk.doc.redux.authorization

import ru.vk.doc.navigation.base.CoordinatorRoot
import ru.vk.doc.navigation.base.CoordinatorState
import ru.vk.doc.redux.common.StoreState
import ru.vk.doc.utils.validation.PasswordValidationRule

/**
 * coordinatorState is the only var, so it can be reassigned on an existing instance, while every
 * other field changes only through copy. The SMS timer starts at a counter of 60 and the text
 * "00:00".
 */
data class AuthState(
    val status: AuthStatus = AuthStatus.IDLE,
    val notification: AuthNotification? = null,
    val authCode: String? = null,
    val passCode: String? = null,
    val values: AuthValues? = null,
    val stage: AuthStage = AuthStage.INIT,
    val isBiometricAvailable: Boolean = false,
    val selectedAuthInstanceId: String? = null,
    val authInstanceDisplayModel: AuthInstanceDisplayItem = AuthInstanceDisplayItem(),
    val oAuthUrl: String? = null,
    // OAuth login. Common OAuth2 login process.
    val oAuthLoading: Boolean = false,
    val oAuthCode: String = "",
    val attentionMessage: String? = null,

    val blockedErrorTitle: String? = null,
    val blockedErrorDescription: String? = null,

    val validationResult: List<PasswordValidationRule> = emptyList(),
    val isPasswordsEquals: Boolean = false,

    // SMS. Common SMS process.
    val smsFieldIsEditing: Boolean = false,
    val smsTimerCounter: Int = 60,
    val smsTimerText: String = "00:00",
    val isSMSSendAgainButtonEnabled: Boolean = false,
    val isSMSLoading: Boolean = false,

    // Delete account
    val isDeleteAccountLoading: Boolean = false,
    val isShowSuccessDeleteAccountPopup: Boolean = false,

    val lastToastErrorMessage: String? = null,

    override var coordinatorState: CoordinatorState<AuthScreen> = CoordinatorState.withScreens(listOf(AuthScreen.INTRO)),
) : StoreState, CoordinatorRoot<AuthScreen> {

    /**
     * Keys mostly match the property names, but authInstanceDisplayModel is listed under
     * "authInstances".
     */
    override fun getDebugMap(): Map<String, Any?> = mapOf(
        "status" to status,
        "notification" to notification,
        "authCode" to authCode,
        "passCode" to passCode,
        "values" to values,
        "stage" to stage,
        "isBiometricAvailable" to isBiometricAvailable,
        "authInstances" to authInstanceDisplayModel,
        "selectedAuthInstanceId" to selectedAuthInstanceId,

        "oAuthLoading" to oAuthLoading,
        "oAuthUrl" to oAuthUrl,

        "attentionMessage" to attentionMessage,

        "blockedErrorTitle" to blockedErrorTitle,
        "blockedErrorDescription" to blockedErrorDescription,

        "validationResult" to validationResult,
        "isPasswordsEquals" to isPasswordsEquals,

        "smsFieldIsEditing" to smsFieldIsEditing,
        "smsTimerCounter" to smsTimerCounter,
        "smsTimerText" to smsTimerText,
        "isSMSSendAgainButtonEnabled" to isSMSSendAgainButtonEnabled,
        "isSMSLoading" to isSMSLoading,

        "isDeleteAccountLoading" to  isDeleteAccountLoading,
        "isShowSuccessDeleteAccountPopup" to isShowSuccessDeleteAccountPopup,

        "lastToastErrorMessage" to lastToastErrorMessage,

        "coordinatorState" to coordinatorState
    )

    /**
     * A data-class copy() with no arguments makes a shallow copy, so coordinatorState, values and
     * validationResult still point to the same objects as the original.
     */
    override fun forceCopy(): StoreState = copy()

    /**
     * Returns an empty string, not null, when no OAuth code has been stored.
     */
    fun selectorOAuth2Code() = oAuthCode

    companion object {
        /**
         * One shared list of four rules, in this fixed order, kept apart from validationResult,
         * which starts empty.
         */
        val passwordValidationRules: List<PasswordValidationRule> = arrayListOf(
            PasswordValidationRule.DigitOrSymbolRule(),
            PasswordValidationRule.CapitalCaseRule(),
            PasswordValidationRule.LowerCaseRule(),
            PasswordValidationRule.MinSymbolRule(),
        )
    }
}
