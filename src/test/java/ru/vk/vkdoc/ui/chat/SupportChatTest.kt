/*
 * Opens home as a signed-in user, enters the support chat from the profile, and checks that the
 * chat shows a sent text, an operator keyboard added to the Conversation, and a picked image. It
 * then opens the image preview and re-enters the chat to find both messages in its history.
 * chatList and texts read whatever screen is current at the moment of the call, so every check
 * reads the screen again inside waitUntil. HomeUi.openHome's controller is closed by use when the
 * block ends.
 */
package ru.vk.vkdoc.ui.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.vk.doc.testing.TestBackend
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.HrTekActivity
import ru.vk.vkdoc.ui.event_list.ListsUi
import ru.vk.vkdoc.ui.home.HomeUi
import ru.webim.android.sdk.Conversation
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.impl.MessageImpl
import java.io.File

/**
 * Support chat job: the profile's "Чат поддержки" opens the chat; a typed text and an image picked
 * through the paper clip come back as the user's messages, an operator's keyboard shows its
 * buttons, the image opens in the preview, and the chat opened again shows them in its history.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SupportChatTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Looks up the current screen's RecyclerView on each call, so the result is null while a
     * screen without that list is shown.
     */
    private fun chatList(activity: HrTekActivity) = AppLaunch.screenView(activity)?.findViewById<RecyclerView>(R.id.recyclerView)

    private fun texts(activity: HrTekActivity) = ListsUi.texts(activity)

    @Test
    fun chatSendsTextAndImageAndKeepsThem() {
        // The backend is started here without reset.
        HomeUi.openHome(TestBackend.start()).use { controller ->
            val activity = controller.get()
            activity.findViewById<View>(R.id.profile).performClick()
            assertTrue(ListsUi.waitForTexts(activity, "Чат поддержки"))
            assertTrue(ListsUi.click(activity, "Чат поддержки"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is ChatProfileFragment })
            // The predicate never holds, so this only pauses two seconds before typing into the
            // chat.
            AppLaunch.waitUntil(2_000) { false }

            val screen = AppLaunch.screenView(activity)!!
            screen.findViewById<EditText>(R.id.messageEditText).setText("Где мой расчётный листок?")
            screen.findViewById<View>(R.id.ivSendMessage).performClick()
            assertTrue(AppLaunch.waitUntil { "Где мой расчётный листок?" in texts(activity) })

            // The operator answers with a keyboard: its buttons show in the chat.
            val keyboard = Message.Keyboard(Message.Keyboard.State.PENDING, listOf(Message.KeyboardButton("b1", "Показать листок")))
            // Adds a KEYBOARD-type message from "Оператор" holding one pending button "b1". Its
            // timestamp is in microseconds: for example, 1_700 ms times 1000 gives 1_700_000.
            Conversation.of("YOUR_WEBIM_ACCOUNT").add(MessageImpl("", object : Message.Id {}, null, null, null, "Оператор",
                Message.Type.KEYBOARD, "", System.currentTimeMillis() * 1000, null, "kb1", true, null, false, false, false, false,
                null, keyboard, null, null, null, false, false))
            assertTrue(AppLaunch.waitUntil { "Показать листок" in texts(activity) })

            screen.findViewById<View>(R.id.paperClip).performClick()
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is MediaSelectorFragment })
            assertTrue(ListsUi.click(activity, "Изображение"))
            // Takes the picker request the "Изображение" item started, so receiveResult below can
            // answer that exact intent.
            val pick = shadowOf(activity).nextStartedActivityForResult
            // Writes an 8×8 PNG to the cache directory; PNG is lossless, so the quality argument
            // of 100 has no effect.
            val image = File(activity.cacheDir, "photo.png").apply {
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException.
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                Intent().setData(FileProvider.getUriForFile(activity, "ru.vk.hrtek.provider", image)))
            // Waits for two things: the chat is back on top, and its list has rendered the user's
            // image bubble.
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is ChatProfileFragment && chatList(activity)?.findViewById<View>(R.id.userImageContainer) != null })
            chatList(activity)!!.findViewById<View>(R.id.userImageContainer).performClick()
            // The preview is confirmed by its fragment type and by the author label "Вы".
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is ImagePreviewFragment && "Вы" in texts(activity) })

            // Back to the profile and into the chat again: the history holds both messages.
            repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); AppLaunch.waitUntil(1_000) { false } }
            // After the two back presses, the profile list is on screen again.
            assertTrue(ListsUi.click(activity, "Чат поддержки"))
            // Both messages must reappear in the reopened chat, which shows that they were kept as
            // history.
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is ChatProfileFragment &&
                "Где мой расчётный листок?" in texts(activity) && chatList(activity)?.findViewById<View>(R.id.userImageContainer) != null })
        }
    }
}
