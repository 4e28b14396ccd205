/*
 * Renders UiKit.Field.PrimaryOutlined inside AppTheme through a Compose test rule, and drives it
 * by changing Compose state held in the test. It then checks which texts appear among the
 * semantics nodes. One test flips isError and errorText on a TextFieldState and looks for the
 * error message. The other sends text through the field's set-text action and records what reaches
 * onValueChange. It runs under Robolectric with a plain Application, so the app's own startup does
 * not run.
 */
package ru.vk.vkdoc.design.components.uikit

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.vk.vkdoc.design.model.StringModel
import ru.vk.vkdoc.design.model.TextFieldState
import ru.vk.vkdoc.design.style.AppTheme

// The field rules the sign-in screens rest on: a field state's error shows its text only when
// the state is in error, and a field with maxLength refuses longer input.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiKitFieldTest {

    /**
     * The rule hosts the content and waits for recomposition to settle before each node lookup.
     */
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun `a field state's error text shows only while the state is in error`() {
        // Held in snapshot state, so assigning a copy recomposes the field without a second
        // setContent.
        var state by mutableStateOf(
            TextFieldState(value = "123", label = StringModel("СНИЛС"), isError = true, errorText = "Неверный СНИЛС")
        )
        compose.setContent { AppTheme { UiKit.Field.PrimaryOutlined(state = state, onValueChange = {}) } }
        compose.onNodeWithText("СНИЛС").assertExists()
        compose.onNodeWithText("Неверный СНИЛС").assertExists()

        state = state.copy(isError = false)
        compose.onNodeWithText("Неверный СНИЛС").assertDoesNotExist()

        // isError is back to true but errorText is now empty, so the earlier message must not
        // linger.
        state = state.copy(isError = true, errorText = "")
        compose.onNodeWithText("Неверный СНИЛС").assertDoesNotExist()
    }

    @Test
    fun `a field with maxLength passes on edits up to that length only`() {
        val edits = mutableListOf<String>()
        var value by mutableStateOf("")
        compose.setContent {
            AppTheme {
                UiKit.Field.PrimaryOutlined(
                    value = value,
                    onValueChange = { edits += it; value = it },
                    label = "Код",
                    maxLength = 6,
                )
            }
        }
        // Six characters equal maxLength and are passed on to onValueChange.
        compose.onNode(hasSetTextAction()).performTextInput("123456")
        // Seven characters exceed maxLength 6, so the edit is refused. onValueChange is not called
        // and value stays "123456", which the two asserts below check.
        compose.onNode(hasSetTextAction()).performTextReplacement("1234567")
        assertEquals(listOf("123456"), edits)
        assertEquals("123456", value)
    }
}
