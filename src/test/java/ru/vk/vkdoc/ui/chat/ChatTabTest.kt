package ru.vk.vkdoc.ui.chat

import android.view.View
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.vk.doc.testing.TestBackend
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.auth.AuthUi
import ru.vk.vkdoc.ui.home.HomeComposeFragment

/**
 * Support chat from the tab: a user with no company side (the stand-in's employee of АО Лютик)
 * signs in and gets the chat tab, which opens the chat.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatTabTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun chatTabOpensTheChat() {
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
    }
}
