/*
 * Logs each store state reduction through Napier at debug level. onReduced launches work on a
 * fresh scope on defaultDispatcher, where makeDiffString builds the change list from both states'
 * debug maps. formatLog then prints that list with the action, tagged by the state's class name
 * and scope id.
 */
package ru.vk.doc.redux.common.logger

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.getScopeId
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.redux.common.StoreState
import ru.vk.doc.redux.common.UIAction

interface ReduxLogger<State : StoreState> {
    /**
     * A new scope is built on every call, so log jobs share no parent that could cancel them.
     */
    private fun getLoggerScope() = CoroutineScope(SupervisorJob() + defaultDispatcher)

    fun formatLog(action: UIAction, prevState: State, nextState: State, diffString: String) {
        val finalDiffString = when (prevState == nextState) {
            true -> "{ }"
            false -> diffString
        }

        Napier.d(
            tag = "Redux ${prevState::class.simpleName} ${prevState.getScopeId()}",
            message = """onReduced {
                |   🏓 Action    : $action
                |   🚦 Diff      : $finalDiffString
                |}
            """.trimMargin()
        )
    }

    fun makeDiffString(prevState: State, nextState: State) = lazy {
        val debugMap = prevState.getDebugMap()
        val nextDebugMap = nextState.getDebugMap()
        // Lists only prevState keys whose value is missing or different in nextState, so {a=1,b=2}
        // to {a=1,b=3} gives b: (2 -> 3). Keys added only in nextState are not shown.
        val changes = debugMap
            .entries
            .subtract(nextDebugMap.entries)
            .map { Triple(it.key, debugMap[it.key], nextDebugMap[it.key]) }
            .joinToString(
                separator = " ",
                prefix = "{ ",
                postfix = " }",
                transform = { (key, old, new) -> "\n|       $key: ($old -> $new)" }
            )
        changes
    }.value

    fun onReduced(action: UIAction, prevState: State, nextState: State) {
        getLoggerScope().launch {
            formatLog(
                action = action,
                prevState = prevState,
                nextState = nextState,
                diffString = makeDiffString(prevState, nextState)
            )
        }
    }
}
