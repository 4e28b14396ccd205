/*
 * Describes one snapshot of the Unep flow's state: loading flags, the downloaded certificate, user
 * data, error texts, registration and SMS timers, and navigation. UnepStore runs its reducer and
 * middlewares over this type as a StoreState. As a CoordinatorRoot it also carries the coordinator
 * state, whose screen list starts at Registration. Every field is read-only except
 * coordinatorState, a var required by the coordinator contract.
 */
package ru.vk.doc.redux.authunep

import ru.vk.doc.data.home.CertificateReleaseMethod
import ru.vk.doc.data.home.SignType
import ru.vk.doc.navigation.base.CoordinatorRoot
import ru.vk.doc.navigation.base.CoordinatorState
import ru.vk.doc.redux.authunep.middlewares.UnepScreen
import ru.vk.doc.redux.common.StoreState
import ru.vk.doc.utils.filemanager.File

/**
 * Every field has a default, so UnepState() is a valid starting state: nothing loading,
 * SignType.kontur, no user or errors, SMS counter at 60 and both timer texts at 00:00.
 */
data class UnepState(
    val isLoadingCertificate: Boolean = false,
    val isLoading: Boolean = false,
    val certificateFile: File? = null,
    val certificateReleaseMethod: CertificateReleaseMethod? = null,
    val signType: SignType = SignType.kontur,
    val user: UnepUserData? = null,
    val lastErrorMessage: String? = null,
    val registrationTimerCounter: Int = 0,
    val registrationTimerText: String = "00:00",
    val isSorryMessageVisible: Boolean = false,
    val smsFieldState: UnepSMSFieldState = UnepSMSFieldState.NORMAL,
    val smsTimerCounter: Int = 60,
    val smsTimerText: String = "00:00",
    val isSMSSendAgainButtonEnabled: Boolean = false,
    val unepErrorTitle: String? = null,
    val unepErrorMessage: String? = null,
    val unepHelpLinkModel: UnepAction.ShowReleasePaused.HelpLinkModel? = null,
    override var coordinatorState: CoordinatorState<UnepScreen> = CoordinatorState.withScreens(
        listOf(UnepScreen.Registration)
    )
) : StoreState, CoordinatorRoot<UnepScreen> {

    /**
     * Kotlin's copy() builds a new instance with the same field values, but it is shallow, so both
     * states share objects such as certificateFile and coordinatorState.
     */
    override fun forceCopy(): StoreState = copy()

    /**
     * The keys are written by hand, so renaming or adding a field means updating this map too.
     */
    override fun getDebugMap(): Map<String, Any?> =
        mapOf(
            "isLoadingCertificate" to isLoadingCertificate,
            "isLoading" to isLoading,
            "certificateFile" to certificateFile,
            "signType" to signType,
            "user" to user,
            "lastErrorMessage" to lastErrorMessage,
            "registrationTimerCounter" to registrationTimerCounter,
            "registrationTimerText" to registrationTimerText,
            "isSorryMessageVisible" to isSorryMessageVisible,
            "smsFieldState" to smsFieldState,
            "smsTimerCounter" to smsTimerCounter,
            "smsTimerText" to smsTimerText,
            "isSMSSendAgainButtonEnabled" to isSMSSendAgainButtonEnabled,
            "unepErrorTitle" to unepErrorTitle,
            "unepErrorMessage" to unepErrorMessage,
            "coordinatorState" to coordinatorState
        )
}
