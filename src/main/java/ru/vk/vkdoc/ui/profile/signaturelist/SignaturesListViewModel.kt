/*
 * Turns profile store state into the flat list of signature rows shown on the signatures screen.
 * The init block subscribes to the store for the life of the view model. Each state passes through
 * handleProfileState, which builds items with mapToDisplayItems and pushes them into a StateFlow
 * that starts as an empty list. The navigation hooks of BaseViewModel are overridden so that this
 * screen never derives a direction from state.
 */
package ru.vk.vkdoc.ui.profile.signaturelist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.internal.toImmutableList
import ru.vk.doc.redux.profile.ProfileState
import ru.vk.doc.redux.profile.ProfileStore
import ru.vk.doc.redux.profile.SignsInfoDisplayItem
import ru.vk.doc.redux.profile.UkepInfo
import ru.vk.doc.redux.profile.UkepInfoRow
import ru.vk.doc.redux.profile.UnepInfoDisplayModel
import ru.vk.doc.utils.UUIDRandom
import ru.vk.vkdoc.ui.base.BaseViewModel

open class SignaturesListViewModel(profileStore: ProfileStore) :
    BaseViewModel<ProfileState>(profileStore) {

    private val signaturesMutable = MutableLiveData<SignsInfoDisplayItem>()

    val signatures: LiveData<SignsInfoDisplayItem> = signaturesMutable

    private val signatureItemsFlowMutable = MutableStateFlow<List<SignatureDisplayItem>>(emptyList())

    val signatureItemsFlow: StateFlow<List<SignatureDisplayItem>>
        get() = signatureItemsFlowMutable.asStateFlow()

    init {
        // Collected in viewModelScope, so the subscription ends when the view model is cleared;
        // until the store emits, signatureItemsFlow holds the empty list.
        profileStore
            .observeState()
            .onEach {
                handleProfileState(it)
            }
            .launchIn(viewModelScope)
    }

    override fun getDirectionForState(state: ProfileState): NavDirections? {
        // The when has only an else branch, so every coordinator screen maps to null.
        return when (state.coordinatorState.currentScreen) {
            else -> null
        }
    }

    override fun isCoordinatorStatesEquals(state: ProfileState): Boolean {
        // True only when the coordinator part equals that of currentState; other profile fields
        // are ignored.
        return state.coordinatorState == currentState?.coordinatorState
    }

    private fun handleProfileState(state: ProfileState) {
        val ukepCertificates = state.signsInfoDisplayItem.ukepCertificates
        val unepCertificate = state.signsInfoDisplayItem.unepCertificate

        // Nothing to show when there are no qualified certificates and no unqualified one; tryEmit
        // on a StateFlow neither suspends nor drops the value.
        if (ukepCertificates.isEmpty() && unepCertificate == null) {
            signatureItemsFlowMutable.tryEmit(emptyList())
        } else {
            signatureItemsFlowMutable.tryEmit(
                mapToDisplayItems(state.signsInfoDisplayItem)
            )
        }
    }

    private fun mapToDisplayItems(
        signsInfoDisplayItem: SignsInfoDisplayItem
    ): List<SignatureDisplayItem> {
        val signatures = mutableListOf<SignatureDisplayItem>()

        // The unqualified certificate goes first when present, and qualified ones follow in store
        // order: one unqualified plus two qualified gives three items with the unqualified one at
        // index 0.
        signsInfoDisplayItem.unepCertificate?.let {
            signatures.add(toDisplayItem(it))
        }

        signatures.addAll(
            toDisplayItems(signsInfoDisplayItem.ukepCertificates)
        )

        return signatures.toImmutableList()
    }

    private fun toDisplayItem(unepCertificate: UnepInfoDisplayModel): SignatureDisplayItem {
        // Both ids are generated on every call, and the single row shows createdAt and validAt as
        // a validity range.
        return SignatureDisplayItem(
            id = UUIDRandom(),
            title = unepCertificate.certificate,
            subtitle = "Усиленная неквалифицированная электронная подпись",
            ukepInfo = UkepInfo(
                id = UUIDRandom(),
                info = listOf(
                    UkepInfoRow(
                        title = "Действителен",
                        subtitle = "c ${unepCertificate.createdAt} по ${unepCertificate.validAt}"
                    )
                )
            )
        )
    }

    private fun toDisplayItems(ukepCertificates: List<UkepInfo>): List<SignatureDisplayItem> {
        // Keeps each certificate's own id, falling back to a generated one only when it is empty,
        // so "01" stays "01".
        return ukepCertificates.map { ukepInfo ->
            SignatureDisplayItem(
                id = ukepInfo.id.ifEmpty { UUIDRandom() },
                title = "УКЭП",
                subtitle = "Усиленная квалифицированная электронная подпись",
                ukepInfo = ukepInfo
            )
        }
    }
}
