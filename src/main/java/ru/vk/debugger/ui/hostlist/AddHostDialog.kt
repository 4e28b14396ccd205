/*
 * Renders a modal dialog for adding a host from a typed task number. It holds no state: the typed
 * text comes from DialogState.AddHostDialog, and every edit and button press goes to a caller
 * callback. The caller must feed updated state back and decide when the dialog closes.
 */
package ru.vk.debugger.ui.hostlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.vk.debugger.ui.DialogState

/**
 * Typed text reaches the screen only through state.hostString, so a caller that ignores
 * onHostValueChanged leaves the field unchanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddHostDialog(
    state: DialogState.AddHostDialog,
    onDismissRequest: () -> Unit,
    onHostValueChanged: (String) -> Unit,
    onAddOldCubeHostClick: () -> Unit,
    onAddNewCubeHostClick: () -> Unit
) {
    BasicAlertDialog(
        onDismissRequest = onDismissRequest
    ) {
        // The outer 16dp padding keeps the surface away from the dialog edges, and the last 16dp
        // pads the content inside the surface color.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .background(MaterialTheme.colorScheme.surface)
                .clip(shape = MaterialTheme.shapes.medium)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Добавить Хост")
            Text("Напишите номер таска, чтобы добавить хост")
            TextField(
                value = state.hostString,
                onValueChange = onHostValueChanged,
                placeholder = {
                    Text("Номер таска...")
                }
            )
            Spacer(modifier = Modifier.height(8.dp))
            Column {
                // The two add buttons only fire their callbacks and do not close the dialog
                // themselves.
                Button(
                    onClick = onAddOldCubeHostClick
                ) {
                    Text("Добавить хост в куб1")
                }
                Spacer(modifier = Modifier.height(4.dp))
                Button(
                    onClick = onAddNewCubeHostClick
                ) {
                    Text("Добавить хост в куб2")
                }
                Spacer(modifier = Modifier.height(4.dp))
                // Cancel reuses onDismissRequest, so it takes the same path as dismissing from
                // outside the dialog.
                Button(
                    onClick = onDismissRequest
                ) {
                    Text("Отмена")
                }
            }
        }
    }
}
