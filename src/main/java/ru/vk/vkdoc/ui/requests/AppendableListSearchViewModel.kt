/*
 * Holds the state of the appendable list search screen: the current selection as LiveData, plus
 * catalog and employee search results taken from the event store. The init block mirrors every
 * store emission into the catalog LiveData, while employee results are exposed as a mapped Flow.
 * searchInCatalog sends queries to the store and remembers the last query so it can tell whether
 * the text changed. The selection is changed by toggling, clearing or replacing the whole list.
 */
package ru.vk.vkdoc.ui.requests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.vk.doc.redux.events.EventAttributeCatalogSearchState
import ru.vk.doc.redux.events.EventEmployeeSearchState
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.doc.utils.mappers.MultipleSelectionAttributeDisplayItem

class AppendableListSearchViewModel(
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore,
) : BaseEventsViewModel(eventStore) {

    /**
     * Starts as an empty list, so the first toggle has a list to add to.
     */
    private val selectedIdMapMutable = MutableLiveData<ArrayList<MultipleSelectionAttributeDisplayItem>>(
        ArrayList()
    )

    val selectedIdMap: LiveData<ArrayList<MultipleSelectionAttributeDisplayItem>> = selectedIdMapMutable

    private val eventAttributeCatalogSearchStateMutable = MutableLiveData<EventAttributeCatalogSearchState>()

    /**
     * Holds the previous search text; it is null before the first search, so the first search
     * always counts as changed.
     */
    var oldQuery: String? = null

    val eventAttributeCatalogSearchState: LiveData<EventAttributeCatalogSearchState> = eventAttributeCatalogSearchStateMutable

    val employee: Flow<EventEmployeeSearchState> = eventStore.observeState().map { it.eventEmployeeSearchState }

    /**
     * Runs for the life of viewModelScope, copying each new catalog search state from the store
     * into the LiveData.
     */
    init {
        viewModelScope.launch {
            eventStore.observeState().collect {
                eventAttributeCatalogSearchStateMutable.value = it.eventAttributeCatalogSearchState
            }
        }
    }

    /**
     * With isMultiple a second call with the same item removes it; without it, the result is
     * always a one-item list. For example, A selected then single-select B gives [B], and B again
     * still gives [B]. If the stored value is null, nothing is added and null is written back.
     */
    fun setSelectedId(selected: MultipleSelectionAttributeDisplayItem, isMultiple: Boolean) {
        var selectedList = selectedIdMapMutable.value
        // Single selection starts from a fresh list
        if (!isMultiple)
            selectedList = ArrayList()
        if (selectedList?.contains(selected) == false) {
            selectedList.add(selected)
        } else {
            selectedList?.remove(selected)
        }
        selectedIdMapMutable.value = selectedList
    }
    /**
     * Clears the selection and then clears whichever store search matches the flag.
     */
    fun clearSelectedId(isEmploee: Boolean) {
        clearMap()
        if (isEmploee)
            eventStore.clearSearchEventEmployee()
        else
            eventStore.clearSearchEventAttributeCatalog()
    }

    /**
     * Example: searching "ab" after "ab" passes false for employees, but an address search passes
     * true whatever the previous text was.
     */
    fun searchInCatalog(searchText: String, eventId: String, attrId: String, isEmploee: Boolean, isAddress: Boolean) {
        if (isEmploee)
            eventStore.searchEventEmployee(searchText, oldQuery != searchText)
        else
            eventStore.searchEventAttributeCatalog(
                searchText,
                eventId,
                attrId,
                isAddress || oldQuery != searchText, !isAddress)
        oldQuery = searchText
    }

    fun clearMap() {
        selectedIdMapMutable.value = ArrayList()
    }

    /**
     * A given ArrayList itself becomes the selection, so later toggles change it in place; any
     * other list is copied, and null gives an empty selection.
     */
    fun setPreAnsweredIds(preAnsweredAttrs: List<MultipleSelectionAttributeDisplayItem>?) {
        selectedIdMapMutable.value = preAnsweredAttrs as? ArrayList<MultipleSelectionAttributeDisplayItem>
            ?: ArrayList(preAnsweredAttrs.orEmpty())
    }

    /**
     * Returns null for every state, so no state change leads to navigation from this screen.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        return null
    }
}
