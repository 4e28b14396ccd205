package ru.vk.vkdoc.ui.chat

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.vk.doc.services.AuthServiceInterface
import ru.vk.doc.services.UserService
import ru.vk.doc.testing.CoreKoin
import ru.vk.doc.testing.TestBackend
import ru.vk.vkdoc.ui.chat.dto.MessageDate
import ru.webim.android.sdk.Message
import java.io.File

// Support chat job through the chat's service (as ChatViewModel drives it) on the SDK stand-in,
// signed in against the backend stand-in: send a text and an image, then a new session shows both
// in its history, after a date separator.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupportChatTest {

    private lateinit var koin: Koin
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        val stub = TestBackend.start()
        koin = CoreKoin.start(app, stub)
        val auth = koin.get<AuthServiceInterface>()
        auth.setSelectedAuthInstanceHost("auth.example")
        TestBackend.signIn(stub, auth)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun newChat() = WebimService(
        app,
        koin.get<UserService>(),
        app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager,
        app.getSharedPreferences("chat-test", Context.MODE_PRIVATE)
    ).also { runBlocking { it.initialize(true) } }

    @Test
    fun `sent text and image come back to the chat and stay in its history`() {
        val chat = newChat()
        assertEquals(false, chat.sessionDestroyed)

        chat.sendMessage("Где мой расчётный листок?")
        val text = chat.messageAddedPairData.value!!.requiredData.second
        assertEquals(Message.Type.VISITOR, text.type)
        assertEquals("Где мой расчётный листок?", text.text)

        val image = File(app.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        chat.uploadFile(FileProvider.getUriForFile(app, "ru.vk.hrtek.provider", image))
        val sent = chat.messageAddedPairData.value!!.requiredData.second
        assertEquals(Message.Type.FILE_FROM_VISITOR, sent.type)
        assertEquals("photo.png", sent.attachment?.fileInfo?.fileName)
        assertNotNull(sent.attachment?.fileInfo?.imageInfo)

        // Reopening the chat loads the conversation, a day separator first.
        chat.chatSessionDestroy()
        val history = newChat().let { runBlocking { it.initialize(true) }; it.messagesData.value!!.requiredData }
        assertTrue(history.first() is MessageDate)
        assertEquals(listOf("Где мой расчётный листок?", "photo.png"), history.drop(1).takeLast(2).map { it.attachment?.fileInfo?.fileName ?: it.text })
    }
}
