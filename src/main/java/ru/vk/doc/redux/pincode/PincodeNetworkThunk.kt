/*
 * Loads the user after a pincode step and picks where to go next. processUserInfo returns a thunk
 * that launches on networkScope, records the analytics user id, lets checkUserRole dispatch a tab
 * bar, and then dispatches either a screen push or a screen action followed by a step reset.
 */
package ru.vk.doc.redux.pincode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import ru.vk.doc.defaultDispatcher
import ru.vk.doc.Platform
import ru.vk.doc.PlatformName
import ru.vk.doc.data.home.CertificateStatus
import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.data.home.companyTabBadgeCount
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.redux.authorization.AuthScreen
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.redux.main.MainTab
import ru.vk.doc.redux.main.TabBarConfiguration
import ru.vk.doc.redux.main.TabBarItem
import ru.vk.doc.services.UserInfoInterface

class PincodeNetworkThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val userService: UserInfoInterface,
) {

    fun processUserInfo(isValidatePincode: Boolean): (dispatch: (Any) -> Unit, state: PincodeState) -> Unit =
        { dispatch, state ->
            networkScope.launch {
                val result = userService.getUserInfo()
                // If result.safe is null, storedUser is used instead; if both are null, analytics
                // is skipped and the employee tab bar is chosen.
                val user = result.safe ?: userService.getStoredUser()

                user?.let {
                    dispatch(AnalyticsAction.SetUserId(it.id))
                }

                checkUserRole(user, dispatch)

                // Reads the state passed in when the thunk ran. The biometrics push happens only
                // outside Android when not validating, and in that case neither ShowHome/ShowUnep
                // nor the step reset is dispatched.
                if (state.isBiometricEnabled && !isValidatePincode && Platform.platform != PlatformName.ANDROID ) {
                    dispatch(NavigationAction.PushScreen(AuthScreen.BIOMETRICS))
                } else {
                    val action = when {
                        // Goes to ShowUnep only when the certificate status is non-null and not
                        // RELEASED; a null certificate or status goes to ShowHome.
                        user?.certificate?.status != CertificateStatus.RELEASED &&
                                (user?.certificate?.status != null) -> PincodeAction.ShowUnep

                        else -> PincodeAction.ShowHome
                    }

                    dispatch(action)
                    dispatch(PincodeAction.SetPincodeStep(PincodeStep.ENTER_PINCODE))
                }
            }
        }

    /**
     * Check user role and dispatches tab bar with proper badge if the user has company role
     */
    private fun checkUserRole(user: UserResponse?, dispatch: (Any) -> Unit) {
        if (user != null && user.hasCompanySide && user.companies.isNotEmpty()) {
            userService.companySide = true

            // A positive count copies only the COMPANY item with that badge (for example, 3 gives
            // the COMPANY tab a badge of 3), while 0 keeps the stock company bar.
            val tabBar = user.companies.companyTabBadgeCount.let { limit ->
                if (limit > 0) {
                    TabBarConfiguration.companySideTabBar.map {
                        if (it.tab == MainTab.COMPANY) {
                            TabBarItem(it.title, it.tag, it.tab, limit)
                        } else {
                            it
                        }
                    }
                } else {
                    TabBarConfiguration.companySideTabBar
                }
            }

            dispatch(PincodeAction.SetTabBar(tabBar))
        } else {
            userService.companySide = false

            dispatch(PincodeAction.SetTabBar(TabBarConfiguration.employeeTabBar))
        }
    }
}
