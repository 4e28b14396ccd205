/*
 * Keeps payslip files keyed by payslip id for a document view, fed by the home store's state flow.
 * getPayslipId records the id and asks the store to load that payslip. The init collector then
 * files each non-null currentPayslipFile under the recorded id and republishes the map. A
 * PayslipError screen in state raises the error flag, and navigateError lowers it before moving to
 * the error screen.
 */
package ru.vk.vkdoc.ui.requests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.launch
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.home.HomeScreen
import ru.vk.doc.redux.home.HomeState
import ru.vk.doc.redux.home.HomeStore
import ru.vk.doc.utils.filemanager.File
import ru.vk.vkdoc.ui.home.BaseHomeViewModel

class DocumentViewViewModel(
    val eventStore: SyncEventStore,
    val homeStore: HomeStore
) : BaseHomeViewModel(homeStore) {
    var payslipId: String? = null
    private val documentsMutable = MutableLiveData<MutableMap<String, File>>(mutableMapOf())
    val documents: LiveData<MutableMap<String, File>> = documentsMutable

    private val errorMutable = MutableLiveData(false)
    val error: LiveData<Boolean> = errorMutable

    init {
        viewModelScope.launch {
            homeStore.observeState().collect {
                val file = it.currentPayslipFile
                // Files emitted before getPayslipId has set an id are dropped.
                if (file != null && payslipId != null) {
                    putDocument(payslipId!!, file)
                }
            }
        }
    }

    override fun getDirectionForState(state: HomeState): NavDirections? {
        val screen = state.coordinatorState.currentScreen
        when (screen) {
            is HomeScreen.PayslipError -> errorMutable.value = true
            else -> {}
        }
        // Returns null for every state, so state changes only set the error flag here and never
        // navigate.
        return null
    }

    fun navigateError() {
        errorMutable.value = false
        navigate(DocumentViewFragmentDirections.actionDocumentViewFragmentToPayslipErrorFragment())
    }

    fun getPayslipId(payslipId: String) {
        // The id is set before the load starts so the collector can key the arriving file.
        this.payslipId = payslipId
        viewModelScope.launch {
            homeStore.getPayslip(payslipId)
        }
    }

    fun putDocument(fileId: String, answer: File) {
        // Mutates the current map in place, and a repeated id replaces its earlier file.
        documents.value?.put(fileId, answer)
        // Reassigning the same map instance is what notifies observers of the change.
        documentsMutable.value = documents.value
    }

    fun clearCurrentPayslip() {
        homeStore.clearPayslipFile()
    }
}
