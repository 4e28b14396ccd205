package ru.vk.vkdoc.ui.auth

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import ru.vk.doc.testing.TestBackend
import ru.vk.stub.backend.BackendStub
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.ui.pin.PinCodeCreationFragment

/**
 * Job 3: registration by invite. The invite link opens the SNILS check, then the phone, the SMS
 * code the stand-in sent, and the password with its live rules; the new account goes on to PIN
 * creation.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    private lateinit var stub: BackendStub

    @Before
    fun setUp() {
        stub = TestBackend.start().apply { reset() }
        AppLaunch.restartPointedAt(stub)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun registerByInviteLink() {
        val controller = AppLaunch.launch()
        AuthUi.registerByInvite(controller, stub)
        assertTrue(AppLaunch.topFragment(controller.get()) is PinCodeCreationFragment)
    }
}
