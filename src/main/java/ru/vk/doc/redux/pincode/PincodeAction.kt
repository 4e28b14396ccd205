/*
 * Defines the closed set of pincode actions, all of them UIAction values. The data classes carry a
 * payload such as a flag, mode, step, tab bar or pincode, while the objects are payload-free
 * signals that match by identity.
 */
package ru.vk.doc.redux.pincode

import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.main.TabBarItem

sealed class PincodeAction : UIAction {
    data class SetBiometricStatus(val isAvailable: Boolean) : PincodeAction()
    data class SetBiometricConfirmed(val isConfirmed: Boolean) : PincodeAction()
    data class SetPincodeMode(val pincodeMode: PincodeMode) : PincodeAction()
    data class SetPincodeStep(val step: PincodeStep) : PincodeAction()

    object DismissAlert : PincodeAction()

    object DismissPincodeError : PincodeAction()

    object BiometricPassed : PincodeAction()
    object InvalidPincodeEntered : PincodeAction()
    object ShowUnep : PincodeAction()

    object ShowHome : PincodeAction()

    object UserDidConfirmLogout : PincodeAction()

    // User info and role
    object GetUserInfo : PincodeAction()
    data class SetTabBar(val tabBar: List<TabBarItem>) : PincodeAction()

    object ShowLogoutAlert : PincodeAction()

    object ShowLogoutMessage : PincodeAction()

    /**
     * Carries the entered digits as a raw String, with no length or format check here.
     */
    data class OnPincodeEntered(val pincode: String) : PincodeAction()
}
