/*
 * Turns selected home actions into navigation actions by dispatching a screen push or pop, then
 * passes the action on to the next middleware. Only the payslip error case swaps the action for
 * Unit before forwarding it, so later steps never see that action.
 */
package ru.vk.doc.redux.home.middlewares

import ru.vk.doc.Platform
import ru.vk.doc.PlatformName
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.navigation.base.Screen
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.home.HomeAction
import ru.vk.doc.redux.home.HomeScreen
import ru.vk.doc.redux.home.HomeState

class HomeCoordinatorMiddleware : SyncMiddleware<HomeState> {

    override fun handle(
        action: Any,
        state: HomeState,
        dispatch: (action: Any) -> Unit,
        next: (action: Any, state: HomeState, dispatch: (action: Any) -> Unit) -> UIAction
    ): UIAction {
        var newAction = action
        when (action) {
            is HomeAction.DismissEmployeePicker -> {
                // The pop happens only on Android and only while the employee picker is the
                // current screen, so dismissing the picker from any other screen pops nothing
                // here.
                if (Platform.platform == PlatformName.ANDROID) {
                    if (state.coordinatorState.currentScreen == HomeScreen.EmployeePicker) {
                        dispatch.invoke(
                            NavigationAction.PopScreen
                        )
                    }
                }
            }
            is HomeAction.ShowPayslipList -> {
                // The payslip map from the action is handed over together with the pushed payslip
                // list screen.
                dispatch.invoke(
                    NavigationAction.PushScreen(
                        HomeScreen.PayslipList as Screen,
                        action.payslips
                    )
                )
            }
            is HomeAction.ShowPayslipErrorScreen -> {
                dispatch.invoke(NavigationAction.PushScreen(HomeScreen.PayslipError as Screen))
                // The action is consumed here and not passed on
                newAction = Unit
            }

            }
        return next.invoke(newAction, state, dispatch)
    }
}
