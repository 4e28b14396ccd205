/*
 * Base view model over one store. Once observeNavigation is called it follows the store's state:
 * each state becomes currentState, and a state whose coordinator state differs from the previous
 * one is turned into a route through getRouteForState. It also holds the error, toast and
 * floating-button values the screens show.
 */
package ru.vk.vkdoc.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.vk.doc.redux.common.Store
import ru.vk.doc.redux.common.StoreState
import ru.vk.doc.redux.main.TimedButtonState

abstract class BaseViewModel<S : StoreState>(
    open val store: Store<S>,
) : RoutableViewModel() {

    @get:JvmName("currentStateValue")
    var currentState: S? = null
        private set

    fun getCurrentState(): S? = currentState

    val errorMessageMutable = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = errorMessageMutable

    val toastMessageMutable = MutableLiveData<String?>()
    val toastMessage: LiveData<String?> = toastMessageMutable

    val needShowFabMutable = MutableLiveData<TimedButtonState>()
    val needShowFab: LiveData<TimedButtonState> = needShowFabMutable

    private var stateJob: Job? = null

    abstract fun isCoordinatorStatesEquals(state: S): Boolean

    abstract fun getDirectionForState(state: S): NavDirections?

    open fun getRouteForState(state: S): Routable? =
        getDirectionForState(state)?.let { Route(it.actionId, false, it.arguments) }

    /**
     * Starts following the store once; later calls keep the running collector.
     */
    override fun observeNavigation() {
        if (stateJob != null) return
        stateJob = viewModelScope.launch {
            store.observeState().collect { state ->
                val sameCoordinatorState = isCoordinatorStatesEquals(state)
                currentState = state
                if (!sameCoordinatorState) {
                    getRouteForState(state)?.let { navigate(it) }
                }
            }
        }
    }

    open fun popBackstack() {
        store.popBackStack()
    }
}
