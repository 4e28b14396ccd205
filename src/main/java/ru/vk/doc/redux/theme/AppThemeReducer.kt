/*
 * Reducer whose only effect is to replace the stored theme when a SetNewAppTheme action arrives.
 */
package ru.vk.doc.redux.theme

import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.UIAction

class AppThemeReducer : Reducer<AppThemeState> {
    override fun reduce(action: UIAction, state: AppThemeState): AppThemeState {
        var newState = state
        // Any other action returns the same state instance, unchanged.
        when (action) {
            is AppThemeAction.SetNewAppTheme -> {
                newState = newState.copy(
                    appUITheme = action.theme
                )
            }
        }
        return newState
    }
}
