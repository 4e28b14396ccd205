/*
 * Root state of the app store: the lifecycle phase, a deeplink still to be handled, whether the
 * main flow is active, the current error and the AppScreen navigation state. getDebugMap exposes
 * every field under its property name.
 */
package ru.vk.doc.redux.app

import ru.vk.doc.navigation.base.CoordinatorRoot
import ru.vk.doc.navigation.base.CoordinatorState
import ru.vk.doc.redux.common.StoreState

data class AppState(
    val applicationState: ApplicationState = ApplicationState.Inactive,
    val pendingDeeplink: Deeplink? = null,
    val isMainFlowActive: Boolean = false,
    val appError: AppError? = null,
    override var coordinatorState: CoordinatorState<AppScreen> = CoordinatorState()
) : StoreState, CoordinatorRoot<AppScreen> {
    override fun getDebugMap(): Map<String, Any?> = mapOf(
        "applicationState" to applicationState,
        "pendingDeeplink" to pendingDeeplink,
        "isMainFlowActive" to isMainFlowActive,
        "appError" to appError,
        "coordinatorState" to coordinatorState
    )

    /**
     * Data class copy() is shallow, so the copy shares the same coordinatorState object as the
     * original.
     */
    override fun forceCopy(): StoreState = copy()
}
