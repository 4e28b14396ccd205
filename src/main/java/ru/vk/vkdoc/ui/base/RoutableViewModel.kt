/*
 * A view model whose navigation requests reach the hosting fragment through one LiveData: the
 * fragment calls observeNavigation, observes navigation and consumes each Route it has carried out.
 */
package ru.vk.vkdoc.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections

abstract class RoutableViewModel : ViewModel() {
    protected val navigationMutable = MutableLiveData<Routable?>()
    @Suppress("UNCHECKED_CAST")
    val navigation: LiveData<Routable> = navigationMutable as LiveData<Routable>

    abstract fun observeNavigation()

    /**
     * Clears the carried-out request, so a fragment observing again does not repeat it.
     */
    fun consumeNavigation() {
        navigationMutable.value = null
    }

    fun navigate(route: Routable) {
        navigationMutable.value = route
    }

    fun navigate(directions: NavDirections) {
        navigate(Route(directions.actionId, false, directions.arguments))
    }

    fun navigateBack() {
        navigate(Back())
    }
}
