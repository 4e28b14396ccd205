/*
 * Builds the create-event screen: CreateEventScreen calls ScreenContent, which wraps Content in a
 * Material 3 Scaffold.
 */
package ru.vk.vkdoc.ui.requests.createevent

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.vk.vkdoc.ui.requests.CreateEventViewModel

@Composable
fun CreateEventScreen(viewModel: CreateEventViewModel) {

    ScreenContent()
}

@Composable
private fun ScreenContent() {
    Scaffold { innerPadding ->
        Content(
            modifier = Modifier.padding(innerPadding)
        )
    }
}

@Composable
private fun Content(
    modifier: Modifier = Modifier
) {

}
