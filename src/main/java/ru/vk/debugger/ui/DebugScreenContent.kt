/*
 * The debug activity's content: the debug screen or the host list, as the debug state says, and
 * the add-host dialog over them while it is open. The debug screen edits and applies the API host,
 * the remember-host toggle and the PIN timeout in seconds, and opens the host list.
 */
package ru.vk.debugger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import ru.vk.debugger.ui.debugscreen.DebugScreenViewModel
import ru.vk.debugger.ui.hostlist.AddHostDialog
import ru.vk.debugger.ui.hostlist.HostItemVo
import ru.vk.debugger.ui.hostlist.HostListUi

/**
 * Reads state.value during composition, so each new DebugState recomposes this and picks the
 * screen again. The dialog comes from the separate dialogState argument, and it is drawn after the
 * screen so that it lies over it.
 */
@Composable
fun onCreateScaffoldContent(activity: DebugActivity, dialogState: DialogState, state: State<DebugState>) {
    val viewModel = activity.viewModel
    when (state.value.screenState) {
        // Apply hands the typed host to the same path as a host picked from the list.
        DebugScreens.DebugScreen -> DebugScreen(viewModel) {
            // debugScreenState.value is read when Apply is pressed, not when the screen is
            // composed, so the host sent is the field's text at that moment. It is passed as
            // typed: nothing here trims it or checks it for being empty.
            viewModel.onHostItemClick(HostItemVo(host = viewModel.debugScreenState.value.hostFieldValue))
        }
        // Empty PaddingValues, so this caller gives the host list no inset of its own.
        DebugScreens.HostListScreen -> HostListUi(viewModel, PaddingValues())
    }
    // The smart cast lets the dialog take dialogState itself. Every other DialogState shows no
    // dialog.
    if (dialogState is DialogState.AddHostDialog) {
        // Each callback goes straight to the view model, so what the dialog shows changes only
        // when a new dialogState arrives.
        AddHostDialog(
            state = dialogState,
            onDismissRequest = viewModel::dismissDialog,
            onHostValueChanged = viewModel::addHostValueChanged,
            onAddOldCubeHostClick = viewModel::addOldCubeHost,
            onAddNewCubeHostClick = viewModel::addNewCubeHost
        )
    }
}

@Composable
fun DebugScreen(controller: DebugScreenViewModel, onApplyHostClick: () -> Unit) {
    // Collects debugScreenState, so each value it emits recomposes the screen. The delegate reads
    // the latest value.
    val state by controller.debugScreenState.collectAsState()
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The field is controlled. Each keystroke goes to changeHostFieldValue, and the text
        // changes on screen only once the view model puts the new value into debugScreenState.
        TextField(
            value = state.hostFieldValue,
            onValueChange = controller::changeHostFieldValue,
            label = { Text("Хост API") },
            modifier = Modifier.fillMaxWidth()
        )
        // Apply does not read state here. It runs the lambda the caller passed in.
        Button(onClick = onApplyHostClick) {
            Text("Применить")
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Запомнить хост", modifier = Modifier.weight(1f))
            // Controlled like the host field: the switch moves only when shouldRemember changes in
            // the state.
            Switch(checked = state.shouldRemember, onCheckedChange = controller::changeShouldRememberToggle)
        }
        Button(onClick = controller::selectFromTheListClicked) {
            Text("Выбрать из списка")
        }
        // The timeout is held as text. KeyboardType.Number only picks the keyboard, so any
        // characters that are entered still reach changePincodeExpireTimeValue unfiltered.
        TextField(
            value = state.pincodeTimeValue,
            onValueChange = controller::changePincodeExpireTimeValue,
            label = { Text("Время действия PIN, секунд") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            modifier = Modifier.fillMaxWidth()
        )
        // Typing a timeout only changes pincodeTimeValue. Only this button calls saveExpireTime.
        Button(onClick = controller::saveExpireTime) {
            Text("Сохранить")
        }
    }
}
