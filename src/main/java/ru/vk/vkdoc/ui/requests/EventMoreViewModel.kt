/*
 * Keeps the documents fetched for one event screen and exposes them, along with a one-shot link
 * value, as LiveData for the UI. A fetch from getDocument hands the file to the caller and then
 * stores it through putDocument. openLink pushes a value and clears it again. Popup dismissal goes
 * straight to the shared event store.
 */
package ru.vk.vkdoc.ui.requests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.launch
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.filemanager.FileService

class EventMoreViewModel(
    val eventStore: SyncEventStore,
    val fileService: FileService,
    val appThemeStore: AppThemeStore,
) : BaseEventsViewModel(eventStore) {

    private val documentsMutable = MutableLiveData<MutableMap<String, File>>()
    val documents = documentsMutable as LiveData<MutableMap<String, File>>

    private val linkMutable = MutableLiveData("")
    val link = linkMutable as LiveData<String>

    /**
     * The fetch runs in viewModelScope and is abandoned when the view model is cleared. The
     * failure callback is empty, so a failed fetch leaves documents unchanged.
     */
    fun getDocument(fileId: String, fileUrl: String, downloadedFile: (File) -> Unit) {
        viewModelScope.launch {
            fileService.get(
                fileUrl,
                { file ->
                    downloadedFile(file)
                    // The caller's callback runs first, so it sees the file before documents
                    // observers do.
                    putDocument(fileId, file)
                },
                { }
            )
        }
    }

    fun putDocument(fileId: String, answer: File) {
        // Start a new map on the first document, the live data has no initial value
        val mapOfDocuments = documents.value ?: mutableMapOf()
        mapOfDocuments.put(fileId, answer)
        // The same map instance is reassigned, and setValue still notifies observers. Putting an
        // existing fileId replaces that entry.
        documentsMutable.value = mapOfDocuments
    }

    fun dismissPopup() {
        eventStore.dismissPopup()
    }

    fun openLink(value: String) {
        linkMutable.value = value
        // Active observers get the link and then "", so a later re-observe receives "" instead of
        // replaying the link.
        linkMutable.value = ""
    }

    /**
     * The cast throws if currentScreen is not an EventScreen. Otherwise every screen falls to else
     * and yields null, so no navigation results.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        return when (state.coordinatorState.currentScreen as EventScreen) {
            else -> null
        }
    }
}
