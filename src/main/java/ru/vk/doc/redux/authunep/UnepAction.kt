/*
 * Defines every action the Unep flow can dispatch through the shared UIAction type, covering error
 * and loading flags, registration and SMS countdown timers, user input, screen navigation, setters
 * for user and certificate data, and user polling. Actions that carry data are data classes, so
 * two instances with equal fields compare equal; the rest are singleton objects.
 */
package ru.vk.doc.redux.authunep

import ru.vk.doc.data.home.CertificateReleaseMethod
import ru.vk.doc.data.home.SignType
import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.utils.filemanager.File

/**
 * Because the class is sealed, a when over UnepAction can be exhaustive, and adding a subtype
 * makes such non-exhaustive code fail to compile.
 */
sealed class UnepAction : UIAction {
    data class Error(val message: String) : UnepAction()

    object DismissError : UnepAction()
    data class SetLoading(val isLoading: Boolean) : UnepAction()
    data class SetCertificateLoading(val isLoading: Boolean) : UnepAction()
    object RegistrationTimerTick : UnepAction()
    object RegistrationTimerStop : UnepAction()
    /**
     * Carries a count in whole seconds, not milliseconds.
     */
    data class SetRegistrationTime(val seconds: Int) : UnepAction()
    object SetSMSCountdownTimer : UnepAction()
    object SMSCountdownTimerTick : UnepAction()

    object UserDidPressInitUnep : UnepAction()
    object UserDidPressOnPreview : UnepAction()
    object UserDidClosePreview : UnepAction()
    object RegistrationCheckNeedVerifyStatus : UnepAction()
    object UnepNeedVerifyDidAppear : UnepAction()
    object SMSVerifyDidComplete : UnepAction()
    object UnepVerifyWithoutSMS : UnepAction()
    object UserDidPressSendCodeAgain : UnepAction()
    data class UserDidChangeSMSField(val smsCode: String) : UnepAction()
    object ShowEsiaVerify : UnepAction()
    object ShowSMSVerify : UnepAction()
    object ShowPreRelease : UnepAction()
    object ShowHome : UnepAction()

    data class SetUser(val user: UnepUserData) : UnepAction()
    data class SetUnepType(val signType: SignType) : UnepAction()
    data class SetUnepCertificateReleaseMethod(val releaseMethod: CertificateReleaseMethod) :
        UnepAction()
    /**
     * The file is nullable, so this action can also carry no file.
     */
    data class SetUnepCertificateFile(val file: File?) : UnepAction()
    data class SetSMSFieldState(val state: UnepSMSFieldState) : UnepAction()

    object PollUser : UnepAction()
    data class HandleUser(val userResponse: UserResponse) : UnepAction()
    /**
     * The help link text, title and target travel together in the nested model, so all three must
     * be supplied with the title and message.
     */
    data class ShowReleasePaused(val title: String, val message: String, val helpLink: HelpLinkModel) : UnepAction() {
        data class HelpLinkModel(val description: String, val title: String,  val link: String)
    }
    data class ShowBlockedError(val title: String, val message: String) : UnepAction()
}
