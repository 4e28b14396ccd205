/*
 * Shows the debug screen with Compose: the view model's debugState flow drives the composed
 * content, and its screenEvent flow carries one-shot events that handleScreenEvent turns into
 * short toasts. Events are subscribed to before content is set, so none sent during setup are
 * missed.
 */
package ru.vk.debugger.ui

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.debugger.ui.theme.MyApplicationTheme

class DebugActivity : ComponentActivity() {
    val viewModel: DebugViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        viewModel.screenEvent
            .onEach(::handleScreenEvent)
            .launchIn(lifecycleScope)

        setContent {
            // collectAsState recomposes this block whenever debugState emits a new value.
            val state = viewModel.debugState.collectAsState()
            val dialogState = state.value.dialogState

            MyApplicationTheme {
                Scaffold { padding ->
                    onCreateScaffoldContent(this, dialogState, state)
                }
            }
        }
    }


    private fun handleScreenEvent(event: DebugScreenEvent) {
        when (event) {
            is DebugScreenEvent.Toast -> {
                Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
