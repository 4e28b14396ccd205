/*
 * View model for the event actions sheet: it passes popup dismissal on to the event store and
 * exposes a documents list.
 */
package ru.vk.vkdoc.ui.requests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.filemanager.FileService

class EventActionsViewModel(
    val eventStore: SyncEventStore,
    val fileService: FileService,
) : BaseEventsViewModel(eventStore) {
    /**
     * Created without an initial value, so documents.value stays null until something sets it.
     */
    private val documentsMutable = MutableLiveData<List<File>>()
    val documents: LiveData<List<File>> = documentsMutable

    fun dismissPopup() {
        eventStore.dismissPopup()
    }

    override fun getDirectionForState(state: EventsState): NavDirections? {
        val screen = state.coordinatorState.currentScreen
        // Returns null for every events state, so no state change navigates from here.
        return null
    }
}
