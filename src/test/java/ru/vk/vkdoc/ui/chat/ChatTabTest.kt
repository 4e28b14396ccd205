package ru.vk.vkdoc.ui.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.vk.vkdoc.ui.auth.AuthUi
import ru.vk.vkdoc.ui.chat.adapter.ChatAdapter
import ru.vk.vkdoc.ui.home.HomeComposeFragment
import java.io.File

/**
 * Support chat from the tab: a user with no company side (the stand-in's employee of АО Лютик)
 * signs in and gets the chat tab; a typed text comes back as the user's message, and after an
 * image is picked through the paper clip the chat holds the text once and the image.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatTabTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun chatTabSendsATextAndAnImage() {
        val stub = TestBackend.start()
        AppLaunch.restartPointedAt(stub)
        val controller = AppLaunch.launch()
        val activity = controller.get()
        AuthUi.signInToPinCreation(activity, stub, "+79990000007")
        AuthUi.createPin(activity, "1357")
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is HomeComposeFragment })

        assertTrue(AppLaunch.waitUntil { activity.findViewById<View>(R.id.chat)?.isShown == true })
        activity.findViewById<View>(R.id.chat).performClick()
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is ChatFragment })
        AppLaunch.waitUntil(2_000) { false }

        val screen = AppLaunch.screenView(activity)!!
        val items = { (screen.findViewById<RecyclerView>(R.id.recyclerView).adapter as ChatAdapter).items }
        val text = "Когда придёт справка?"
        screen.findViewById<EditText>(R.id.messageEditText).setText(text)
        screen.findViewById<View>(R.id.ivSendMessage).performClick()
        assertTrue(AppLaunch.waitUntil { items().any { it.text == text } })

        screen.findViewById<View>(R.id.paperClip).performClick()
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is MediaSelectorFragment })
        assertTrue(AuthUi.click(activity, "Изображение"))
        val pick = shadowOf(activity).nextStartedActivityForResult
        val image = File(activity.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The picker covers the app while the user picks; the result comes back as the app restarts.
        controller.pause().stop()
        controller.restart()
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(activity, "ru.vk.hrtek.provider", image)))
        controller.resume()
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is ChatFragment && items().any { it.attachment != null } })
        AppLaunch.waitUntil(2_000) { false }
        assertEquals(1, items().count { it.text == text })
    }
}
