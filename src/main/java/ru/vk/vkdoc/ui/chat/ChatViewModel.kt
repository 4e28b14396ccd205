/*
 * ChatViewModel connects the chat screen to ChatService. It re-exposes the service's data streams
 * and forwards user actions to the service. Added-message pairs pass through a channel that the
 * init block collects; pending keyboard messages wait one second before the pair is handed to the
 * service's publishMessage. The view model also mirrors the store's floatingButtonState into
 * needShowFabMutable. Both navigation hooks return null.
 */
package ru.vk.vkdoc.ui.chat

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.vk.doc.redux.main.MainScreen
import ru.vk.doc.redux.main.MainState
import ru.vk.doc.redux.main.MainStore
import ru.vk.vkdoc.ui.base.BaseViewModel
import ru.vk.vkdoc.ui.base.Route
import ru.vk.vkdoc.ui.chat.dto.AttachmentInfo
import ru.webim.android.sdk.Message

class ChatViewModel(
    val mainStore: MainStore,
    val webimService: ChatService,
) : BaseViewModel<MainState>(mainStore) {

    val messagesData = webimService.messagesData
    val messageAddedData = webimService.messageAddedData
    val messageAddedPairData = webimService.messageAddedPairData
    /**
     * An unlimited channel, so every pair is kept in order and published, including pairs sent
     * during the one-second delay. A pair equal to the one before it is skipped, since the pair
     * LiveData replays its last value to a recreated view.
     */
    private val messageAddedChannel = Channel<Pair<Message?, Message>?>(Channel.UNLIMITED)
    val messageChangedData = webimService.messageChangedData
    val messageRemovedData = webimService.messageRemovedData
    val operatorTypingData = webimService.operatorTypingData
    val newMessageData = webimService.newMessageData
    val uploadFileErrorData = webimService.uploadFileErrorData
    val needReloadSessionData = webimService.needReloadSessionData
    val chatInitializedData = webimService.chatInitializedData

    init {
        viewModelScope.launch {
            observeAddChatMessages()
        }
        viewModelScope.launch {
            mainStore.observeState().collectLatest {
                needShowFabMutable.value = it.floatingButtonState
            }
        }
        // Set synchronously so the button state is already correct before the collector above
        // receives its first emission.
        needShowFabMutable.value = mainStore.state.floatingButtonState
    }

    suspend fun observeAddChatMessages() {
        // The channel is never closed, so this suspends for as long as viewModelScope lives. A
        // null is skipped by the safe call.
        messageAddedChannel.receiveAsFlow().distinctUntilChanged().collect {
            it?.apply {
                // Pending keyboard messages are held back briefly before publishing
                if (second.needDelay()) {
                    delay(1_000L)
                }
                webimService.publishMessage(
                    first,
                    second,
                )
            }
        }
    }

    /**
     * Emission is launched in viewModelScope, so callers don't need to be in a coroutine.
     */
    fun publishMessage(pair: Pair<Message?, Message>) {
        viewModelScope.launch {
            messageAddedChannel.send(pair)
        }
    }

    override fun getDirectionForState(state: MainState): NavDirections? {
        return null
    }

    override fun getRouteForState(state: MainState): Route? {
        // The cast throws if the current screen is not a MainScreen.
        val currentScreen = state.coordinatorState.currentScreen as MainScreen
        return null
    }

    override fun isCoordinatorStatesEquals(state: MainState): Boolean {
        return state.coordinatorState == getCurrentState()?.coordinatorState
    }

    fun setVisitorTyping(draft: String?) {
        // Once the service reports a destroyed session, typing updates are silently dropped.
        if (!webimService.sessionDestroyed) {
            webimService.setVisitorTyping(draft = draft)
        }
    }

    fun consumeNewMessage() {
        webimService.consumeNewMessage()
    }

    fun consumeUploadError() {
        webimService.consumeUploadError()
    }

    fun consumeMessageChanged() {
        webimService.consumeMessageChanged()
    }

    fun consumeMessageRemoved() {
        webimService.consumeMessageRemoved()
    }

    fun consumeMessages() {
        webimService.consumeMessages()
    }

    fun chatSessionPause() {
        webimService.chatSessionPause()
    }

    fun chatSessionDestroy() {
        webimService.chatSessionDestroy()
    }

    fun consumeMessageAdded() {
        webimService.consumeMessageAdded()
    }

    fun startChatSession() {
        webimService.startChatSession()
    }

    fun initialize(
        isFirstTime: Boolean,
    ) {
        // Launched in viewModelScope, so the initialization is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            webimService.initialize(isFirstTime)
        }
    }

    fun sendMessage(draft: String) {
        webimService.sendMessage(draft)
    }

    fun uploadFile(uri: Uri) {
        webimService.uploadFile(uri = uri)
    }

    fun consumeNeedReload() {
        webimService.consumeNeedReload()
    }

    fun consumeChatInitialized() {
        webimService.consumeChatInitialized()
    }

    fun downloadAttachment(attachment: AttachmentInfo) {
        webimService.downloadAttachment(attachment)
    }

    fun getChatVisitorFields() {
        viewModelScope.launch {
            webimService.getChatVisitorFields()
        }
    }

    fun Message.needDelay(): Boolean {
        // For example, a KEYBOARD message whose keyboard state is PENDING returns true. Any other
        // type, a null keyboard or another state returns false.
        if (type == Message.Type.KEYBOARD && keyboard?.state == Message.Keyboard.State.PENDING) {
            return true
        }
        return false
    }
}
