/*
 * Builds or retrieves the EventDetailViewModel through Koin. It uses the store of the owner that
 * ownerProducer returns, the fragment's Koin scope, and the given qualifier and parameters.
 */
package ru.vk.vkdoc.ui.requests

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class EventReceiptFragmentSpecialInlinedViewModelDefault2(
  private val fragment : Fragment,
  private val qualifier : Qualifier?,
  private val ownerProducer: () -> ViewModelStoreOwner,
  private val extrasProducer: (() -> CreationExtras)?,
  private val parameters: ParametersDefinition?,
) : Function0<EventDetailViewModel> {
  @OptIn(KoinInternalApi::class)
  override operator fun invoke(): EventDetailViewModel {
    val viewModelStore = ownerProducer().viewModelStore
    // When no extrasProducer is given, the fragment's default creation extras are used instead.
    val extrasProducerInvocated = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
    val scopeInvocated = fragment.getKoinScope()
    return resolveViewModel(EventDetailViewModel::class, viewModelStore, null,
        extrasProducerInvocated, qualifier, scopeInvocated, parameters)
  }
}
