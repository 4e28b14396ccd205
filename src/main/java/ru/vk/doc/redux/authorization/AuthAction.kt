/*
 * Defines the closed set of authorization actions that flow through the UI action pipeline as
 * subtypes of UIAction. Steps without input are singleton objects, so every dispatch reuses one
 * instance. Steps that carry input are data classes, compared by their field values. Because the
 * class is sealed, a Kotlin when over AuthAction can be exhaustive without an else branch, and
 * adding a subtype breaks such checks until they handle it.
 */
package ru.vk.doc.redux.authorization

import ru.vk.doc.data.auth.AuthInstance
import ru.vk.doc.redux.common.UIAction

sealed class AuthAction : UIAction {
    object SetSMSCountdownTimer : AuthAction()
    object SMSCountdownTimerTick : AuthAction()
    object SMSCountdownTimerFinish : AuthAction()

    data class CheckPasswordsMatch(val password: String, val passwordRepeat: String) : AuthAction()
    data class ValidatePassword(val password: String) : AuthAction()

    object ShowDeleteAccountInit : AuthAction()
    object ShowDeleteAccountProcess : AuthAction()
    data class DeleteAccountValidateSms(val smsCode: String) : AuthAction()
    /**
     * Both true and false travel in the same action type, so a handler must read state and cannot
     * treat arrival alone as success.
     */
    data class ShowDeleteAccountSuccess(val state: Boolean) : AuthAction()
    data class SetDeleteButtonLoading(val state: Boolean) : AuthAction()
    data class OnDeleteAccountInit(val phone: String, val snils: String) : AuthAction()
    object DeleteAccount : AuthAction()

    object ShowIntro : AuthAction()
    object ShowLogin : AuthAction()
    object ShowVerifyInvite : AuthAction()
    object ShowPasswordRestore : AuthAction()
    data class ShowPhoneChange(val status: AuthStatus) : AuthAction()
    object ShowUnepRegistration : AuthAction()

    object BackNavigation : AuthAction()

    data class SetSMSLoadingState(val isLoading: Boolean) : AuthAction()
    object SendSmsAgain : AuthAction()

    data class UpdateAuthStatus(val status: AuthStatus) : AuthAction()
    data class UpdateAuthValues(val values: AuthValues) : AuthAction()
    /**
     * The two independent flags give four combinations, such as a first launch with no subdomain,
     * that a handler has to cover.
     */
    data class SetFirstScreen(val isFirstLaunch: Boolean, val hasSubdomain: Boolean) : AuthAction()
    data class LoginInit(val phone: String, val password: String) : AuthAction()
    data class Login(val smsCode: String) : AuthAction()

    data class PincodeSaved(val pincode: String) : AuthAction()
    object PincodeConfirm : AuthAction()

    data class SetOAuthUrl(val urlString: String) : AuthAction()
    data class SetOAuthCode(val code: String) : AuthAction()
    data class VerifyOAuth2Code(val code: String) : AuthAction()
    /**
     * Data class equality compares the list element by element, so dispatching an equal list of
     * instances produces an equal action.
     */
    data class MapAuthInstanceDisplayItem(val instances: List<AuthInstance>) : AuthAction()
    data class OnSelectAuthInstance(val authInstance: AuthInstance) : AuthAction()
    data class ChangePhoneOAuth2(val authInstance: AuthInstance) : AuthAction()
    data class SetOAuthLoader(val state: Boolean) : AuthAction()

    data class RegisterInit(val phone: String) : AuthAction()
    data class RegisterValidateSMS(val smsCode: String) : AuthAction()
    object Register : AuthAction()

    data class VerifyPhone(val phone: String) : AuthAction()

    data class PhoneChange(val snils: String, val password: String) : AuthAction()
    object PhoneChangeConfirm : AuthAction()

    data class VerifyPassword(val password: String, val passwordRepeat: String) : AuthAction()

    data class PasswordInitChange(val phone: String, val snils: String) : AuthAction()
    object PasswordChange : AuthAction()

    data class VerifyInvite(val snils: String) : AuthAction()
    /**
     * Both this field and SetAuthInstanceId.id are nullable, so null is a legal payload that
     * handlers must interpret.
     */
    data class SetInviteCode(val inviteCode: String?) : AuthAction()

    data class AttentionMessage(val message: String) : AuthAction()
    object AttentionMessageDismiss : AuthAction()
    data class SetAuthInstanceId(val id: String?) : AuthAction()

    data class ShowBlockedError(val title: String, val description: String) : AuthAction()

    object Logout : AuthAction()
    object ClearState : AuthAction()

}
